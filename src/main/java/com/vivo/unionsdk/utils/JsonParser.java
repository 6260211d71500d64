/*
 * Null-tolerant wrappers over JSONObject's opt methods. A null object or missing key gives null
 * for strings and objects, 0 for numbers and false for booleans, so callers can chain lookups
 * without null checks on the parent.
 */
package com.vivo.unionsdk.utils;

import org.json.JSONObject;

/** Reads fields from server JSON, giving defaults where a field is missing. */
public class JsonParser {
    public static String getString(JSONObject object, String key) {
        return object == null ? null : object.optString(key, null);
    }

    public static int getInt(JSONObject object, String key) {
        return object == null ? 0 : object.optInt(key, 0);
    }

    public static long getLong(JSONObject object, String key) {
        return object == null ? 0L : object.optLong(key, 0L);
    }

    public static Boolean getBoolean(JSONObject object, String key) {
        // The primitive result is autoboxed, so this Boolean is never null.
        return object != null && object.optBoolean(key, false);
    }

    public static JSONObject getJSONObject(JSONObject object, String key) {
        // Null also when the key holds something other than a JSON object.
        return object == null ? null : object.optJSONObject(key);
    }
}
