/*
 * Holds the application context in a static field; getContext returns null until init has been
 * called.
 */
package com.vivo.unionsdk;

import android.content.Context;

/** The application context the client was started with. */
public class RuntimeContext {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
