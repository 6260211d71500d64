/*
 * Static checks that classify the device by comparing Build.MANUFACTURER, Build.BRAND and, in one
 * check, Build.DISPLAY against decoded strings, plus lookups of values through a static method
 * found by reflection. Each isVendor check is an OR chain, so one matching field is enough. The
 * reflection helper getReflectedValue turns every failure and every null result into an empty
 * string. The hasReflectedValue checks and isVendor137 read that empty string as absent.
 */
package com.vivo.mobilead.log;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class RomUtils {

    // Calls a static (String, String) method looked up by reflection; returns "" on failure.
    public static String getReflectedValue(String key, String defaultValue) {
        String value = null;
        try {
            // The class name and the method name are both decoded at call time. If the class or
            // method cannot be found, an exception is thrown and handled by the catch below.
            final String className = XorStringDecoder.decode(new byte[]{}, 142);
            Class<?> baseClass = Class.forName(className);
            String methodName = XorStringDecoder.decode(new byte[]{}, 129);

            // (key, default)
            Method method = baseClass.getMethod(methodName, String.class, String.class);
            // For a static method Method.invoke ignores the receiver argument; key and
            // defaultValue are passed through in that order, and the result is cast to String.
            value = (String) method.invoke(baseClass, key, defaultValue);
        } catch (Throwable t) {
            Logger.log(XorStringDecoder.decode(new byte[]{}, 253) + t);
        }
        // A null returned by the invoked method and a caught failure both end here, so callers
        // always get a non-null string.
        if (value == null) {
            return "";
        }
        return value;
    }

    public static boolean isVendor159() {
        return Build.MANUFACTURER.equalsIgnoreCase(XorStringDecoder.decode(new byte[]{}, 159)) || Build.BRAND.equalsIgnoreCase(XorStringDecoder.decode(new byte[]{}, 112));
    }

    /**
     * True only when the reflected lookup for a decoded key returns a non-empty string; any
     * failure inside the lookup gives false.
     */
    public static boolean hasReflectedValue206() {
        return !TextUtils.isEmpty(getReflectedValue(XorStringDecoder.decode(new byte[]{}, 206), ""));
    }

    public static boolean isVendor223() {
        return Build.MANUFACTURER.equalsIgnoreCase(XorStringDecoder.decode(new byte[]{}, 223)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 229)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65));
    }

    public static boolean isVendor58() {
        return Build.MANUFACTURER.equalsIgnoreCase(XorStringDecoder.decode(new byte[]{}, 58)) ||
                Build.BRAND.equalsIgnoreCase(XorStringDecoder.decode(new byte[]{}, 146)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 194));
    }

    public static boolean isVendor242() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 242)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 15)) ||
                Build.DISPLAY.toUpperCase().contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 191));
    }

    public static boolean hasReflectedValue75() {
        return !TextUtils.isEmpty(getReflectedValue(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75), ""));
    }

    public static boolean isVendor141() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 141)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 179));
    }

    public static boolean isVendor116() {
        return Build.MANUFACTURER.equalsIgnoreCase(XorStringDecoder.decode(new byte[]{}, 116)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 94));
    }

    public static boolean isVendor22() {
        return Build.MANUFACTURER.equalsIgnoreCase(XorStringDecoder.decode(new byte[]{}, 22)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 31));
    }

    public static boolean isVendor137() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 137)) ||
                Build.BRAND.equalsIgnoreCase(XorStringDecoder.decode(new byte[]{}, 93)) ||
                Build.BRAND.equalsIgnoreCase(XorStringDecoder.decode(new byte[]{}, 44)) ||
                !TextUtils.isEmpty(getReflectedValue(XorStringDecoder.decode(new byte[]{}, 87), ""));
    }

    public static boolean isVendor147() {
        return Build.MANUFACTURER.equalsIgnoreCase(XorStringDecoder.decode(new byte[]{}, 147)) ||
                Build.BRAND.equalsIgnoreCase(XorStringDecoder.decode(new byte[]{}, 146));
    }

    public static boolean isManufacturerLike207() {
        String manufacture = Build.MANUFACTURER;
        // Guards the lower-casing below, so a null or empty manufacturer returns false.
        if (TextUtils.isEmpty(manufacture)) {
            return false;
        }
        // The manufacturer is lower-cased and must either contain the first decoded text or start
        // with the second, which comes from the same decode call that hasReflectedValue75 uses.
        return manufacture.toLowerCase().contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 207)) ||
                manufacture.toLowerCase().startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75));
    }

    public static boolean isVendor5() {
        return Build.MANUFACTURER.equalsIgnoreCase(XorStringDecoder.decode(new byte[]{}, 5)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 61)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 22));
    }

    public static boolean isVendor148() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 148)) ||
                Build.BRAND.equalsIgnoreCase(XorStringDecoder.decode(new byte[]{}, 40));
    }

}
