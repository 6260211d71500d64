/*
 * Subclasses supply onClick; onTouchEvent saves the position of the latest press or release, on
 * screen and within the view, truncated to ints, before the normal handling dispatches the click,
 * so onClick can read where the tap ended.
 */
package com.vivo.mobilead.unified.interstitial.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/** A clickable part of the interstitial ad's layout: remembers where it was touched and reports its clicks. */
public abstract class InterstitialAdLayout extends RelativeLayout implements View.OnClickListener {
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;
    protected AdWidgetClickListener clickListener;

    public InterstitialAdLayout(Context context) {
        super(context);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
        // Null removes the click handler along with the listener; otherwise this object's own
        // onClick receives the clicks.
        setOnClickListener(listener == null ? null : this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Moves are ignored, so the values always come from a press or a release.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }
}
