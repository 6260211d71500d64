/*
 * Reads and writes booleans in a private SharedPreferences file named mmkv. The file is reached
 * through SdkCore's context, which is used directly and so must already be set.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.SdkCore;

/** Flags kept across restarts, in the application's SharedPreferences. */
public class MmkvStore {
    private static SharedPreferences prefs() {
        return SdkCore.getInstance().getContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the new value can be read from memory at
        // once.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }
}
