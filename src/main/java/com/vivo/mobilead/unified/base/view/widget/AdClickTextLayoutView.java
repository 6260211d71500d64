/*
 * Image ad view whose click builds an AdRequestInfo from the recorded touch coordinates, attaches
 * the clicked view, fills its click status and hands the result to the widget click listener if
 * present.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.AdConstants.AdClickType;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.util.MobileAdUtils;

/**
 * @Description : 点击时回传点击信息
 */
public class AdClickTextLayoutView extends AdImageView implements S7View {
    private String tagText = XorStringDecoder.decode(new byte[]{69}, 116);
    private String codeText = StringDecryptor.decrypt(new byte[]{}, 72);
    private String valueText = XorStringDecoder.decode(new byte[]{98}, 87);

    public AdClickTextLayoutView(Context context, int adStyle) {
        super(context, adStyle);
    }

    @Override
    public void onClick(View v) {
        // Unlike the NativeManager-based views there is no fallback info: a failure here
        // propagates and skips the listener.
        AdRequestInfo requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, false, AdClickType.WIDGET).withView(v);
        MobileAdUtils.fillClickStatus(v, requestInfo);
        if (clickListener != null) {
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
