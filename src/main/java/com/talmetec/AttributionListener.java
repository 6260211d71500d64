package com.talmetec;

import android.support.util.waeI;

import com.reyun.solar.engine.OnAttributionListener;

import org.json.JSONObject;

public class AttributionListener implements OnAttributionListener {
    public final AnalyticsBridge bridge;

    static {
        waeI.classes2Init0(1000);
    }

    /**
     * Success and failure both work against this same final bridge reference.
     */
    public AttributionListener(AnalyticsBridge analyticsBridge) {
        this.bridge = analyticsBridge;
    }

    @Override
    public native void onAttributionFail(int code);

    @Override
    public native void onAttributionSuccess(JSONObject jsonObject);
}
