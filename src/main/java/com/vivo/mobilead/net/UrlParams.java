/*
 * Builds query strings for network requests and fills the parameter map they are built from.
 * appendParams walks a map and hands each pair to appendParam, which URL-encodes key and value
 * through appendEncodedParam; when a value splits on a decoded separator, the first piece goes
 * under the key and the remainder is parsed by parseQuery and fed back into appendParams, so the
 * two methods recurse. addDeviceInfo fills a caller's map from Build, DeviceInfo,
 * DeviceInfoProvider, SdkManager2 and LocationProvider, passing most values through encodeValue.
 * filterMap copies a chosen subset of keys, and getPermissionStatus reduces location checks to a
 * code from 0 to 7.
 */
package com.vivo.mobilead.net;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.DeviceInfoProvider;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.LocationProvider;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.NetworkTypeUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParams {
    /**
     * Shared zero-length array handed out by getEmptyArray; every caller gets this same instance.
     */
    private static String[] EMPTY_ARRAY = {};

    /**
     * Returns url unchanged when url or params is null; entries with a null key are skipped, and
     * pairs are added in the map's iteration order, which a HashMap does not fix.
     */
    public static String appendParams(String url, Map<String, String> params) {
        if ((url != null) && (params != null)) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null) {
                    url = appendParam(url, key, value);
                }
            }
            // After all pairs are added, the url is checked for one decoded substring and, if it
            // is absent, the first match of a second decoded text is replaced; replaceFirst reads
            // that text as a regular expression and gives $ and backslash special meaning in the
            // replacement.
            if (!url.contains(XorStringDecoder.decodeXor(new byte[]{}, 172))) {
                url = url.replaceFirst(XorStringDecoder.decodeXor(new byte[]{}, 189), StringDecryptor.decodeAndDecrypt(new byte[]{}, 83));
            }
        }
        return url;
    }

    /**
     * A null key returns url as is; if encoding key or value throws, the stack trace is printed
     * and the raw text is used instead.
     */
    private static String appendEncodedParam(String url, String key, String value) {
        if (key == null) {
            return url;
        }
        try {
            key = URLEncoder.encode(key, XorStringDecoder.decodeXor(new byte[]{}, 183));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (value != null) {
            try {
                value = URLEncoder.encode(value, XorStringDecoder.decodeXor(new byte[]{}, 250));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // A null value is not encoded, and string concatenation writes it as the text "null".
        return url + XorStringDecoder.decodeXor(new byte[]{}, 90) + key + StringDecryptor.decodeAndDecrypt(new byte[]{}, 86) + value;
    }

    /**
     * Returns a new HashMap, empty for null or blank input; each match of a decoded pattern gives
     * group 1 as key and group 2 as value, and a repeated key keeps the last value found.
     */
    private static Map<String, String> parseQuery(String str) {
        Map<String, String> queryMap = new HashMap<String, String>();
        if (str != null && str.trim().length() > 0) {
            Matcher matcher = Pattern.compile(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243)).matcher(str);
            while (matcher.find()) {
                queryMap.put(matcher.group(1), matcher.group(2));
            }
        }
        return queryMap;
    }

    /**
     * Appends the key and value to the url. When the value splits into several
     * parts, only the first part is used as the value and the rest is parsed
     * as further parameters that are appended as well.
     */
    public static String appendParam(String url, String key, String value) {
        // A null or empty key adds nothing.
        if (TextUtils.isEmpty(key)) {
            return url;
        }
        String[] split = null;
        // Split only non-blank values; the split argument is a regular expression, and trailing
        // empty pieces are dropped, so a value whose only separator is at its end yields one
        // piece.
        if (value != null && value.trim().length() > 0) {
            split = value.split(XorStringDecoder.decodeXor(new byte[]{}, 92));
        }
        // With no separator the value is appended whole.
        if (split == null || split.length <= 1) {
            return appendEncodedParam(url, key, value);
        }
        // Skips the first piece plus one character, so it assumes the matched separator is one
        // character long; for a 10-character value whose first piece is 3 characters, the
        // remainder is characters 4 to 9.
        value = value.substring(split[0].length() + 1);
        Map<String, String> queryMap = parseQuery(value);
        // The remainder goes back through appendParams, which calls appendParam per entry, so
        // nested values split again and the final replace step of appendParams runs at every
        // level.
        return appendParams(appendEncodedParam(url, key, split[0]), queryMap);
    }

    /**
     * Does nothing for a null map; all puts share one try block, so an exception leaves the keys
     * put so far and skips the rest.
     */
    public static void addDeviceInfo(Map<String, String> params) {
        if (params == null) {
            return;
        }
        try {
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206), encodeValue(Build.VERSION.RELEASE));
            params.put(XorStringDecoder.decodeXor(new byte[]{}, 226), encodeValue(String.valueOf(Build.VERSION.SDK_INT)));
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 194), encodeValue(String.valueOf(Build.MANUFACTURER)));
            params.put(XorStringDecoder.decodeXor(new byte[]{}, 216), encodeValue(String.valueOf(System.currentTimeMillis())));
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), SystemUtils.getProductName());
            // With no context every context-dependent entry is skipped, while the entries after
            // this block are still put.
            Context context = SdkManager2.getInstance().getContext();
            if (context != null) {
                params.put(XorStringDecoder.decodeXor(new byte[]{}, 158), encodeValue(String.valueOf(DeviceInfo.getInstance(context).getSdkVersion())));
                params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 119), encodeValue(String.valueOf(DeviceInfo.getInstance(context).getSdkVersionName())));
                params.put(XorStringDecoder.decodeXor(new byte[]{}, 198), encodeValue(DeviceInfo.getInstance(context).getPackageName()));
                params.put(XorStringDecoder.decodeXor(new byte[]{}, 142), String.valueOf(DeviceInfo.getInstance(context).getNetType()));
                params.put(XorStringDecoder.decodeXor(new byte[]{}, 151), String.valueOf(DeviceInfo.getInstance(context).getScreenType()));
                // Fetches the context from SdkManager2 again rather than using the local variable.
                params.put(XorStringDecoder.decodeXor(new byte[]{}, 204), encodeValue(String.valueOf(NetworkTypeUtil.getNetworkType2(SdkManager2.getInstance().getContext()))));
                params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14), encodeValue(DeviceInfo.getInstance(context).getDeviceVersionInfo()));
                params.put(XorStringDecoder.decodeXor(new byte[]{}, 165), DeviceInfoProvider.getInstance().getGatedScene14());
                // Locale and mac address are put only when non-empty.
                String locale = DeviceInfo.getInstance(context).getLocale();
                if (!TextUtils.isEmpty(locale)) {
                    params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 187), encodeValue(locale));
                }
                String macAddress = DeviceInfoProvider.getInstance().getMacAddress();
                if (!TextUtils.isEmpty(macAddress)) {
                    params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 223), encodeValue(macAddress));
                }
                params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 236), DeviceInfo.getInstance(context).getDeviceId());
                params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 113), String.valueOf(DeviceInfo.getInstance(context).getCacheTime()));
                params.put(XorStringDecoder.decodeXor(new byte[]{}, 221), String.valueOf(DeviceInfo.getInstance(context).getNetworkType()));
                params.put(XorStringDecoder.decodeXor(new byte[]{}, 155), DeviceInfo.getInstance(context).getImei());
                params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130), String.valueOf(getPermissionStatus(context)));
            }
            // Fixed values that do not depend on the device.
            params.put(XorStringDecoder.decodeXor(new byte[]{}, 211), String.valueOf(6244));
            params.put(XorStringDecoder.decodeXor(new byte[]{}, 125), StringDecryptor.decodeAndDecrypt(new byte[]{}, 105));
            params.put(XorStringDecoder.decodeXor(new byte[]{}, 246), String.valueOf(3));
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 112), StringDecryptor.decodeAndDecrypt(new byte[]{}, 187));
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 41), encodeValue(String.valueOf(SdkManager2.getInstance().getAppId())));
            // imei stays empty without a context; an empty gated value, or one equal to a decoded
            // marker, falls back to SdkManager's value.
            String imei = "";
            if (context != null) {
                imei = DeviceInfoProvider.getInstance().getGatedImei();
            }
            if (TextUtils.isEmpty(imei) || StringDecryptor.decodeAndDecrypt(new byte[]{}, 215).equals(imei)) {
                imei = SdkManager.getInstance().getImei();
                if (context != null) {
                    // checkSelfPermission returns 0 for a granted permission, so the flag is 1
                    // when granted and 0 otherwise; it is put only on the fallback path.
                    int permission = context.checkSelfPermission(XorStringDecoder.decodeXor(new byte[]{}, 108)) == 0 ? 1 : 0;
                    params.put(XorStringDecoder.decodeXor(new byte[]{}, 160), String.valueOf(permission));
                }
            }
            // Uses the same key expression as the mac address entry, so the later put replaces the
            // earlier one.
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 223), encodeValue(imei));
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 200), encodeValue(DeviceInfoProvider.getInstance().getGatedAndroidId()));
            // The pixels-per-inch entry is omitted when the value is 0.
            if (DeviceInfo2.getPixelsPerInch() != 0L) {
                params.put(XorStringDecoder.decodeXor(new byte[]{}, 103), String.valueOf(DeviceInfo2.getPixelsPerInch()));
            }
            // Each location entry is put only when non-empty, and the start time only alongside
            // the second location string when a context exists.
            String locationStr = DeviceInfoProvider.getInstance().getGatedScene13();
            if (!TextUtils.isEmpty(locationStr)) {
                params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 5), locationStr);
            }
            String locationStr2 = DeviceInfoProvider.getInstance().getLocationString();
            if (!TextUtils.isEmpty(locationStr2)) {
                params.put(XorStringDecoder.decodeXor(new byte[]{}, 98), encodeValue(locationStr2));
                if (context != null) {
                    params.put(XorStringDecoder.decodeXor(new byte[]{}, 239), String.valueOf(DeviceInfo.getInstance(context).getStartTime()));
                }
            }
            // These gated values are put without encoding; a HashMap stores a null value as given.
            params.put(XorStringDecoder.decodeXor(new byte[]{}, 101), DeviceInfoProvider.getInstance().getGatedOaid());
            params.put(XorStringDecoder.decodeXor(new byte[]{}, 19), DeviceInfoProvider.getInstance().getGatedScene11());
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 169), DeviceInfoProvider.getInstance().getGatedSpecial());
            params.put(XorStringDecoder.decodeXor(new byte[]{}, 122), String.valueOf(DeviceInfoProvider.getInstance().getPersonalRecommendFlag()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On any exception the input is returned unencoded.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, XorStringDecoder.decodeXor(new byte[]{}, 37));
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Always returns a new map, empty when either input is null or empty; keys missing from map
     * are skipped, and a key listed twice is copied once.
     */
    public static Map<String, String> filterMap(Map<String, String> map, String[] params) {
        Map<String, String> result = new HashMap<String, String>();
        if (map == null || map.isEmpty() || params == null || params.length <= 0) {
            return result;
        }
        for (String str : params) {
            if (map.containsKey(str)) {
                result.put(str, map.get(str));
            }
        }
        return result;
    }

    /**
     * Returns the shared instance instead of allocating a new array.
     */
    public static String[] getEmptyArray() {
        return EMPTY_ARRAY;
    }

    // Returns a status code for the first of the checks below that applies.
    private static int getPermissionStatus(Context context) {
        // Order decides the code: 0 when a controller exists and disallows location, 1 when
        // neither decoded permission is granted, 2 when location is disabled, 3 when no provider
        // is listed.
        if (DeviceInfoProvider.getInstance().hasController() && !DeviceInfoProvider.getInstance().isLocationAllowed()) {
            Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 223), XorStringDecoder.decodeXor(new byte[]{}, 180));
            return 0;
        }
        if (context.checkSelfPermission(StringDecryptor.decodeAndDecrypt(new byte[]{}, 193)) != 0
                && context.checkSelfPermission(StringDecryptor.decodeAndDecrypt(new byte[]{}, 47)) != 0) {
            Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 179), StringDecryptor.decodeAndDecrypt(new byte[]{}, 86));
            return 1;
        }
        if (LocationProvider.isLocationDisabled(context)) {
            Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 57), StringDecryptor.decodeAndDecrypt(new byte[]{}, 84));
            return 2;
        }
        if (LocationProvider.getProviders(context).isEmpty()) {
            Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 173), XorStringDecoder.decodeXor(new byte[]{}, 57));
            return 3;
        }
        // State 4 maps straight to code 4.
        int gpsState = LocationProvider.locationState;
        if (4 == gpsState) {
            Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), XorStringDecoder.decodeXor(new byte[]{}, 70));
            return 4;
        }
        // States 5 and 6 are reported only once per change, because the flag is cleared here; a
        // later call in the same state falls through to 7.
        if ((gpsState == 5 || gpsState == 6) && LocationProvider.stateChanged) {
            LocationProvider.stateChanged = false;
            Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 70), LocationProvider.locationState == 5 ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 186) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 107));
            return LocationProvider.locationState;
        }
        Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 50), StringDecryptor.decodeAndDecrypt(new byte[]{}, 12));
        // Any other state, including 5 or 6 with the flag already cleared, gives 7.
        return 7;
    }
}
