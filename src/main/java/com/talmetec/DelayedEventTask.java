package com.talmetec;

import android.support.util.waeI;

public class DelayedEventTask implements Runnable {
    public final AnalyticsBridge bridge;
    public final String eventName;
    public final String value;

    static {
        waeI.classes2Init0(350);
    }

    /**
     * Captures key and value once. run always sees these same references.
     */
    public DelayedEventTask(AnalyticsBridge analyticsBridge, String key, String value) {
        this.bridge = analyticsBridge;
        this.eventName = key;
        this.value = value;
    }

    @Override
    public native void run();
}
