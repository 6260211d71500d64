/*
 * Wraps a non-empty event url in an AdInfo whose second field is empty, stores it through
 * PageCacheDatabase, then passes the same object to ReportManager.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache.PageCacheDatabase;
import com.vivo.mobilead.manager.ReportManager;

/** Hands a native ad's event url (as the host's native ad reports it) to the report sender. */
public final class RemoteBinderProxy {

    private RemoteBinderProxy() {
    }

    public static void report(String url) {
        // Null or empty urls are dropped without any report.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AdInfo adInfo = new AdInfo(url, "");
        PageCacheDatabase.getInstance().insertPage(adInfo);
        ReportManager.getInstance().report(adInfo);
    }
}
