/*
 * RelativeLayout that records touch state in a TouchInfo and reports it through
 * ClickStatusCallback. ACTION_DOWN sets the start point. ACTION_UP sets the end point and the
 * touch time, and ACTION_CANCEL sets the touch time only. getTouchTime, isClicked and isTouchable
 * read the same TouchInfo, so their answers reflect the latest recorded gesture.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;

/**
 * @Description : 记录触摸状态的 RelativeLayout
 */
public class TouchRelativeLayout extends RelativeLayout implements S8View, ClickStatusCallback {
    private String tagText = XorStringDecoder.decode(new byte[]{31}, 46);
    private String keyText = XorStringDecoder.decode(new byte[]{48}, 3);
    private String valueText = XorStringDecoder.decode(new byte[]{117}, 64);

    /**
     * Reused across gestures; values persist until the next matching event overwrites them.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchRelativeLayout(Context context) {
        // Goes on to the three-argument constructor with null attributes and default style 0.
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses getAction, so pointer-indexed actions from a second finger do not match these
        // cases.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                // System.currentTimeMillis is wall-clock time, so touch times can be compared with
                // other wall-clock timestamps but may jump if the clock changes.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            // Cancel counts as touched and updates the time, but the end point keeps its previous
            // value.
            case MotionEvent.ACTION_CANCEL:
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            default:
                break;
        }
        // If this returns false for DOWN, as a non-clickable RelativeLayout does, UP and CANCEL
        // are not delivered and only the start point is recorded.
        return super.onTouchEvent(event);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
