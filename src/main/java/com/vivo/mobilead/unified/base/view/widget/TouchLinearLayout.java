/*
 * LinearLayout that keeps the state of each touch in a TouchInfo and exposes it through
 * ClickStatusCallback. The start point is saved on ACTION_DOWN, and the end point plus the time on
 * ACTION_UP. ACTION_CANCEL saves only the time. The three getters delegate to that TouchInfo,
 * which decides what counts as a click.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S3View;

/**
 * @Description : 记录触摸状态的 LinearLayout
 */
public class TouchLinearLayout extends LinearLayout implements S3View, ClickStatusCallback {
    private String keyText = StringDecryptor.decrypt(new byte[]{}, 110);
    private String codeText = XorStringDecoder.decode(new byte[]{31}, 43);
    private String valueText = StringDecryptor.decrypt(new byte[]{}, 53);

    /**
     * Shared by onTouchEvent and the getters; later gestures overwrite earlier ones.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the primary pointer's DOWN, UP and CANCEL match; other actions are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            // Cancel marks the view as touched without an end point, so the stored end point may
            // belong to an earlier gesture.
            case MotionEvent.ACTION_CANCEL:
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            default:
                break;
        }
        // Later events arrive here only if DOWN was consumed; a non-clickable layout or a child
        // handling the touch leaves just the start point set.
        return super.onTouchEvent(event);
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
