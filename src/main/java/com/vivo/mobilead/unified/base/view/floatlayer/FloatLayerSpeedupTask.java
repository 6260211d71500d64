/*
 * Meant to be run repeatedly; each run advances a counter held in FloatLayerView through its
 * static accessors and then posts to the main handler, since views may only be added on the UI
 * thread. The count is read before posting, so each posted runnable asks for the layer of its own
 * second even if several are queued.
 */
package com.vivo.mobilead.unified.base.view.floatlayer;

import android.os.Handler;
import android.view.View;

import com.vivo.ad.endingcard.FloatLayerController;

/**
 * The speed-up layers' once-a-second tick: it counts the seconds the view was not paused and, on the
 * main thread, asks the view for the speed-up layer due at that count (over the dashboard) and puts
 * it up; the view itself takes an expired layer down and hides or shows the controller's view.
 */
public class FloatLayerSpeedupTask implements Runnable {
    private final FloatLayerView view;
    private final View dashboard;
    private final boolean displayed;

    public FloatLayerSpeedupTask(FloatLayerView view, View dashboard, boolean displayed,
                                 FloatLayerController controller) {
        this.view = view;
        this.dashboard = dashboard;
        this.displayed = displayed;
    }

    @Override
    public void run() {
        if (FloatLayerView.isPaused(view)) {
            return;
        }
        final long seconds = FloatLayerView.incrementSpeedupCount(view);
        Handler handler = FloatLayerView.getMainHandler(view);
        // Without a main handler the second is still counted but no layer is put up.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                View layer = view.obtainFloatLayer(seconds, FloatLayerView.getSpeedupType(view), dashboard, displayed);
                // Adding a view that already has a parent throws, so an attached layer is skipped.
                if (layer != null && layer.getParent() == null) {
                    view.addView(layer);
                }
            }
        });
    }
}
