package com.talmetec;

import android.support.util.waeI;

import app.bridge3.PairCallback;

public class EventCallback implements PairCallback {
    public final AnalyticsBridge bridge;

    static {
        waeI.classes2Init0(1008);
    }

    /**
     * Keeps the given bridge in a final field for every later callback.
     */
    public EventCallback(AnalyticsBridge analyticsBridge) {
        this.bridge = analyticsBridge;
    }

    @Override
    public native void onCallBack(String key, String value);
}
