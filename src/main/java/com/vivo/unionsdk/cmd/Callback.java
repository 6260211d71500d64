package com.vivo.unionsdk.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.Iterator;

/** A command the game service sends back to the SDK, known by its type id. */
public abstract class Callback {
    private final int id;
    private JSONObject params = new JSONObject();

    public Callback(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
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

    public Iterator<String> keys() {
        return params.keys();
    }

    public abstract void doExec(Context context, boolean success);
}
