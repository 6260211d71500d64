/*
 * Keeps one static, volatile timestamp shared by all callers. onAdExposed stamps the current
 * wall-clock time; until then it stays 0.
 */
package com.vivo.mobilead.nnative;

/** Keeps when an ad was last seen on screen, for the SDK's rules on how often ads show. */
public class NativeAdHelper {
    private static volatile long lastExposureTime;

    public static void onAdExposed() {
        lastExposureTime = System.currentTimeMillis();
    }
}
