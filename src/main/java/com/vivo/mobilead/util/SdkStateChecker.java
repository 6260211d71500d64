package com.vivo.mobilead.util;

import com.vivo.mobilead.manager.SdkManager;

/** Whether the ad SDK is set up (it has the host's context). */
public final class SdkStateChecker {
    private SdkStateChecker() {
    }

    public static boolean isAvailable() {
        return SdkManager.getInstance().isAvailable();
    }
}
