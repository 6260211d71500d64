package com.kwad.sdk.api;

/** Stand-in for another ad network's SDK entry: only its version query, answering its own version. */
public final class KsAdSDK {
    private static final String SDK_VERSION = "3.3.40";

    private KsAdSDK() {
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
