package com.talmetec;

import android.content.Context;
import android.support.util.waeI;

import app.bridge3.StringReceiver;

public class ContextCallback implements StringReceiver {
    public final AnalyticsBridge bridge;
    public final Context context;

    static {
        waeI.classes2Init0(817);
    }

    /**
     * Captures the context together with the bridge, held for this callback's lifetime.
     */
    public ContextCallback(AnalyticsBridge analyticsBridge, Context context) {
        this.bridge = analyticsBridge;
        this.context = context;
    }

    @Override
    public native void onReceive(String value);
}
