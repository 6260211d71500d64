/*
 * Holds SDK state that outlives a single ad. Settings live in a private SharedPreferences file
 * reached through the context that SdkManager2 holds; alongside them are in-memory switches, a
 * stale flag for the network type and a set of known request ids. Every preference helper here
 * catches the IllegalStateException that getPreferences throws before the SDK has a context. Until
 * init, reads therefore return their defaults and writes are lost. getInstance(Context) supplies
 * SdkManager2's context on first use when init has not run.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.ad.model.LinkInfo;

import java.util.HashSet;
import java.util.Set;

/** The ad SDK's stored settings (preferences) and the switches the served configuration sets. */
public class SdkManager {

    private static final String PREFS_NAME = "ad_sdk_settings";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_CACHE_TIME = "package_cache_time";
    private static final String KEY_CONFIG_TIME = "config_time";
    private static final String KEY_COUNT_LIMIT = "count_limit";
    private static final String KEY_DURATION_LIMIT = "duration_limit";

    private static volatile SdkManager instance;

    /**
     * Guarded by locking on the set itself. Nothing in this class removes ids, so the set only
     * grows.
     */
    private final Set<String> requestIds = new HashSet<>();
    /**
     * Volatile because one thread may clear it while another reads it. It starts true so that the
     * first check asks for a refresh.
     */
    private volatile boolean networkTypeStale = true;
    private boolean enabled = true;
    private boolean cacheEnabled = true;
    private boolean preloadEnabled = true;
    private int reportFlags = -1;

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public static SdkManager getInstance(Context context) {
        // SdkManager2 is filled only when it has no context yet, and its current app id is reused,
        // so an earlier init is never overwritten.
        if (context != null && SdkManager2.getInstance().getContext() == null) {
            SdkManager2.getInstance().init(context, SdkManager2.getInstance().getAppId());
        }
        return getInstance();
    }

    /** The SDK's preferences, or an empty in-memory set before the SDK has a context. */
    public static SharedPreferences getPreferences() {
        Context context = SdkManager2.getInstance().getContext();
        if (context == null) {
            // The helpers in this class catch this as a RuntimeException and fall back to
            // defaults; outside callers get the exception.
            throw new IllegalStateException("ad SDK not started");
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return SdkManager2.getInstance().getContext();
    }

    public int getInt(String key, int defaultValue) {
        try {
            return getPreferences().getInt(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public void putInt(String key, int value) {
        try {
            // apply writes to disk in the background, but later reads through the same preferences
            // see the new value at once.
            getPreferences().edit().putInt(key, value).apply();
        } catch (RuntimeException ignored) {
            // not started: nothing to keep it in
        }
    }

    private long getLong(String key, long defaultValue) {
        try {
            return getPreferences().getLong(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    private void putLong(String key, long value) {
        try {
            getPreferences().edit().putLong(key, value).apply();
        } catch (RuntimeException ignored) {
            // not started: nothing to keep it in
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public int getReportFlags() {
        return reportFlags;
    }

    public void updateConfigTime(long time) {
        // Zero or negative times are ignored, and the stored time stays as it was.
        if (time > 0) {
            putLong(KEY_CONFIG_TIME, time);
        }
    }

    public void setCountLimit(int countLimit) {
        putInt(KEY_COUNT_LIMIT, countLimit);
    }

    public void setDurationLimit(int durationLimit) {
        putInt(KEY_DURATION_LIMIT, durationLimit);
    }

    public void setCacheTime(long cacheTime) {
        putLong(KEY_CACHE_TIME, cacheTime);
    }

    public long getCacheTime() {
        // 0 when never set, or before the SDK has a context.
        return getLong(KEY_CACHE_TIME, 0L);
    }

    public String getCachedDeviceId() {
        try {
            // Empty rather than null, both when nothing is stored and when the SDK has not
            // started.
            return getPreferences().getString(KEY_DEVICE_ID, "");
        } catch (RuntimeException e) {
            return "";
        }
    }

    public String getImei() {
        // Returns the stored device id under another name; it does not read any hardware id.
        return getCachedDeviceId();
    }

    /** True until the network type has been read once. */
    public boolean shouldRefreshNetworkType() {
        return networkTypeStale;
    }

    public void onNetworkTypeRefreshed() {
        // One-way: nothing in this class sets the flag back to true, so after the first refresh
        // shouldRefreshNetworkType stays false.
        networkTypeStale = false;
    }

    /** Remembers an ad request's id so a click on its ads can be told from a stray one. */
    public void addRequest(String requestId) {
        // Null or empty ids are never stored, and isValidRequest rejects them as well.
        if (!TextUtils.isEmpty(requestId)) {
            synchronized (requestIds) {
                requestIds.add(requestId);
            }
        }
    }

    public boolean isValidRequest(String requestId) {
        synchronized (requestIds) {
            // HashSet is not thread-safe, so reads lock the same monitor that addRequest uses.
            return !TextUtils.isEmpty(requestId) && requestIds.contains(requestId);
        }
    }

    public boolean isAvailable() {
        // True once SdkManager2 has a context, whether from init or from getInstance(Context).
        return getContext() != null;
    }

    /** Opens a link strategy's url with the app it names; false when nothing takes it. */
    public boolean openStrategy(LinkInfo linkInfo) {
        Context context = getContext();
        // Returns false without trying when the SDK has no context or the link has no url.
        if (context == null || linkInfo == null || TextUtils.isEmpty(linkInfo.url)) {
            return false;
        }
        try {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(linkInfo.url));
            if (!TextUtils.isEmpty(linkInfo.name)) {
                // A package name limits the intent to that app; without one, the system picks any
                // app that handles the url.
                intent.setPackage(linkInfo.name);
            }
            // The context is the application context that SdkManager2 keeps, and starting an
            // activity from it without this flag throws.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // A missing handler and a malformed url both end here and give false.
            return false;
        }
    }
}
