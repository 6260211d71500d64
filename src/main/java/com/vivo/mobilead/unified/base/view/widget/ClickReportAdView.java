/*
 * An image ad view, built with a style value, that turns a tap into an AdRequestInfo and hands it
 * to the click listener. The request holds the touch coordinates together with NativeManager's
 * jump and area for the tapped view, and then its click status is filled in.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.MobileAdUtils;

public class ClickReportAdView extends AdImageView implements S9View {

    private String bodyText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 103);
    private String footerText = XorStringDecoder.decodeXor(new byte[]{76}, 120);
    private String captionText = XorStringDecoder.decodeXor(new byte[]{58}, 15);
    public ClickReportAdView(Context context, int style) {
        super(context, style);
    }

    @Override
    public void onClick(View v) {
        // Fallback, kept when create or a chained call throws an Exception, so the listener still
        // receives a request.
        AdRequestInfo requestInfo = new AdRequestInfo();
        try {
            requestInfo = AdRequestInfo.create(rawX,rawY,touchX,touchY,false, AdConstants.AdClickType.CLICK)
                    .withJump(NativeManager.getInstance().handlerJump(v))
                    .withArea(NativeManager.getInstance().getArea(v));
            // A failure here leaves the already built request in place, without click status.
            MobileAdUtils.fillClickStatus(v, requestInfo);
        }catch (Exception e){}
        // Only Exception is caught above; an Error propagates, and the listener is then not
        // called.
        if (clickListener != null){
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
