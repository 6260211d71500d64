/*
 * The answer is exactly what AdSdkDetector.isTtSdkPresent returns, with no further condition.
 */
package com.vivo.mobilead.util;

/** Whether the first third-party network's SDK can load ads here: it is in the app and switched on. */
public final class AdLoadChecker {

    private AdLoadChecker() {
    }

    public static boolean isAvailable() {
        return AdSdkDetector.isTtSdkPresent();
    }
}
