/*
 * Wraps one private SharedPreferences file that both stores and reads string values. Every value
 * written through putAll is turned into a string, so callers read it back with getString.
 */
package com.vivo.unionsdk.deviceid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The SDK's own preferences: device ids and the remote config values. */
public class IdPreferences {
    private final SharedPreferences prefs;

    public IdPreferences(Context context) {
        prefs = context.getSharedPreferences("union_sdk_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    /**
     * Writes all entries through one editor and one apply, so they land together. Keys and
     * non-null values go through String.valueOf, so Integer 3 becomes "3". A null value is passed
     * as null, which the editor treats as removing that key.
     */
    public void putAll(Map<?, ?> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            editor.putString(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        editor.apply();
    }
}
