/*
 * A forward-coordinate view that reports taps only when a click listener is set. The request it
 * builds holds the touch coordinates, fixed offsets of -1.0 and NativeManager's jump and area for
 * the tapped view, and then its click status is filled in.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ForwardCoordinateView;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.MobileAdUtils;

public class ForwardClickView extends ForwardCoordinateView implements S9View {

    private String bodyText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 165);
    private String footerText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 46);
    private String captionText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 237);
    public ForwardClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, no request is built at all.
        if (clickListener != null){
            // Fallback, kept when any Throwable interrupts the build below.
            AdRequestInfo requestInfo = new AdRequestInfo();
            try {
                // The X and Y offsets are set to -1.0 on every click, whatever the touch position.
                requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, true, AdConstants.AdClickType.CLICK).withOffsetY(-1.0).withOffsetX(-1.0).withJump(NativeManager.getInstance().handlerJump(v)).withArea(NativeManager.getInstance().getArea(v));
                MobileAdUtils.fillClickStatus(v, requestInfo);
            }catch (Throwable t){}
            // Runs even after a caught Throwable, with the empty request or with one that lacks
            // click status.
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
