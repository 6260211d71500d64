/*
 * Writes touch points into report params, only for touches the view consumed. ACTION_DOWN sets
 * touchDown and ACTION_UP sets touchUp, each as "x,y" with the given offsets added.
 */
package app.exposure;

import android.view.MotionEvent;
import android.view.View;

import ad.model2.AdCallback;
import app.tracking2.ReportParams;

/** The touch handler of a tracked ad view: records where a touch went down and up, in the view. */
public class AdSize {
    public final View view;
    public final AdCallback ad;
    public final ExposureTracker tracker;
    public final int type;

    public AdSize(View view, AdCallback ad, ExposureTracker tracker, int type) {
        this.view = view;
        this.ad = ad;
        this.tracker = tracker;
        this.type = type;
    }

    /** Touches the view did not take are not recorded. */
    public void handleTouch(MotionEvent event, boolean consumed, ReportParams params, int offsetX, int offsetY) {
        if (!consumed) {
            return;
        }
        // Coordinates are cut to ints before the offsets are added: x 10.7 with offset 5 gives 15.
        // The first plus joins two ints, so x and its offset add as numbers before the string is
        // built.
        String point = (int) event.getX() + offsetX + "," + ((int) event.getY() + offsetY);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            params.touchDown = point;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            params.touchUp = point;
        }
    }
}
