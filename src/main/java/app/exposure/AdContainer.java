/*
 * On a consumed ACTION_UP touch, sets the report flag of the given params. It is "1" when
 * VisibilityChecker.isVisible says yes for the context, else "0". Other touches leave the params
 * unchanged.
 */
package app.exposure;

import android.content.Context;
import android.view.MotionEvent;

import ad.viewcapture.VisibilityChecker;
import app.tracking2.ReportParams;

/** The visibility handler of a tracked ad view: a click with the app in front marks the report to be sent. */
public class AdContainer {
    public final Context context;
    public final ExposureTracker tracker;

    public AdContainer(Context context, ExposureTracker tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    public void handleTouch(MotionEvent event, boolean consumed, ReportParams params, int offsetX, int offsetY) {
        if (consumed && event.getActionMasked() == MotionEvent.ACTION_UP) {
            params.reportFlag = VisibilityChecker.isVisible(context) ? "1" : "0";
        }
    }
}
