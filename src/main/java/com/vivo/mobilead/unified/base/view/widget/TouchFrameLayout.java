/*
 * FrameLayout that records the state of touches into one TouchInfo and exposes it through
 * ClickStatusCallback. onTouchEvent stores the start point on ACTION_DOWN. It stores the end point
 * and a touch timestamp on ACTION_UP, and only the timestamp on ACTION_CANCEL. getTouchTime,
 * isClicked and isTouchable read that shared TouchInfo. How a click is derived from the
 * coordinates is left to TouchInfo.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

/**
 * @Description : 记录触摸状态的 FrameLayout
 */
public class TouchFrameLayout extends FrameLayout implements S8View, ClickStatusCallback {
    private String tagText = StringDecryptor.decrypt(new byte[]{}, 38);
    private String keyText = XorStringDecoder.decode(new byte[]{105}, 90);
    private String valueText = StringDecryptor.decrypt(new byte[]{}, 63);

    /**
     * One instance per view, overwritten by each gesture rather than reset.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction compares the full action value, so secondary-pointer events fall into default
        // and are not recorded.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                // The time is taken on the UP itself, so getTouchTime reports when the gesture
                // ended.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            // A cancelled gesture still counts as touched and gets a time, but its end point is
            // left from the previous gesture.
            case MotionEvent.ACTION_CANCEL:
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            default:
                break;
        }
        // UP and CANCEL only reach this method when the view consumes the DOWN, for example when
        // it is clickable and no child takes the touch; otherwise only the start point is
        // recorded.
        return super.onTouchEvent(event);
    }

    public TouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public long getTouchTime() {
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
