package com.vivo.hybrid.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the quick-app platform's client library (not in the source): a request to the
 * platform, an action with its parameters.
 */
public class Request {
    private final String action;
    private final JSONObject params = new JSONObject();

    public Request(String action) {
        this.action = action;
    }

    public void addParam(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
            // a null key is not kept
        }
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParams() {
        return params;
    }
}
