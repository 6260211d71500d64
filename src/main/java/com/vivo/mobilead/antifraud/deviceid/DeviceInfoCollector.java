/*
 * Builds one JSON string of device and app details for the anti-fraud report. collect reads the
 * shared context from ContextHolder and the option from VivoAntiFraud, then sends every value
 * through put, which drops keys in the option's disabled set and, through putOpt, null values.
 * Stored ids come from DeviceIdManager2 through a ReportCallback. The two bits of featureType
 * switch on the location group and the extended group. A JSONException or RuntimeException
 * anywhere outside the guarded id read makes the whole result an empty string instead of a partial
 * object.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.cellinfo.ReflectInfo;
import com.vivo.mobilead.antifraud.cellinfo.ReflectiveValueReader;
import com.vivo.mobilead.antifraud.cellinfo.RootDetector;
import com.vivo.mobilead.antifraud.cellinfo.SensorListCollector;
import com.vivo.mobilead.antifraud.cellinfo.StickyBroadcastInfo;
import com.vivo.mobilead.antifraud.cellinfo.UidNameCollector;
import com.vivo.mobilead.antifraud.oaid.OaidHelper;
import com.vivo.mobilead.antifraud.report.ContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Gathers the device info the anti-fraud server is sent, as JSON. Feature bit 1 adds the last
 * known location, bit 2 the extended set (sensors, battery, system values); a key in the
 * option's not-collect set is left out.
 */
public final class DeviceInfoCollector {
    /**
     * Bit values for featureType, tested independently, so 3 (0x1 | 0x2) asks for both location
     * and the extended set.
     */
    public static final int FEATURE_GPS = 0x1;
    public static final int FEATURE_EXTENDED = 0x2;
    /**
     * Created eagerly; the class has no instance fields, so the shared instance carries no state
     * between calls.
     */
    private static final DeviceInfoCollector INSTANCE = new DeviceInfoCollector();

    public static DeviceInfoCollector getInstance() {
        return INSTANCE;
    }

    /** The device id stored earlier by this or another store, or "". */
    public String getLocalInfo() {
        return DeviceIdManager2.getInstance().readFirstAvailable();
    }

    public String collect(int featureType) {
        // Either may be null; the checks below skip appId and the context-based keys instead of
        // failing.
        Context context = ContextHolder.context;
        VivoAntiFraud.VivoOption option = VivoAntiFraud.option;
        // A null option or a null disabled set both become an empty set, so put can call contains
        // without a null check; a set holding "oaid" removes only that key.
        Set<String> skip = option == null || option.getDisabledFeatures() == null
                ? Collections.<String>emptySet() : option.getDisabledFeatures();
        JSONObject info = new JSONObject();
        try {
            put(info, skip, "model", Build.MODEL);
            put(info, skip, "brand", Build.BRAND);
            put(info, skip, "osVersion", Build.VERSION.RELEASE);
            put(info, skip, "sdkInt", Build.VERSION.SDK_INT);
            put(info, skip, "fingerprint", RootDetector.buildFingerprint(Build.MODEL, Build.TAGS));
            if (option != null) {
                put(info, skip, "appId", option.getAppId());
            }
            if (context != null) {
                put(info, skip, "packageName", context.getPackageName());
                put(info, skip, "oaid", new OaidHelper(context).getOaid());
            }
            // The callback's content is turned into JSON even when the fill stops early.
            ReportCallback ids = new ReportCallback();
            try {
                DeviceIdManager2.getInstance().fillDeviceInfo(ids);
            } catch (RuntimeException readFailed) {
                // an id that fails to read leaves it and the ones after it out
            }
            put(info, skip, "ids", ids.toJson());
            // Location also needs a context, because lastLocation checks the permission and
            // fetches the system service through it.
            if ((featureType & FEATURE_GPS) != 0 && context != null) {
                put(info, skip, "location", lastLocation(context));
            }
            if ((featureType & FEATURE_EXTENDED) != 0) {
                put(info, skip, "sensors", new JSONArray(SensorListCollector.getSensorList()));
                // The raw Map casts let JSONObject wrap each collector's map whatever its generic
                // type; a RuntimeException from any collector is caught below and empties the
                // whole result.
                put(info, skip, "battery", new JSONObject((Map) OaidHelper.getBatteryStatus()));
                put(info, skip, "stickyExtras", new JSONObject((Map) StickyBroadcastInfo.getIntExtras()));
                put(info, skip, "buildFields", new JSONObject((Map) ReflectInfo.getFieldValues(true)));
                put(info, skip, "systemValues", new JSONObject((Map) ReflectiveValueReader.readValues()));
                ReportCallback names = new ReportCallback();
                // Filled like the id read but with no try of its own, so a failure here also ends
                // in the empty result.
                UidNameCollector.reportUidName(names);
                put(info, skip, "uid", names.toJson());
            }
        } catch (JSONException | RuntimeException e) {
            // One failing step discards everything gathered so far.
            return "";
        }
        return info.toString();
    }

    /**
     * Single gate for every key: a skipped key is never written, and putOpt ignores a null value,
     * so a null location or oaid produces no key at all.
     */
    private static void put(JSONObject info, Set<String> skip, String key, Object value) throws JSONException {
        if (!skip.contains(key)) {
            info.putOpt(key, value);
        }
    }

    private static String lastLocation(Context context) {
        // Without coarse location permission no lookup is tried, and the null return becomes an
        // absent key in put.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider's cached fix is read and no new fix is requested, so the value
        // is null when no fix is cached.
        Location location = manager == null ? null : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // Formatted as "lat,lon" with Java's default double-to-string conversion, e.g. 52.5 and
        // 13.4 give "52.5,13.4".
        return location == null ? null : location.getLatitude() + "," + location.getLongitude();
    }
}
