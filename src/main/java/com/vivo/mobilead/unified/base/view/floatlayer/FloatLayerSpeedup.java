/*
 * createLayout must run before anything can be touched: it builds the animation view through the
 * builder and wraps it in a full-size RelativeLayout whose touch listener drives the rest. Touches
 * go to onLayerTouch, which records the press and computes the gesture on release, then notifies
 * the FloatLayerListener and, for a qualifying release, the click listener. setPaused swallows
 * touches and pauses an AnchorAnimatedView; destroy drops the listener, stops the animation and
 * detaches the root. The getters return what the last release left, or zero before any.
 */
package com.vivo.mobilead.unified.base.view.floatlayer;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdRewardItem;
import com.vivo.ad.model.AdSizeRatio;
import com.vivo.ad.view.AnchorAnimatedView;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.builder.FloatLayerViewBuilder;

/**
 * The speed-up float layer: the layer's animation over the ad. A press on it starts the speed-up,
 * its release stops it; a release inside the layer's hot area, when the layer takes clicks, is the
 * ad's click and ends the layer. The last press's angle, distance and speed are kept for the report.
 */
public class FloatLayerSpeedup {
    private final Context context;
    private final AdWidgetClickListener clickListener;
    private final AdRewardItem layer;
    private final FloatLayerViewBuilder builder;
    private FloatLayerListener listener;
    private RelativeLayout root;
    private View animationView;
    /**
     * Read only by createLayout, so setStyle must come before it to take effect.
     */
    private int style = 1;
    private boolean paused;
    /**
     * Press position in raw screen coordinates and the press's event time in milliseconds, read
     * back at release.
     */
    private float downX;
    private float downY;
    private long downTime;
    /**
     * Degrees from atan2 of the move, between -180 and 180; screen y grows downward, so a move
     * down gives a positive angle.
     */
    private double angle;
    private double distance;
    /**
     * Pixels moved per second of press.
     */
    private double speed;

    public FloatLayerSpeedup(Context context, AdItem adItem, int orientation, AdWidgetClickListener clickListener,
                             AdRewardItem layer, FloatLayerViewBuilder builder) {
        this.context = context;
        this.clickListener = clickListener;
        this.layer = layer;
        this.builder = builder;
    }

    public void setListener(FloatLayerListener listener) {
        this.listener = listener;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Returns null and builds nothing when the builder, the layer or the built animation view is
     * missing; each call builds a fresh root and replaces the kept views.
     */
    public RelativeLayout createLayout() {
        if (builder == null || layer == null) {
            return null;
        }
        animationView = builder.buildAnimationView(context, layer, style);
        if (animationView == null) {
            return null;
        }
        root = new RelativeLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(animationView);
        // onLayerTouch always returns true, so the root consumes every touch and nothing beneath
        // the layer receives it.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onLayerTouch(v, event);
            }
        });
        return root;
    }

    private boolean onLayerTouch(View v, MotionEvent event) {
        // While paused nothing is recorded or reported, so a press that began before
        // setPaused(true) never gets its stop or click.
        if (paused) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            downTime = event.getEventTime();
            if (listener != null) {
                listener.onSpeedupStart(v);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Worked example: press at (100, 200), release at (130, 160) 50 ms later gives dx 30,
            // dy -40, distance 50, angle about -53.13 and speed 50 * 1000 / 50 = 1000.
            float dx = event.getRawX() - downX;
            float dy = event.getRawY() - downY;
            distance = Math.sqrt(dx * dx + dy * dy);
            angle = Math.toDegrees(Math.atan2(dy, dx));
            // At least 1 ms, so a release with the press's own timestamp yields a finite speed
            // rather than a division by zero.
            long duration = Math.max(1, event.getEventTime() - downTime);
            speed = distance * 1000 / duration;
            if (listener != null) {
                listener.onSpeedupStop(v);
            }
            // A cancel only stops; a click needs an ACTION_UP on a clickable layer inside the hot
            // area, tested in view-local coordinates unlike the raw geometry above. layer is
            // non-null here because createLayout installs no listener without it.
            if (event.getAction() == MotionEvent.ACTION_UP && layer.isClickable() && inHotArea(event.getX(), event.getY())) {
                if (clickListener != null) {
                    // Raw and local positions are truncated to ints for the click record.
                    AdRequestInfo click = AdRequestInfo.create((int) event.getRawX(), (int) event.getRawY(),
                            (int) event.getX(), (int) event.getY(), false, AdConstants.AdClickType.CLICK);
                    clickListener.onWidgetClick(v, click);
                }
                // Finish is reported even when no click listener is set.
                if (listener != null) {
                    listener.onSpeedupFinish();
                }
            }
        }
        return true;
    }

    /** Whether a point of the layer lies in its hot area (the whole layer when it has none). */
    private boolean inHotArea(float x, float y) {
        // With a max size, the area's left and top are the scaled base width and height (negatives
        // clamped to 0) and its extents the scaled max sizes, edges included; base 20 by 30 with
        // max 100 by 50 accepts x 20 to 120 and y 30 to 80.
        AdSizeRatio area = layer.getPrimary();
        if (area == null || !area.hasMaxSize()) {
            return true;
        }
        float left = Math.max(0, area.getScaledBaseWidth());
        float top = Math.max(0, area.getScaledBaseHeight());
        return x >= left && x <= left + area.getScaledMaxWidth() && y >= top && y <= top + area.getScaledMaxHeight();
    }

    /**
     * Only an AnchorAnimatedView is paused or resumed; any other view keeps animating, though
     * touches are still ignored.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (animationView instanceof AnchorAnimatedView) {
            if (paused) {
                ((AnchorAnimatedView) animationView).pauseAnimation();
            } else {
                ((AnchorAnimatedView) animationView).resumeAnimation();
            }
        }
    }

    /**
     * Fields are kept, so the getters still return the last gesture; the root is removed only when
     * its parent is a ViewGroup.
     */
    public void destroy() {
        listener = null;
        if (animationView instanceof AnchorAnimatedView) {
            ((AnchorAnimatedView) animationView).stopAnimation();
        }
        if (root != null && root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /**
     * Values of the latest release or cancel; a new press does not reset them.
     */
    public double getAngle() {
        return angle;
    }

    public double getDistance() {
        return distance;
    }

    public double getSpeed() {
        return speed;
    }
}
