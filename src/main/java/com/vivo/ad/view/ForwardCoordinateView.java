/*
 * Remembers a touch's position as a text view sees it and reports it, as a CLICK AdRequestInfo
 * tied to the clicked view, to the widget listener when the click happens. Touches are recorded in
 * onTouchEvent ahead of TextView's own handling, which delivers the click after the up event.
 * onClick therefore sends the up position of that same tap, with both screen and view-relative
 * coordinates.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/** An ad's text widget (a button or a label) that reports where it was clicked to its widget listener. */
public class ForwardCoordinateView extends TextView implements View.OnClickListener {
    /**
     * Position on the whole screen from the latest down or up event, in whole pixels.
     */
    protected int rawX;
    protected int rawY;
    /**
     * That touch's position relative to this view.
     */
    protected int touchX;
    protected int touchY;
    protected AdWidgetClickListener clickListener;

    public ForwardCoordinateView(Context context) {
        super(context);
    }

    public ForwardCoordinateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
        // A null listener detaches the click callback, so onClick is no longer invoked through
        // setOnClickListener.
        setOnClickListener(listener == null ? null : this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Move events are skipped, so the stored point is the press or the release and never a
        // drag's midpoint.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onWidgetClick(v, AdRequestInfo.create(rawX, rawY, touchX, touchY, false,
                    AdConstants.AdClickType.CLICK).withView(v));
        }
    }
}
