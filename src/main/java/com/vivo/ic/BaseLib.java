/*
 * Process-wide holder that must be filled by init before any getter is used.
 */
package com.vivo.ic;

import android.content.Context;

/** Holds the application context and the name the host gave the library. */
public final class BaseLib {
    private static Context sContext;
    private static String sName;

    private BaseLib() {
    }

    public static void init(Context context, String name) {
        // The application context is kept in preference, so the static field does not hold an
        // activity; the given context is the fallback when getApplicationContext returns null.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sName = name;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getName() {
        return sName;
    }
}
