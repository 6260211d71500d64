/*
 * Image ad view that, on click, reports the recorded touch coordinates along with NativeManager's
 * jump handling and area for the view to the widget click listener. It is the only one of these
 * click views that catches Throwable rather than Exception while building the info.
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
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.util.MobileAdUtils;

/**
 * @Description : 点击时回传点击坐标、区域及跳转信息
 */
public class AdClickNativeView extends AdImageView implements S3View {
    private String keyText = XorStringDecoder.decode(new byte[]{-75}, 134);
    private String codeText = StringDecryptor.decrypt(new byte[]{}, 204);
    private String valueText = StringDecryptor.decrypt(new byte[]{}, 232);

    public AdClickNativeView(Context context, int adStyle) {
        super(context, adStyle);
    }

    @Override
    public void onClick(View v) {
        // Because Throwable is caught, even an Error while building leaves this blank instance, or
        // the already built info if only fillClickStatus failed, and the listener still gets
        // called.
        AdRequestInfo requestInfo = new AdRequestInfo();
        try {
            requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, false, AdClickType.WIDGET).setHandlerJump
                    (NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
            MobileAdUtils.fillClickStatus(v, requestInfo);
        } catch (Throwable ignored) {
        }
        // The info is built before this check, so building happens even with no listener.
        if (clickListener != null) {
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
