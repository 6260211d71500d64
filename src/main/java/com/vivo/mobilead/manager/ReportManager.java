/*
 * Delivers tracking urls stored as AdInfo pages with plain GET requests on AsyncExecutor's cached
 * pool. report sends one event at once, and flush reloads every stored page from PageCacheDatabase
 * and resends it. start schedules retryTask on the main handler; the task calls flush and reposts
 * itself every five minutes. send deletes a page on a 2xx or 3xx answer; otherwise it raises the
 * page's retry count and updates it, until flush drops the page once the count passes MAX_RETRY.
 */
package com.vivo.mobilead.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache.PageCacheDatabase;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.util.AsyncExecutor;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Sends stored report events (their tracking urls), drops them once sent and resends the rest later. */
public class ReportManager {

    private static final String TAG = "ReportManager";
    /**
     * A page is still sent while its retry count is at most 5, and at 6 flush deletes it unsent.
     * Each failed send adds one, so a page whose count starts at 0 gets six tries in all.
     */
    private static final int MAX_RETRY = 5;
    /**
     * 5 * 60 * 1000 = 300000 ms, or five minutes between resend rounds. The first round after
     * start also waits this long.
     */
    private static final long RETRY_INTERVAL = 5 * 60 * 1000L;
    /**
     * 10000 ms, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 10 * 1000;

    private static volatile ReportManager instance;

    /**
     * Only read and written inside the synchronized start, so only the first call schedules
     * retryTask.
     */
    private boolean started;

    private final Runnable retryTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            flush();
            // Reposting this same runnable keeps a single chain of rounds. flush only queues work
            // on the pool, so the main thread never waits on the network.
            AsyncExecutor.MainHandlerHolder.getMainHandler().postDelayed(this, RETRY_INTERVAL);
        }
    };

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    /** Sends one event in the background; it leaves the store once the server took it. */
    public void report(final AdInfo adInfo) {
        // Events without a url are dropped here and never counted as failures.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getSource())) {
            return;
        }
        AsyncExecutor.executeCached(new SafeRunnable() {
            @Override
            public void safelyRun() {
                send(adInfo);
            }
        });
    }

    /** Resends the stored events that have tries left. */
    public void flush() {
        AsyncExecutor.executeCached(new SafeRunnable() {
            @Override
            public void safelyRun() {
                List<AdInfo> pages = PageCacheDatabase.getInstance().loadPages();
                for (AdInfo adInfo : pages) {
                    // Pages over the limit are deleted without a last try.
                    if (adInfo.getRetryCount() <= MAX_RETRY) {
                        send(adInfo);
                    } else {
                        PageCacheDatabase.getInstance().deletePage(adInfo);
                    }
                }
            }
        });
    }

    /** Starts the periodic resend of stored events. */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        AsyncExecutor.MainHandlerHolder.getMainHandler().postDelayed(retryTask, RETRY_INTERVAL);
    }

    /** Reports an error the SDK caught, with the ad it happened for. */
    public void reportException(Throwable t, boolean isRequest, String adId, String token, String vid) {
        Logger.logException(t);
        String url = AdConstants.reportUrl();
        if (TextUtils.isEmpty(url) || t == null) {
            return;
        }
        // Each call sets or appends one query parameter with its value url-encoded, so a null id
        // becomes an empty value instead of being left out. Example: if the base url already holds
        // type=x, it becomes type=request; otherwise &type=request is appended.
        url = replaceParam(url, "type", isRequest ? "request" : "other");
        url = replaceParam(url, "msg", String.valueOf(t));
        url = replaceParam(url, "id", adId);
        url = replaceParam(url, "token", token);
        url = replaceParam(url, "vid", vid);
        // The exception event goes through report like any other event, so a failed send gets the
        // same retry bookkeeping in send.
        report(new AdInfo(url, ""));
    }

    /** Sets a query parameter of a report url: the value replaces the one there, or is added. */
    public static String replaceParam(String url, String key, String value) {
        // An empty url or key comes back unchanged; a null value is encoded as an empty one.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        String encoded = Uri.encode(value == null ? "" : value);
        // The pattern matches the key only right after ? or &, and up to the next & or #, so key a
        // does not match inside ba=1. Only the first occurrence is replaced. Example:
        // ("h?a=1&b=2", "a", "x y") gives "h?a=x%20y&b=2", and key c instead gives
        // "h?a=1&b=2&c=x%20y".
        Matcher m = Pattern.compile("([?&])" + Pattern.quote(key) + "=[^&#]*").matcher(url);
        if (m.find()) {
            // group(1) keeps whichever separator, ? or &, stood before the key.
            return url.substring(0, m.start()) + m.group(1) + key + "=" + encoded + url.substring(m.end());
        }
        return url + (url.contains("?") ? "&" : "?") + key + "=" + encoded;
    }

    private void send(AdInfo adInfo) {
        boolean sent = false;
        HttpURLConnection connection = null;
        try {
            // Only the url carries data: no body is sent, and the response body is closed unread.
            connection = (HttpURLConnection) new URL(adInfo.getSource()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            // getInputStream throws for error codes, so from 400 up the error stream is taken
            // instead. Closing either stream lets the exchange finish.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                in.close();
            }
            // Any 2xx or 3xx code counts as delivered. Any other code, or any exception, leaves
            // sent false.
            sent = code >= 200 && code < 400;
        } catch (Exception e) {
            Logger.logWarning(TAG, "report failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The bookkeeping runs after disconnect and outside the try, so every failed attempt adds
        // exactly one to the retry count.
        if (sent) {
            PageCacheDatabase.getInstance().deletePage(adInfo);
        } else {
            adInfo.setRetryCount(adInfo.getRetryCount() + 1);
            PageCacheDatabase.getInstance().updatePage(adInfo);
        }
    }
}
