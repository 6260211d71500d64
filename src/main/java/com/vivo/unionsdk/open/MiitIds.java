/*
 * Reads the three stored ids from the SDK preferences into a fresh DeviceIdInfo. A null context or
 * a missing key gives an empty string instead of null.
 */
package com.vivo.unionsdk.open;

import android.content.Context;

import com.vivo.unionsdk.deviceid.DeviceIdInfo;
import com.vivo.unionsdk.deviceid.IdPreferences;

/** The device's advertising ids (OAID, VAID, AAID) as the SDK last stored them. */
public class MiitIds {
    public static IdInfo getDeviceAvalidIds(Context context) {
        if (context == null) {
            return new DeviceIdInfo("", "", "");
        }
        IdPreferences prefs = new IdPreferences(context);
        return new DeviceIdInfo(prefs.getString("oaid", ""), prefs.getString("vaid", ""), prefs.getString("aaid", ""));
    }
}
