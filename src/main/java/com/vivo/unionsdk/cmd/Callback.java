package com.vivo.unionsdk.cmd;

import android.content.Context;

import org.json.JSONObject;

/** A command the game service sends back to the SDK, known by its type id. */
public abstract class Callback {
    private final int id;
    private JSONObject params = new JSONObject();

    public Callback(int id) {
        this.id = id;
    }

    void setPayload(String payload) {
        try {
            params = payload == null ? new JSONObject() : new JSONObject(payload);
        } catch (Exception e) {
            params = new JSONObject();
        }
    }

    public String getParam(String key) {
        return params.has(key) ? params.optString(key) : null;
    }

    public abstract void doExec(Context context, boolean success);
}
