/*
 * Holds one static application context, set by setClient and read back by getClient; it is null
 * until setClient runs.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;

/** The context the client's startup modules run with, set when the client's hooks are installed. */
public class InternalClientProvider {
    private static Context client;

    public static void setClient(Context context) {
        // Keeps the application context rather than the one given, so an activity passed in is not
        // held. The context must not be null.
        client = context.getApplicationContext();
    }

    public static Context getClient() {
        return client;
    }
}
