package com.talmetec;

import android.support.util.waeI;

import com.reyun.solar.engine.OnInitializationCallback;

public class InitCallback2 implements OnInitializationCallback {
    public final AnalyticsBridge bridge;

    static {
        waeI.classes2Init0(670);
    }

    /**
     * Holds the bridge to act on when initialization reports its code.
     */
    public InitCallback2(AnalyticsBridge analyticsBridge) {
        this.bridge = analyticsBridge;
    }

    @Override
    public native void onInitializationCompleted(int code);
}
