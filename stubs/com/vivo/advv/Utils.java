package com.vivo.advv;

import android.content.res.Resources;

/*
 * Stand-in for the relocated VirtualView template library (com.vivo.advv, not in the source; the
 * library on Maven Central lives under com.tmall.wireless.vaf and lacks this copy's changes).
 * Only the members the ad SDK calls.
 */
public final class Utils {
    private Utils() {
    }

    /** Density-independent pixels to pixels, on the device's display. */
    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    /** Whether an attribute value is an expression ("${...}") to be evaluated against the data. */
    public static boolean isEL(String value) {
        return value != null && value.startsWith("${") && value.endsWith("}");
    }
}
