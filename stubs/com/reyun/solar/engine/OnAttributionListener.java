package com.reyun.solar.engine;

import org.json.JSONObject;

/** Stand-in for the analytics SDK's attribution callback (no served package). */
public interface OnAttributionListener {
    void onAttributionSuccess(JSONObject attribution);

    void onAttributionFail(int code);
}
