/*
 * Process-wide singleton over the private preferences file "union_plugin". The "installed" entry
 * holds the installed plugin's UpdateInfo as JSON, and per-package boolean flags mark updates to
 * skip. getInstance and from return the same instance.
 */
package com.vivo.unionsdk.update;

import android.content.Context;
import android.content.SharedPreferences;

/** The installed plugin client's record, and the updates the player chose to skip. */
public class PluginRegistry {
    private static PluginRegistry instance;
    private final SharedPreferences prefs;

    private PluginRegistry(Context context) {
        // Uses the application context so the singleton does not pin the first caller's activity.
        prefs = context.getApplicationContext().getSharedPreferences("union_plugin", Context.MODE_PRIVATE);
    }

    public static synchronized PluginRegistry getInstance(Context context) {
        // Synchronized on the class, so concurrent first calls still create a single instance.
        if (instance == null) {
            instance = new PluginRegistry(context);
        }
        return instance;
    }

    public static PluginRegistry from(Context context) {
        return getInstance(context);
    }

    public UpdateInfo getUpdateInfo() {
        String json = prefs.getString("installed", null);
        // Null when nothing was ever registered; otherwise the stored JSON is parsed by
        // UpdateInfo.fromJson.
        return json == null ? null : UpdateInfo.fromJson(json);
    }

    public void register(UpdateInfo info) {
        // apply writes to disk asynchronously, but later reads through the same preferences see
        // the new value at once.
        prefs.edit().putString("installed", UpdateInfo.toJson(info)).apply();
    }

    public boolean isIgnored(String packageName) {
        // A null package is never ignored. A missing "ignored_" + name flag counts as false.
        return packageName != null && prefs.getBoolean("ignored_" + packageName, false);
    }
}
