/*
 * Touch listener that records every raw screen point of a gesture from down to up. On up, it
 * measures the straight distance from the first point to the last. When that reaches the slide
 * threshold and an action listener is set, it reports a click with the distance, a direction from
 * the ad style, and the raw and view-relative up coordinates. The setters must be called before
 * the gesture ends, since they are read at that point.
 */
package com.vivo.mobilead.unified.base.dynamic;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.widget.AdActionListener;

import java.util.ArrayList;
import java.util.List;

/** Follows a slide over a template's target view and reports it as a click once it is long enough. */
public class TouchHandler implements View.OnTouchListener {

    private final ViewBase viewBase;
    private final View targetView;
    private final AdItem adItem;
    /**
     * Raw screen points of the current gesture; cleared on each down.
     */
    private final List<Pair<Float, Float>> points = new ArrayList<>();
    private boolean autoDownload;
    private String actionValue;
    private int adStyle;
    /**
     * 0 until set, so any gesture passes, even a tap that never moves.
     */
    private float slideThreshold;
    private AdActionListener actionListener;

    public TouchHandler(ViewBase viewBase, View targetView, AdItem adItem) {
        this.viewBase = viewBase;
        this.targetView = targetView;
        this.adItem = adItem;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setSlideThreshold(float slideThreshold) {
        this.slideThreshold = slideThreshold;
    }

    public void setActionListener(AdActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void reset() {
        points.clear();
    }

    public void addPoint(Pair<Float, Float> point) {
        points.add(point);
    }

    /** Straight distance from the first point of the slide to the last. */
    public double getDistance() {
        // With fewer than two points there is no slide, so the distance is 0.
        if (points.size() < 2) {
            return 0;
        }
        Pair<Float, Float> first = points.get(0);
        Pair<Float, Float> last = points.get(points.size() - 1);
        // Only the ends count: a slide from (100, 500) to (130, 460) gives hypot(30, -40) = 50,
        // however it curved in between.
        return Math.hypot(last.first - first.first, last.second - first.second);
    }

    /** Farthest the slide went from its first point along x. */
    public double getMaxDistX() {
        double max = 0;
        // With no points the loop never runs, so get(0) is not reached and the result is 0.
        for (Pair<Float, Float> p : points) {
            max = Math.max(max, Math.abs(p.first - points.get(0).first));
        }
        return max;
    }

    /** Farthest the slide went from its first point along y. */
    public double getMaxDistY() {
        double max = 0;
        for (Pair<Float, Float> p : points) {
            max = Math.max(max, Math.abs(p.second - points.get(0).second));
        }
        return max;
    }

    public boolean isOverThreshold(double distance) {
        // Inclusive: a distance equal to the threshold counts.
        return distance >= slideThreshold;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a new gesture, dropping points left by one that ended without
                // an up.
                reset();
                addPoint(new Pair<>(event.getRawX(), event.getRawY()));
                // Returning true for down is what makes the view receive the move and up events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                addPoint(new Pair<>(event.getRawX(), event.getRawY()));
                return true;
            case MotionEvent.ACTION_UP:
                addPoint(new Pair<>(event.getRawX(), event.getRawY()));
                double distance = getDistance();
                if (isOverThreshold(distance) && actionListener != null) {
                    // Styles 1 and 2 report direction 1; every other style reports -1.
                    int direction = adStyle == 1 || adStyle == 2 ? 1 : -1;
                    actionListener.onAdClickWithRate(viewBase, autoDownload, actionValue, direction, distance,
                            (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                }
                return true;
            default:
                // Other actions, cancel among them, are not consumed and leave the recorded points
                // as they are.
                return false;
        }
    }
}
