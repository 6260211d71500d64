/*
 * A close widget for S9View that reports taps as click requests. The request holds the touch
 * coordinates, with true as the fifth create argument, plus NativeManager's jump and area and the
 * click status, and goes to the click listener if one is set.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ad.view.AdCloseWidget;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.MobileAdUtils;

public class ReportingAdView extends AdCloseWidget implements S9View {

    private String bodyText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 94);
    private String footerText = XorStringDecoder.decodeXor(new byte[]{-72}, 140);
    private String captionText = XorStringDecoder.decodeXor(new byte[]{109}, 88);
    public ReportingAdView(Context context) {
        // Chains to the two-argument constructor with null attributes, which then passes
        // defStyleAttr 0, so all three constructors end in the same superclass call.
        this(context,null);
    }

    public ReportingAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportingAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // Fallback, used when building the request throws an Exception.
        AdRequestInfo requestInfo = new AdRequestInfo();
        try {
            requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, true, AdConstants.AdClickType.CLICK).withJump(NativeManager.getInstance().handlerJump(v)).withArea(NativeManager.getInstance().getArea(v));
            // Only Exception is caught; an Error here escapes and the listener is not called.
            MobileAdUtils.fillClickStatus(v, requestInfo);
        }catch (Exception e){}
        // A null listener drops the report silently.
        if (clickListener != null){
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
