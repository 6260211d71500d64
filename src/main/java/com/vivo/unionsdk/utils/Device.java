/*
 * Static device lookups: the model from Build, the IMEI via TelephonyManager, and an id bundle
 * delegated to MiitIds.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.open.MiitIds;

/** Device model and ids. */
public class Device {
    public static String getProductName() {
        return Build.MODEL;
    }

    /** The IMEI where the app may read it, else "". */
    public static String getImei(Context context) {
        // Any exception, such as a SecurityException without phone permission, yields "" rather
        // than null, so callers never see null here.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static IdInfo getDeviceAvalidIds(Context context) {
        return MiitIds.getDeviceAvalidIds(context);
    }
}
