/*
 * Writes to the Android log only while enabled is set, which is false by default; each tag gets a
 * fixed prefix from the decoder.
 */
package com.vivo.ad.cache;

import app.codec.XorStringDecoder;

import android.util.Log;

class DebugLog {
    static boolean enabled = false;
    public static void logInfo(String tag, String value) {
        if (enabled) {
            Log.i(XorStringDecoder.decodeXor(new byte[]{}, 10)+tag, value);
        }
    }

    public static void logError(String tag, String value, Throwable throwable) {
        if (enabled) {
            Log.e(XorStringDecoder.decodeXor(new byte[]{}, 48)+tag, value, throwable);
        }
    }
}
