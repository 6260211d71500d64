/*
 * A FrameLayout, usable from XML through its attribute constructors, that records touches for
 * ClickStatusCallback queries. onTouchEvent writes the DOWN point as the start and the UP point as
 * the end into a TouchInfo. UP and CANCEL mark it as touched with the current time in
 * milliseconds. The three query methods only read that TouchInfo, so they reflect the most recent
 * gesture that reached this view, and before any touch they return whatever TouchInfo starts with.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class TouchTrackFrameLayout extends FrameLayout implements S1View, ClickStatusCallback {

    private String titleText = XorStringDecoder.decodeXor(new byte[]{74}, 123);
    private String bodyText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 114);
    private String footerText = XorStringDecoder.decodeXor(new byte[]{-83}, 153);
    private final TouchInfo touchInfo;
    public TouchTrackFrameLayout(@NonNull Context context) {
        // The one- and two-argument forms chain down to the three-argument one, so touchInfo is
        // created on every path.
        this(context,null);
    }

    public TouchTrackFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchTrackFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set here, since the final field is used by every query and touch method.
        touchInfo =  new TouchInfo();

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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is matched exactly; multi-touch pointer actions go to default and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(),event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(),event.getY());
                // The time of lift-off is stored with the touch flag.
                touchInfo.setTouch(true,System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is marked as touched with no end point and falls through to
                // default.
                touchInfo.setTouch(true,System.currentTimeMillis());

            default:
                break;
        }
        // Events still reach FrameLayout, which decides whether they are consumed.
        return super.onTouchEvent(event);
    }
}
