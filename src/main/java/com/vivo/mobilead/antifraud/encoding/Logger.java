/*
 * Gates android.util.Log output on a shared enabled flag and a minimum priority, then formats each
 * message with String.format after joining any String[] argument into one string and prefixing the
 * current thread id. Every public method reads the same two static fields, which start as false
 * and 5, so by default the public methods write nothing.
 */
package com.vivo.mobilead.antifraud.encoding;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.util.Log;

public final class Logger {

    // Minimum android.util.Log priority that is written
    private static int logLevel = 5;

    private static boolean enabled;

    public static String tag = EncodingUtils.decodeString(XorStringDecoder.decode(new byte[]{}, 199));

    // String[] arguments are rendered as lists; the message is prefixed with the current thread id
    private static String formatMessage(String str, Object... args) {
        // Replaces elements in the passed args array itself, so an array supplied by the caller is
        // changed.
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (obj instanceof String[]) {
                args[i] = joinArray((String[]) obj);
            }
        }
        // A format string that does not match its arguments throws from String.format here, and
        // nothing catches it.
        String strFormat = String.format(str, args);
        return new StringBuilder(StringDecryptor.decode(new byte[]{}, 159))
                .append(Thread.currentThread().getId())
                .append(StringDecryptor.decode(new byte[]{}, 215)).append(strFormat).toString();
    }

    private static String joinArray(String[] strArr) {
        // An empty array returns a fixed decoded string; without this check, strArr[i] below would
        // throw ArrayIndexOutOfBoundsException.
        if (strArr.length == 0) {
            return XorStringDecoder.decode(new byte[]{}, 16);
        }
        StringBuilder sb = new StringBuilder(StringDecryptor.decode(new byte[]{}, 43));
        int i = 0;
        int length = strArr.length - 1;
        // Appends every element but the last, each followed by a separator; for {"a","b","c"} the
        // loop runs for i=0 and i=1, leaving i=2 for the final element.
        while (i < length) {
            sb.append(strArr[i]);
            sb.append(XorStringDecoder.decode(new byte[]{}, 179));
            i++;
        }
        sb.append(strArr[i]);
        sb.append(XorStringDecoder.decode(new byte[]{}, 32));
        return sb.toString();
    }

    private static void setEnabled(boolean value) {
        enabled = value;
    }

    private static void setLogLevel(int level) {
        logLevel = level;
    }

    private static void verbose(String tag, String message, Object... args) {
        if (enabled && logLevel <= 2) {
            Log.v(tag, formatMessage(message, args));
        }
    }

    // Logs regardless of whether logging is enabled
    private static void errorAlways(String tag, String message, Object... args) {
        // Checks only the level, so it writes at the default level 5 even when enabled is false.
        if (logLevel <= 6) {
            Log.e(tag, formatMessage(message, args));
        }
    }

    public static void error(String tag, String message, Object... args) {
        if (enabled && logLevel <= 6) {
            Log.e(tag, formatMessage(message, args));
        }
    }

    public static void info(String tag, String message, Object... args) {
        if (enabled && logLevel <= 4) {
            Log.i(tag, formatMessage(message, args));
        }
    }

    public static void printStackTrace(Throwable throwable) {
        // Ignores logLevel; only the enabled flag decides.
        if (enabled) {
            throwable.printStackTrace();
        }
    }

    public static void debug(String tag, String message, Object... args) {
        if (enabled && logLevel <= 3) {
            Log.d(tag, formatMessage(message, args));
        }
    }

    public static void warn(String tag, String message, Object... args) {
        if (enabled && logLevel <= 5) {
            Log.w(tag, formatMessage(message, args));
        }
    }
}
