/*
 * Availability here comes only from AdSdkDetector.isGdtSdkPresent().
 */
package com.vivo.mobilead.util;

/** Whether the second third-party network's SDK can load ads here: it is in the app and switched on. */
public final class SdkStateChecker {

    private SdkStateChecker() {
    }

    public static boolean isAvailable() {
        return AdSdkDetector.isGdtSdkPresent();
    }
}
