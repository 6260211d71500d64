/*
 * Rewrites plain http URLs to https when their host is in the shared httpsHosts set, and reports
 * each decision. upgradeHttpUrl returns empty and non-http input unchanged and calls initHosts to
 * load the set lazily. It then reports event 9720000 with the caller's source and outcome 0 when
 * the host is not listed, or outcome 1 when it returns the upgraded URL. upgradeUrl is a plain
 * alias for it.
 */
package agent;

import android.text.TextUtils;

import java.util.HashSet;

import report.EventReporter;
import report.ReportBuilder;

import app.context.AppContext;

import ad.viewcapture.Logger;
import ad.viewcapture.UriUtils;

public class HttpsUpgrader {
    /**
     * Volatile so the unlocked null check in initHosts sees a set that another thread published;
     * null means not yet loaded.
     */
    public static volatile HashSet<String> httpsHosts = null;

    // Swaps the scheme: "http://" (7 chars) to "https://", or "https://" (8 chars) to "http://"
    public static String toScheme(String url, boolean secure) {
        return secure ? "https://" + url.substring(7) : "http://" + url.substring(8);
    }

    public static String upgradeHttpUrl(String url, int source) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http://")) {
            return url;
        }
        initHosts();
        // One payload carrying the original URL serves both outcome reports.
        ReportBuilder report = new ReportBuilder().put("url", url);
        if (!UriUtils.isHostInList(url, httpsHosts)) {
            EventReporter.report(9720000, null, Integer.valueOf(source), 0, report);
            return url;
        }
        EventReporter.report(9720000, null, Integer.valueOf(source), 1, report);
        return toScheme(url, true);
    }

    public static String upgradeUrl(String url, int source) {
        return upgradeHttpUrl(url, source);
    }

    public static void initHosts() {
        // Double-checked locking: this outer check skips the lock once the set exists, and the
        // inner check stops two threads from both loading it.
        if (httpsHosts != null) {
            return;
        }
        synchronized (HttpsUpgrader.class) {
            if (httpsHosts == null) {
                try {
                    AppContext.getInstance().getHttpConfig();
                    throw null;
                } catch (Exception e) {
                    // A failure while loading is only logged, so the caller goes on with
                    // httpsHosts as it stands.
                    Logger.logMessage(e.getMessage());
                }
            }
        }
    }
}
