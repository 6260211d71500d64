/*
 * Runnable that captures a tracker and one event name at construction; both fields are final, so
 * every run sees the name passed in.
 */
package app.lifecycle;

import android.support.util.waeI;

public class TrackEventTask implements Runnable {
    public final ActivityLifecycleTracker tracker;
    public final String eventName;

    static {
        waeI.classes2Init0(125);
    }

    public TrackEventTask(ActivityLifecycleTracker tracker, String eventName) {
        this.tracker = tracker;
        this.eventName = eventName;
    }

    @Override
    public native void run();
}
