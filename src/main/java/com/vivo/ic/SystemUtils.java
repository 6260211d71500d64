/*
 * Static helpers that read device facts from Build and from the telephony service.
 */
package com.vivo.ic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/** Facts about the phone: its maker, its product name and its IMEI. */
public final class SystemUtils {
    private SystemUtils() {
    }

    public static boolean isVivoPhone() {
        // True when either the manufacturer or the brand is "vivo", compared ignoring case.
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public static String getProductName() {
        return Build.MODEL;
    }

    /** The IMEI, or "" without the phone-state permission or a phone. */
    public static String getImei(Context context) {
        // Without the runtime permission the telephony call would throw, so it returns "" before
        // trying; checkSelfPermission needs API 23 and getImei API 26.
        if (context == null || context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
