/*
 * Wraps one private SharedPreferences file as a process-wide singleton, so every caller reads and
 * writes the same keys through it. Each getter supplies its own default when a key was never
 * written (false, null, 0 or 0L). Each setter writes through apply(), which returns before the
 * disk write finishes. getStoredId is the exception: it does not read this file but asks
 * AccountStore for the login name.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's stored flags: channel info and state, config update time, device uuid. */
public class ChannelPrefs {
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static ChannelPrefs instance;
    private final SharedPreferences prefs;
    private final Context context;

    private ChannelPrefs(Context context) {
        // Keeps the application context so the singleton does not hold on to an activity passed in
        // by the first caller.
        this.context = context.getApplicationContext();
        prefs = context.getApplicationContext().getSharedPreferences("union_channel", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads racing on the first call still create only one instance.
     */
    public static synchronized ChannelPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelPrefs(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Per-package flag stored under "channel_" plus the package name, so com.example.game reads
     * "channel_com.example.game"; def is returned only when that key was never written.
     */
    public boolean isChannelEnabled(String packageName, boolean def) {
        return prefs.getBoolean("channel_" + packageName, def);
    }

    public String getChannelParams() {
        return prefs.getString("channel_params", null);
    }

    public void saveChannelParams(String params) {
        prefs.edit().putString("channel_params", params).apply();
    }

    public int getChannelState() {
        return prefs.getInt("channel_state", 0);
    }

    public void saveChannelState(int state) {
        prefs.edit().putInt("channel_state", state).apply();
    }

    public long getLastUpdateTime() {
        return prefs.getLong("config_time", 0L);
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong("config_time", time).apply();
    }

    public String getUuid() {
        return prefs.getString("uuid", null);
    }

    public void saveUuid(String uuid) {
        prefs.edit().putString("uuid", uuid).apply();
    }

    /** The account id the player last logged in with. */
    public String getStoredId() {
        return AccountStore.getInstance(context).getLoginName();
    }
}
