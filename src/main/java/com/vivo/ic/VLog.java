/*
 * Thin static wrappers over android.util.Log at info and debug level.
 */
package com.vivo.ic;

import android.util.Log;

/** The library's log, written to the Android log. */
public final class VLog {
    private VLog() {
    }

    public static void i(String tag, String msg) {
        // String.valueOf writes a null message as the text "null" instead of passing null to Log.
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
