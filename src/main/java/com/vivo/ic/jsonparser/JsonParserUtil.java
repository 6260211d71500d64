/*
 * Reads typed values from an org.json object without throwing. Each getter checks the object and
 * key first and returns the caller's fallback, or "", 0 or null, when either is null or the key is
 * absent.
 */
package com.vivo.ic.jsonparser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Null-safe reads of JSON fields: the key first, then the object, then the value used when the field is missing. */
public class JsonParserUtil {

    public static String getString(String key, JSONObject json) {
        return getString(key, json, "");
    }

    public static String getString(String key, JSONObject json, String defaultValue) {
        // A key that holds JSON null also yields defaultValue here; otherwise optString coerces
        // non-strings, so a number 12 comes back as "12".
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return defaultValue;
        }
        return json.optString(key, defaultValue);
    }

    public static int getInt(String key, JSONObject json) {
        return getInt(key, json, 0);
    }

    public static int getInt(String key, JSONObject json, int defaultValue) {
        // Only absence is checked here, and optInt coerces what it can: "7" gives 7, 7.9 gives 7,
        // and anything else falls back to defaultValue.
        if (json == null || key == null || !json.has(key)) {
            return defaultValue;
        }
        return json.optInt(key, defaultValue);
    }

    public static long getLong(String key, JSONObject json) {
        return getLong(key, json, 0L);
    }

    public static long getLong(String key, JSONObject json, long defaultValue) {
        if (json == null || key == null || !json.has(key)) {
            return defaultValue;
        }
        return json.optLong(key, defaultValue);
    }

    public static float getFloat(String key, JSONObject json) {
        return getFloat(key, json, 0f);
    }

    public static float getFloat(String key, JSONObject json, float defaultValue) {
        if (json == null || key == null || !json.has(key)) {
            return defaultValue;
        }
        // The value is read as a double and narrowed, so digits beyond float precision are lost.
        return (float) json.optDouble(key, defaultValue);
    }

    public static JSONObject getObject(String key, JSONObject json) {
        if (json == null || key == null) {
            return null;
        }
        // Returns null, not a fallback, when the key is missing or holds something other than an
        // object.
        return json.optJSONObject(key);
    }

    public static JSONArray getJSONArray(String key, JSONObject json) {
        if (json == null || key == null) {
            return null;
        }
        return json.optJSONArray(key);
    }

    public static List<String> getStringArray(String key, JSONObject json) {
        // A missing or non-array field gives null, while an empty JSON array gives an empty list,
        // so callers must tell the two apart.
        JSONArray array = getJSONArray(key, json);
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
