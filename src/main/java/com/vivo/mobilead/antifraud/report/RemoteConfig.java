/*
 * Immutable pair of settings parsed by fromJson from the configuration server's JSON.
 */
package com.vivo.mobilead.antifraud.report;

import org.json.JSONObject;

/** The anti-fraud settings the configuration server sends. */
public class RemoteConfig {
    private final int maxRetryCount;
    private final boolean extendedCollectEnabled;

    public RemoteConfig(int maxRetryCount, boolean extendedCollectEnabled) {
        this.maxRetryCount = maxRetryCount;
        this.extendedCollectEnabled = extendedCollectEnabled;
    }

    public static RemoteConfig fromJson(JSONObject json) {
        // Missing keys fall back, maxRetryCount to 0 and extendedCollect to true, so an object
        // holding only maxRetryCount 3 gives 3 with extended collection on.
        return new RemoteConfig(json.optInt("maxRetryCount", 0), json.optBoolean("extendedCollect", true));
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public boolean isExtendedCollectEnabled() {
        return extendedCollectEnabled;
    }
}
