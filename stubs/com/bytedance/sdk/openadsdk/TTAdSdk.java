package com.bytedance.sdk.openadsdk;

/** Stand-in for another ad network's SDK entry: only its manager's version query. */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** The SDK's manager; here it answers its own version. */
    public static final class TTAdManager {
        private static final String SDK_VERSION = "5.1.0.2";

        public String getSDKVersion() {
            return SDK_VERSION;
        }
    }
}
