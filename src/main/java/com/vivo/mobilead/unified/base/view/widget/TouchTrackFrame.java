/*
 * A FrameLayout that tracks touches on itself for ClickStatusCallback. DOWN stores the start point
 * and UP stores the end point in its TouchInfo. UP and CANCEL both mark it as touched with the
 * time of the event. getTouchTime, isClicked and isTouchable read those values back. Every event
 * is then passed to FrameLayout unchanged, so tracking does not alter how touches are handled.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

public class TouchTrackFrame extends FrameLayout
        implements S9View, ClickStatusCallback {

    private String bodyText = XorStringDecoder.decodeXor(new byte[]{-108}, 166);
    private String footerText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 146);
    private String captionText = XorStringDecoder.decodeXor(new byte[]{-46}, 231);
    /**
     * Created in the only constructor and never replaced.
     */
    private final TouchInfo touchInfo;

    public TouchTrackFrame(@NonNull Context context) {
        super(context);
        touchInfo = new TouchInfo();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Compared with the raw getAction value, so other actions fall to default and are not
        // recorded.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                // System.currentTimeMillis gives the moment of lift-off in milliseconds.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL stores no end point but still marks a touch, then falls through to
                // default.
                touchInfo.setTouch(true, System.currentTimeMillis());

            default:
                break;
        }
        // The return value is FrameLayout's own, so whether the event is consumed does not depend
        // on tracking.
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
