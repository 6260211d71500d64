/*
 * Image ad view that, on click, sends the listener an AdRequestInfo. The info holds the touch
 * coordinates kept by AdImageView plus the area and jump handling that NativeManager gives for the
 * clicked view. Each constructor passes its arguments to AdImageView and sets the three string
 * fields.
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
public class AdClickDualView extends AdImageView implements S8View {
    private String tagText;
    private String keyText;
    private String valueText;

    public AdClickDualView(Context context, int adStyle) {
        super(context, adStyle);
        tagText = StringDecryptor.decrypt(new byte[]{}, 194);
        keyText = XorStringDecoder.decode(new byte[]{-3}, 206);
        valueText = XorStringDecoder.decode(new byte[]{9}, 60);
    }

    public AdClickDualView(Context context, float[] leftTopRoundedRadiusArray) {
        super(context, leftTopRoundedRadiusArray);
        tagText = StringDecryptor.decrypt(new byte[]{}, 108);
        keyText = StringDecryptor.decrypt(new byte[]{}, 72);
        valueText = XorStringDecoder.decode(new byte[]{10}, 63);
    }

    @Override
    public void onClick(View v) {
        // The blank instance means the listener gets a non-null info even if create throws. Only
        // Exception is caught, so Errors still leave onClick.
        AdRequestInfo requestInfo = new AdRequestInfo();
        try {
            requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, false, AdClickType.WIDGET).setHandlerJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
            MobileAdUtils.fillClickStatus(v, requestInfo);
        } catch (Exception ignored) {
        }
        // The request info is built even when no listener is set; only delivery is skipped.
        if (clickListener != null) {
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
