/*
 * Close-widget ad view that, on click, reports the recorded touch coordinates together with
 * NativeManager's jump handling and area for the view to the widget click listener. It builds the
 * info the same way as the image views, but passes true as the create flag where they pass false.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdCloseWidget;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.AdConstants.AdClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.util.MobileAdUtils;

/**
 * @Description : 点击时回传点击坐标、区域及跳转信息
 */
public class AdClickImageView extends AdCloseWidget implements S2View {
    private String tagText = StringDecryptor.decrypt(new byte[]{}, 221);
    private String codeText = XorStringDecoder.decode(new byte[]{34}, 22);
    private String valueText = StringDecryptor.decrypt(new byte[]{}, 37);

    public AdClickImageView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Fallback info so the listener gets a non-null value when building throws an Exception.
        AdRequestInfo requestInfo = new AdRequestInfo();
        try {
            requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, true, AdClickType.WIDGET).setHandlerJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
            MobileAdUtils.fillClickStatus(v, requestInfo);
        } catch (Exception ignored) {
        }
        // No listener means the built info is dropped.
        if (clickListener != null) {
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
