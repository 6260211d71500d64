/*
 * Base for the commands the service sends back. CommandClient creates a subclass through its
 * no-argument constructor, feeds it the payload with setPayload, then calls doExec. The payload is
 * held as a JSON object that starts empty, so getParam and getParams work even if setPayload was
 * never called. The shown subclasses read only the payload and ignore the success flag.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A command the game service sends back to the SDK, known by its type id. */
public abstract class Callback {
    private final int id;
    private JSONObject params = new JSONObject();

    public Callback(int id) {
        this.id = id;
    }

    void setPayload(String payload) {
        try {
            // A null or malformed payload becomes an empty object instead of throwing, and every
            // getParam then returns null.
            params = payload == null ? new JSONObject() : new JSONObject(payload);
        } catch (Exception e) {
            params = new JSONObject();
        }
    }

    public String getParam(String key) {
        // Distinguishes a missing key, which gives null, from a present one; a number or boolean
        // comes back as its text, so 5 reads as "5".
        return params.has(key) ? params.optString(key) : null;
    }

    /** All the parameters as a map, for readers that take one (AccountRecord.fromMap). */
    public Map<String, String> getParams() {
        // Builds a fresh map on each call, so changes to the returned map do not reach the
        // payload.
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, params.optString(key));
        }
        return map;
    }

    public abstract void doExec(Context context, boolean success);
}
