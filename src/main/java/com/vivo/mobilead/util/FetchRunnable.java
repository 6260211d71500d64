/*
 * Background task that returns a local path for a url. It first asks DiskCache whether the chosen
 * cache already holds the url. Only on a miss does it download over HttpURLConnection, store the
 * stream in that cache and look again. Finally it passes the url and the path, or null, to the
 * callback.
 */
package com.vivo.mobilead.util;

import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.unified.base.callback.ResultCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Puts a url's content into one of the disk caches (1 main, 2 second, 3 third, 4 unzipped path)
 * unless it is there already, and hands back the cached path.
 */
public class FetchRunnable extends SafeRunnable {

    /**
     * Ten seconds, applied to both the connect and the read.
     */
    private static final int TIMEOUT = 10 * 1000;

    private final String url;
    private final int cacheType;
    private final ResultCallback callback;

    public FetchRunnable(String url, int cacheType, ResultCallback callback) {
        this.url = url;
        this.cacheType = cacheType;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        DiskCache cache = DiskCache.getInstance();
        String path = cachedPath(cache);
        // After a successful store, the path is looked up again instead of taken from the store
        // call, so the callback gets the same form as on a cache hit.
        if (path == null && download(cache)) {
            path = cachedPath(cache);
        }
        if (callback != null) {
            // The callback runs on whatever thread runs this task and receives null when neither
            // the cache nor the download gave a path.
            callback.onResult(url, path);
        }
    }

    private String cachedPath(DiskCache cache) {
        // Type 4 asks the cache for a stored path and treats an empty one as missing.
        if (cacheType == 4) {
            String path = cache.getCachedPath(url);
            return android.text.TextUtils.isEmpty(path) ? null : path;
        }
        boolean cached = cacheType == 2 ? cache.hasSecondEntry(url)
                : cacheType == 3 ? cache.hasThirdEntry(url) : cache.hasMainEntry(url);
        if (!cached) {
            return null;
        }
        java.io.File file = cacheType == 1 ? cache.getCacheFile(url) : null;
        // Only type 1 becomes a file path; types 2 and 3, and type 1 when no file comes back, hand
        // back the url itself.
        return file != null ? file.getAbsolutePath() : url;
    }

    private boolean download(DiskCache cache) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Any status but 200 stores nothing and returns false.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            // Types other than 2, 3 and 4, type 1 included, store into the main cache.
            switch (cacheType) {
                case 2:
                    return cache.putToSecondCache(url, in);
                case 3:
                    return cache.putToThirdCache(url, in);
                case 4:
                    return cache.putToPathCache(url, in);
                default:
                    return cache.putToMainCache(url, in);
            }
        } catch (Exception e) {
            // Network and storage errors are logged and turned into false, so the task still calls
            // the callback, with null.
            Logger.logException(e);
            return false;
        } finally {
            // The stream and the connection are released on every path, including the early return
            // on a bad status.
            IoUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
