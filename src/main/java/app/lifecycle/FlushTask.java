/*
 * Runnable that carries one tracker reference into its native run method, so it can be handed to
 * any executor or handler.
 */
package app.lifecycle;

import android.support.util.waeI;

public class FlushTask implements Runnable {
    public final ActivityLifecycleTracker tracker;

    static {
        waeI.classes2Init0(377);
    }

    public FlushTask(ActivityLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public native void run();
}
