/*
 * Accumulates named string values into one JSON object that DeviceInfoCollector embeds in its
 * report; each setter writes one fixed key.
 */
package com.vivo.mobilead.antifraud.deviceid;

import org.json.JSONException;
import org.json.JSONObject;

/** Gathers the stored device ids and the reported names for one device-info report. */
public class ReportCallback {
    private final JSONObject values = new JSONObject();

    private void put(String key, String value) {
        try {
            // putOpt ignores a null value, which leaves any earlier value for that key in place,
            // while a non-null value overwrites it.
            values.putOpt(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void setPackageHash(String value) {
        put("packageHash", value);
    }

    public void setFileId(String value) {
        put("fileId", value);
    }

    public void setDefaultId(String value) {
        put("defaultId", value);
    }

    public void setPathListId(String value) {
        put("pathListId", value);
    }

    public void setPackageId(String value) {
        put("packageId", value);
    }

    public void setExternalFileId(String value) {
        put("externalFileId", value);
    }

    public void setFirstAvailable(String value) {
        put("firstAvailable", value);
    }

    /** A name a collector found (the app's shared user name). */
    public void report(String name) {
        // Every call uses the same key, so only the last reported name remains.
        put("uidName", name);
    }

    public JSONObject toJson() {
        // Returns the live object, so later setter calls still change it.
        return values;
    }
}
