/*
 * Runnable pairing a fixed tracker with native run logic; besides the tracker it keeps no Java
 * fields.
 */
package app.lifecycle;

import android.support.util.waeI;

public class RetryTask implements Runnable {
    public final ActivityLifecycleTracker tracker;

    static {
        waeI.classes2Init0(672);
    }

    public RetryTask(ActivityLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public native void run();
}
