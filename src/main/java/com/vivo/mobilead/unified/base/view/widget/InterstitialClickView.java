/*
 * Interstitial ad layout that, on click, builds an AdRequestInfo from the recorded touch
 * coordinates, attaches the clicked view with withView, fills its click status and passes it to
 * the listener if one is set.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.AdConstants.AdClickType;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.interstitial.widget.InterstitialAdLayout;
import com.vivo.mobilead.util.MobileAdUtils;

/**
 * @Description : 点击时回传点击信息
 */
public class InterstitialClickView extends InterstitialAdLayout implements S7View {
    private String tagText = StringDecryptor.decrypt(new byte[]{}, 188);
    private String codeText = StringDecryptor.decrypt(new byte[]{}, 49);
    private String valueText = StringDecryptor.decrypt(new byte[]{}, 162);

    public InterstitialClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // No try block: an exception from building or filling propagates and the listener is not
        // called.
        AdRequestInfo requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, false, AdClickType.WIDGET).withView(v);
        MobileAdUtils.fillClickStatus(v, requestInfo);
        if (clickListener != null) {
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
