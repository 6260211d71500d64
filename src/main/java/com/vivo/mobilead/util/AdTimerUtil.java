/*
 * Process-wide timer of delayed tasks on the main looper, one task per long key: schedule replaces
 * any task under that key, stop runs it at once, and cancel drops it. Each posted wrapper checks
 * under the lock that it is still the entry for its key before removing it and running. A replaced
 * or cancelled task therefore never runs, and no task runs twice.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdItem;

import java.util.HashMap;
import java.util.Map;

/** Holds an ad's delayed show report, keyed by the time the ad was shown, until it runs, is stopped or cancelled. */
public class AdTimerUtil {

    private static final AdTimerUtil INSTANCE = new AdTimerUtil();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps each key to its wrapper; an entry exists only while its task is pending.
     */
    private final Map<Long, Runnable> pending = new HashMap<>();

    public static AdTimerUtil getInstance() {
        return INSTANCE;
    }

    /** Runs the task on the main thread after delayMillis, unless stopped or cancelled first. */
    public synchronized void schedule(final long key, final Runnable task, long delayMillis, AdItem adItem) {
        // Scheduling a key that already exists drops the earlier task, so the two never both run.
        cancel(key);
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                synchronized (AdTimerUtil.this) {
                    // Guards against a post that was already dequeued when stop, cancel or a newer
                    // schedule changed the entry.
                    if (pending.get(key) != this) {
                        return;
                    }
                    pending.remove(key);
                }
                // The task runs outside the lock, so it may call back into this object.
                task.run();
            }
        };
        pending.put(key, wrapper);
        // A negative delay is treated as zero.
        handler.postDelayed(wrapper, Math.max(0L, delayMillis));
    }

    /** The ad was acted on: its pending report runs now, before what follows. */
    public void stop(long key) {
        Runnable wrapper;
        synchronized (this) {
            wrapper = pending.get(key);
            if (wrapper == null) {
                return;
            }
            handler.removeCallbacks(wrapper);
        }
        // Runs on the caller's thread. The wrapper's own check removes the entry, so a cancel that
        // lands just before this point turns the run into a no-op.
        wrapper.run();
    }

    /** The ad went away: its pending report is dropped. */
    public synchronized void cancel(long key) {
        Runnable wrapper = pending.remove(key);
        if (wrapper != null) {
            handler.removeCallbacks(wrapper);
        }
    }
}
