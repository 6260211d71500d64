/*
 * Second OAID source for IdLookup: it builds a new OaidHelper on every call and returns what it
 * reports, with nothing cached.
 */
package com.vivo.mobilead.identity.reader;

import android.content.Context;

import com.vivo.mobilead.antifraud.oaid.OaidHelper;

/** Reads the OAID straight from the phone maker's service, through the reader for this maker. */
public final class ContextIdReader {
    private ContextIdReader() {
    }

    public static String readOaid(Context context) {
        return new OaidHelper(context).getOaid();
    }
}
