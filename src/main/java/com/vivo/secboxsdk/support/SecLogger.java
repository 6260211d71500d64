/*
 * Wraps android.util.Log, prefixing every tag with a decoded constant and returning the Log call's
 * result.
 */
package com.vivo.secboxsdk.support;

import app.codec.XorStringDecoder;

import android.util.Log;

public final class SecLogger {
    private static String buildTag(String tag) {
        // String.valueOf turns a null tag into the text "null", so concat never receives null.
        return XorStringDecoder.decodeXor(new byte[]{}, 114).concat(String.valueOf(tag));
    }

    public static int logInfo(String tag, String message) {
        return Log.i(buildTag(tag), message);
    }

    public static int logError(String tag, String message, Throwable ex) {
        return Log.e(buildTag(tag), message, ex);
    }

    public static int logErrorMessage(String tag, String message) {
        return Log.e(buildTag(tag), message);
    }
}
