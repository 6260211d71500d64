/*
 * Thin wrapper over android.util.Log. Every level prefixes the tag with the current LopPrefix name
 * and a dot, so tag "Pay" logs as "SDK.Pay" until init switches the prefix to SDKTOAPK. Messages
 * pass through String.valueOf, so a null message is logged as "null" instead of reaching Log as
 * null.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

/** The SDK's log, with a prefix that tells which side of the service link logs. */
public class LOG {
    public enum LopPrefix {
        SDK, SDKTOAPK
    }

    /** Whether records may log account details. */
    public static boolean DEBUG = false;

    /**
     * Process-wide; init changes the prefix for every later call from any class. Defaults to SDK.
     */
    private static LopPrefix prefix = LopPrefix.SDK;

    public static void init(LopPrefix lopPrefix) {
        prefix = lopPrefix;
    }

    private static String tag(String tag) {
        return prefix.name() + "." + tag;
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable t) {
        Log.i(tag(tag), String.valueOf(msg), t);
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag(tag), String.valueOf(msg), t);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag(tag), String.valueOf(msg), t);
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag(tag), String.valueOf(msg), t);
    }
}
