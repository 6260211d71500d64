package com.vivo.mobilead.util;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Whether the distributing network's SDK can load ads: its ad manager is there. */
public final class AdLoadChecker {
    private AdLoadChecker() {
    }

    public static boolean isAvailable() {
        try {
            return TTAdSdk.getAdManager() != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
