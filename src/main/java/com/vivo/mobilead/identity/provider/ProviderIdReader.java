/*
 * Reads device ids from the maker's id provider through the cache3 classes. The status and VAID
 * are queried through a new ProviderClient by type code on every call, while the OAID goes through
 * StatsManager. Nothing is cached, so each call queries again.
 */
package com.vivo.mobilead.identity.provider;

import android.content.Context;

import com.vivo.mobilead.cache3.ProviderClient;
import com.vivo.mobilead.cache3.StatsManager;

/** Reads the ids from the phone maker's id provider, through the cache3 provider client. */
public final class ProviderIdReader {
    private static final int TYPE_VAID = 2;
    private static final int TYPE_STATUS = 3;

    private ProviderIdReader() {
    }

    /** The id service's state, or null when the provider does not answer. */
    public static String readStatus(Context context) {
        return new ProviderClient(context).queryString(TYPE_STATUS, null);
    }

    public static String readOaid(Context context) {
        StatsManager manager = StatsManager.getIfAvailable(context);
        // A null manager yields a null id, which IdLookup takes as its cue to try ContextIdReader.
        return manager == null ? null : manager.fetchOaid();
    }

    public static String readVaid(Context context) {
        // The VAID query passes this app's own package name as its argument, while the status
        // query passes null.
        return new ProviderClient(context).queryString(TYPE_VAID, context.getPackageName());
    }
}
