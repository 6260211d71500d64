/*
 * An interstitial layout that reports taps on itself with its own touch coordinates. onTouchEvent
 * records the raw and local position of each ACTION_UP into this class's fields. The constructor
 * registers the view as its own click listener, so the click that follows reads those fields, adds
 * NativeManager's area and jump, and passes the request to the listener set through
 * setOnADWidgetClickListener. Both pairs stay at 0 until the first touch ends.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.widget.InterstitialAdLayout;
import com.vivo.mobilead.util.MobileAdUtils;

public class CoordinateClickView extends InterstitialAdLayout implements S1View {

    /**
     * Position of the last ACTION_UP relative to this view, cut to int (12.9 becomes 12).
     */
    private int localX = 0;
    private int localY = 0;
    /**
     * Screen position of the same ACTION_UP.
     */
    private int rawX = 0;
    private int rawY = 0;
    private AdWidgetClickListener clickListener;
    private String titleText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 78);
    private String bodyText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 37);
    private String footerText = XorStringDecoder.decodeXor(new byte[]{-73}, 131);
    public CoordinateClickView(Context context) {
        super(context);
        // Without this, taps on the layout would not reach onClick.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fallback request, used when building the full one throws an Exception.
        AdRequestInfo requestInfo = new AdRequestInfo();
        try {
            requestInfo = AdRequestInfo.create(rawX, rawY, localX, localY, false, AdConstants.AdClickType.CLICK).withArea(NativeManager.getInstance().getArea(v)).withJump(NativeManager.getInstance().handlerJump(v));
            MobileAdUtils.fillClickStatus(v, requestInfo);
        }catch (Exception e){}
        // A null listener means the tap is measured but never reported.
        if (clickListener != null){
            clickListener.onWidgetClick(v, requestInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Values are stored before super.onTouchEvent, so the click that the view triggers from
        // this UP reads the new position rather than the previous one.
        if (action == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            localX = (int) event.getX();
            localY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        // Replaces any earlier listener; passing null turns reporting off.
        clickListener = listener;
    }
}
