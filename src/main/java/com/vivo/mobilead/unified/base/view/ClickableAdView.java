/*
 * Records touch state on a text button so the click report can read it back through the
 * ClickStatusCallback getters. onTouchEvent stores screen and view-relative positions on press and
 * release, and beforeClick and recordClick mark a click and its time. The view registers itself as
 * its own click listener, so the onClick that a concrete subclass supplies runs on a tap. The
 * widget listener is only stored here, for subclasses to call.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdInfoUtils;
import com.vivo.mobilead.util.DensityUtils;

/**
 * An ad's action button: remembers where it was touched and whether and when it was clicked (for the
 * click report), and hands its clicks to its widget listener.
 */
public abstract class ClickableAdView extends TextView implements View.OnClickListener, ClickStatusCallback {
    /**
     * Screen coordinates of the last press or release; touchX and touchY hold the same point
     * relative to this view.
     */
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;
    /** Where a click comes from: 0 for the button itself. */
    protected int clickSource;
    protected AdWidgetClickListener clickListener;
    private boolean touched;
    private boolean clicked;
    private long touchTime;

    public ClickableAdView(Context context) {
        this(context, null, 0);
    }

    public ClickableAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is its own click listener, so a later setOnClickListener call would replace it
        // and bypass the subclass's onClick.
        setOnClickListener(this);
    }

    /**
     * Both setters write the same field, so whichever is called last wins.
     */
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
    }

    public void setOnAWClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A release overwrites the press values, so after a tap these fields hold where the finger
        // lifted. Moves and other actions are not recorded.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            touched = true;
            touchTime = System.currentTimeMillis();
        }
        // The superclass still handles the event, and that handling is what turns a press and
        // release into a click.
        return super.onTouchEvent(event);
    }

    /** Shows the ad's action word (install, open, ...) on the button. */
    public void setText(AdItem adItem) {
        setText(AdInfoUtils.getButtonText(getContext(), adItem));
    }

    /** The button's plain look: white bold text on a rounded blue ground. */
    public void applyDefaultStyle() {
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setTypeface(Typeface.DEFAULT_BOLD);
        setSingleLine();
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0x45, 0x6F, 0xFF));
        background.setCornerRadius(DensityUtils.dip2px(getContext(), 22));
        setBackground(background);
    }

    /** Notes a click from the given source before it is reported. */
    protected void beforeClick(int source) {
        clickSource = source;
        clicked = true;
        // The click time replaces the touch time, so once a click is noted getTouchTime reports
        // when it was made.
        touchTime = System.currentTimeMillis();
    }

    /** Notes a click on the view before it is reported. */
    protected void recordClick(View view) {
        // Keeps the current click source, 0 unless a subclass set another, and ignores the view
        // argument.
        beforeClick(clickSource);
    }

    @Override
    public long getTouchTime() {
        return touchTime;
    }

    @Override
    public boolean isClicked() {
        return clicked;
    }

    @Override
    public boolean isTouchable() {
        // True once any press or release has been seen; nothing here ever sets it back.
        return touched;
    }
}
