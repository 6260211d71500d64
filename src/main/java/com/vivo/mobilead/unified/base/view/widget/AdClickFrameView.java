/*
 * Image ad view that, on click, builds an AdRequestInfo from the touch coordinates kept by
 * AdImageView, adds NativeManager's jump handling and area for the clicked view, and passes it to
 * the widget click listener if one is set. Only the adStyle constructor exists.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.AdConstants.AdClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.MobileAdUtils;

/**
 * @Description : 点击时回传点击坐标、区域及跳转信息
 */
public class AdClickFrameView extends AdImageView implements S8View {
    private String tagText = StringDecryptor.decrypt(new byte[]{}, 36);
    private String keyText = StringDecryptor.decrypt(new byte[]{}, 61);
    private String valueText = XorStringDecoder.decode(new byte[]{74}, 127);

    public AdClickFrameView(Context context, int adStyle) {
        super(context, adStyle);
    }

    @Override
    public void onClick(View v) {
        // Kept when create or a chained setter throws, so the listener still gets a non-null info;
        // Errors are not caught.
        AdRequestInfo requestInfo = new AdRequestInfo();
        try {
            requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, false, AdClickType.WIDGET)
                    .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
            MobileAdUtils.fillClickStatus(v, requestInfo);
        } catch (Exception ignored) {
        }
        // The listener is checked only after the info is built, so the NativeManager lookups run
        // even when nobody is listening.
        if (clickListener != null) {
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
