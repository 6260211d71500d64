/*
 * Builds string maps of request parameters. There is a two-entry base map, a helper that adds
 * location values to an existing or new map, and a larger map describing one ad item. The larger
 * map carries elapsed times and optional Base64 text, and has the base map merged in. Every value
 * is stored as a string.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.parser.BaseParser;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    /**
     * Holds str and the decimal form of i under two keys.
     */
    public static Map<String, String> buildBaseParams(String str, int i) {
        Map<String, String> map = new HashMap();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 173), str);
        str = String.valueOf(i);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 76), str);
        return map;
    }

    /**
     * Creates a new map when given null; the three doubles are stored through string
     * concatenation, so 31.5 becomes "31.5".
     */
    public static Map<String, String> addLocationParams(double d, double d2, double d3, String str,
        Map<String, String> map) {
        if (map == null) {
            map = new HashMap();
        }
        String stringBuilder = "" + d3;
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 26), stringBuilder);
        String dValue = "" + d;
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 17), dValue);
        String d2Value = "" + d2;
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 239), d2Value);
        // The optional text is Base64 encoded with flag 2 (NO_WRAP), so it has no line breaks; it
        // is skipped when null or empty.
        if (!TextUtils.isEmpty(str)) {
            str = Base64.encodeToString(str.getBytes(), 2);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 223), str);
        }
        return map;
    }

    public static Map<String, String> buildRequestParams(AdItem adItem, int i, int i2, String str,
        int i3, String str2, boolean z) {
        Map<String, String> map = new HashMap();
        String typeInner = adItem.getPageType();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 160), typeInner);
        String targetUrl = adItem.getTargetUrl();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32), targetUrl);
        String value = String.valueOf(i2);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 254), value);
        value = adItem.getIconUrl();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 224), value);
        value = String.valueOf(adItem.getMaxShowCount());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 61), value);
        // Only one of these is added: the landing page when ext info exists, otherwise the bid
        // version when bid info exists.
        if (adItem.getExtInfo() != null) {
            value = adItem.getExtInfo().getLandingPage();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 250), value);
        } else if (adItem.getBidInfo() != null) {
            value = adItem.getBidInfo().getVersion();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 244), value);
        }
        // A missing config is sent as -1.
        int configStatus = adItem.getConfig() == null ? -1 : adItem.getConfig().getStatus();
        String valueOf = String.valueOf(configStatus);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 45), valueOf);
        value = String.valueOf(BaseParser.AdSettings.MAIN_ID);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 242), value);
        value = String.valueOf(1);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 14), value);
        value = String.valueOf(i);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 247), value);
        // Template type is left out when z is true.
        if (!z) {
            value = String.valueOf(adItem.getTemplateType());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 124), value);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Both values are milliseconds elapsed: now minus the time parsed from the config name,
        // and now minus the item's timestamp, so an item stamped 1500 ms ago gives "1500".
        long parseInt = AdReportUtil3.parseTimeMillis(adItem.getConfigName());
        String valueOf2 = String.valueOf(currentTimeMillis - parseInt);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 51), valueOf2);
        valueOf2 = String.valueOf(currentTimeMillis - adItem.getTimestamp());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 108), valueOf2);
        if (!TextUtils.isEmpty(str2)) {
            valueOf2 = Base64.encodeToString(str2.getBytes(), 2);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 143), valueOf2);
        }
        // Merged after the item fields, so a matching key from the base map would replace an item
        // value; the fixed pair below is written last.
        map.putAll(buildBaseParams(str, i3));
        String key = StringDecryptor.decodeAndDecrypt(new byte[]{}, 135);
        String keyValue = XorStringDecoder.decodeXor(new byte[]{}, 22);
        map.put(key, keyValue);
        return map;
    }
}
