/*
 * An image ad view, built with a style value, for S1View that reports taps to the click listener.
 * Each request holds the touch coordinates, NativeManager's jump and area, and the click status.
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
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.util.MobileAdUtils;

public class NativeClickReportView extends AdImageView implements S1View {

    private String titleText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 190);
    private String bodyText = XorStringDecoder.decodeXor(new byte[]{107}, 89);
    private String footerText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 34);
    public NativeClickReportView(Context context, int style) {
        super(context, style);
    }

    @Override
    public void onClick(View v) {
        // Fallback request for when anything below throws, Errors included, since Throwable is
        // caught.
        AdRequestInfo requestInfo = new AdRequestInfo();
        try {
            requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, false, AdConstants.AdClickType.CLICK).withJump(NativeManager.getInstance().handlerJump(v)).withArea(NativeManager.getInstance().getArea(v));
            // If this throws, the already built request is kept, without click status.
            MobileAdUtils.fillClickStatus(v, requestInfo);
        }catch (Throwable t){}
        // The request is built even when no listener is set; it is then discarded.
        if (clickListener != null){
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
