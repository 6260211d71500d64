/*
 * Fetches the OAID on a daemon worker thread named id-lookup and hands it to an IdCallback.
 * ProviderIdReader is asked first, and ContextIdReader only when that answer is null or empty. The
 * callback always runs on the worker thread, so callers that touch UI must switch threads
 * themselves. An exception from either reader, or from onSuccess itself, ends in onFailed.
 */
package com.vivo.mobilead.identity.lookup;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.identity.provider.ProviderIdReader;
import com.vivo.mobilead.identity.reader.ContextIdReader;
import com.vivo.mobilead.log.IdCallback;

/** Looks the OAID up on a worker thread: the maker's provider first, then its service. */
public final class IdLookup {
    private IdLookup() {
    }

    public static void requestId(final Context context, final IdCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = ProviderIdReader.readOaid(context);
                    // TextUtils.isEmpty treats null and "" alike, so an empty provider answer also
                    // triggers the fallback.
                    if (TextUtils.isEmpty(id)) {
                        id = ContextIdReader.readOaid(context);
                    }
                    // When both sources come back empty, a plain IllegalStateException tells the
                    // caller there is no id, so failure does not depend on a reader throwing.
                    if (TextUtils.isEmpty(id)) {
                        callback.onFailed(new IllegalStateException("no OAID on this phone"));
                    } else {
                        callback.onSuccess(id);
                    }
                } catch (Exception e) {
                    callback.onFailed(e);
                }
            }
        }, "id-lookup");
        // A daemon thread, so a lookup still waiting on a reader does not keep the process alive
        // on its own.
        thread.setDaemon(true);
        thread.start();
    }
}
