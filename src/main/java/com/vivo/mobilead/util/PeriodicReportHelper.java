/*
 * Combines the SDK's collection switch, a 24-hour timer kept in a static field, and a
 * pipe-separated device summary.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.os.Build;

import com.vivo.mobilead.manager.SdkManager2;

/** Paces the daily device report: whether it may be sent, whether a day has passed, and what it says. */
public final class PeriodicReportHelper {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long INTERVAL = 24 * 60 * 60 * 1000L;
    /**
     * Zero until set, so isDue is true on the first check in a process.
     */
    private static volatile long lastReportTime;

    private PeriodicReportHelper() {
    }

    public static boolean isAllowed() {
        return SdkManager2.getInstance().isCollectionAllowed();
    }

    public static boolean isDue() {
        return System.currentTimeMillis() - lastReportTime >= INTERVAL;
    }

    public static void setLastReportTime(long time) {
        lastReportTime = time;
    }

    public static String collect(Context context) {
        // Gives manufacturer|model|API level|package, with an empty last part for a null context.
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT + "|"
                + (context == null ? "" : context.getPackageName());
    }
}
