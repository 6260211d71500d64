/*
 * A forward-coordinate view that also keeps a record of touches for S6View queries. onTouchEvent
 * stores the start point on ACTION_DOWN and the end point on ACTION_UP in a TouchInfo. On UP or
 * CANCEL it also marks the view as touched with the current time. The query methods read those
 * values back from TouchInfo. A tap is reported only if a click listener is set, as a request with
 * the inherited coordinates, the tapped view and its click status.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.view.ForwardCoordinateView;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S6View;
import com.vivo.mobilead.util.MobileAdUtils;

public class TouchTrackForwardView extends ForwardCoordinateView implements S6View {

    private String titleText = XorStringDecoder.decodeXor(new byte[]{75}, 122);
    private String footerText = XorStringDecoder.decodeXor(new byte[]{106}, 94);
    private String captionText = XorStringDecoder.decodeXor(new byte[]{15}, 58);
    /**
     * Created with the view and never replaced, so touch data builds up across gestures.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchTrackForwardView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Nothing is built without a listener; a failure in create or fillClickStatus is not
        // caught.
        if (clickListener != null){
            AdRequestInfo requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, true, AdConstants.AdClickType.CLICK).withView(v);
            MobileAdUtils.fillClickStatus(v,requestInfo);
            clickListener.onWidgetClick(v, requestInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // getAction is compared directly, so only these three exact actions are recorded;
            // anything else changes nothing.
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(),event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(),event.getY());
                // Time is taken when the finger lifts, from the wall clock in milliseconds.
                touchInfo.setTouch(true,System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL marks the view as touched without an end point, then falls through to
                // default, which only breaks.
                touchInfo.setTouch(true,System.currentTimeMillis());

            default:
                break;
        }
        // The event still goes to the superclass, so click handling is unchanged by the tracking.
        return super.onTouchEvent(event);
    }

    @Override
    public long getTouchTime() {
        // Reads the value kept in TouchInfo.
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }
}
