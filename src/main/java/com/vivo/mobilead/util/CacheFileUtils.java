/*
 * Maps a file key and URL to a file under the app cache directory, checks for it, reads it, and
 * downloads it in the background when it is absent. buildCacheFilePath is the shared naming rule.
 * isCached and getCachedFilePath both test the path it builds, and getCachedFilePath falls back to
 * the first file listed in a cache subdirectory. readCachedContent reads through that lookup.
 * downloadIfAbsent hands a missing file to DownloadTask2 through HttpRequest on AsyncExecutor.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.net.DownloadTask2;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.net.RequestListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public class CacheFileUtils {
    /**
     * check if the file has cached, if not, download it.
     */
    public static void downloadIfAbsent(final Context context, final String fileKey, final String url,
                                        final RequestListener requestListener) {
        // Invalid input is dropped silently, and the listener receives no call in that case.
        if (context != null
                && !TextUtils.isEmpty(fileKey)
                && !TextUtils.isEmpty(url)) {
            // The existence check runs on the caller's thread before anything is submitted. Only
            // the download itself runs on AsyncExecutor.
            if (!isCached(context, fileKey, url)) {
                AsyncExecutor.submit(new Callable<Object>() {
                    public Object call() {
                        try {
                            DownloadTask2 downloadTask2 = new DownloadTask2(context, fileKey, url, requestListener);
                            HttpRequest httpRequest = new HttpRequest(downloadTask2);
                            // This runs synchronously inside the background task. A
                            // RequestException is neither rethrown nor logged here, so no result
                            // reaches the caller of downloadIfAbsent.
                            httpRequest.execute();
                        } catch (RequestException e) {

                        }
                        return null;
                    }
                });
            }
        }

    }

    /**
     * get a cached file path by specific cacheDir path.
     */
    public static String getFirstCachedFilePath(Context context) {
        // Unlike buildCacheFilePath, this does not check the context for null. File.listFiles
        // guarantees no ordering, so which entry counts as first is not fixed. That entry may also
        // be a directory.
        File directory = new File(context.getCacheDir().getAbsolutePath()
                + File.separator + XorStringDecoder.dx(new byte[]{}, 226) + File.separator);
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null && files.length != 0) {
                return files[0].getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * get the cached file path,
     * first check if the full path exists,
     * if not, look for the default cached file.
     */
    private static String getCachedFilePath(Context context, String fileKey, String url) {
        String cachedFilePath = buildCacheFilePath(context, fileKey, url);
        if (!TextUtils.isEmpty(cachedFilePath)) {
            File file = new File(cachedFilePath);
            if (file.exists() && file.isFile()) {
                return cachedFilePath;
            } else {
                // When the exact file is missing, any regular file from the listed subdirectory is
                // returned instead, so its content may belong to a different key.
                String firstCachedFilePath = getFirstCachedFilePath(context);
                if (!TextUtils.isEmpty(firstCachedFilePath)) {
                    File firstCachedFile = new File(firstCachedFilePath);
                    if (firstCachedFile.exists() && firstCachedFile.isFile()) {
                        return firstCachedFilePath;
                    }
                }
            }
        }
        return "";
    }

    /**
     * check the cached file is exists or not
     */
    public static boolean isCached(Context context, String fileKey, String url) {
        String cachedFilePath = buildCacheFilePath(context, fileKey, url);
        if (!TextUtils.isEmpty(cachedFilePath)) {
            File file = new File(cachedFilePath);
            // exists() is also true for a directory, whereas getCachedFilePath accepts only a
            // regular file.
            return file.exists();
        }
        return false;
    }


    /**
     * create the cache dir
     */
    public static boolean createCacheDir(Context context) {
        File directory = new File(context.getCacheDir().getAbsolutePath()
                + File.separator + StringDecryptor.decodeAndDecrypt(new byte[]{}, 98) + File.separator);
        if (!directory.exists()) {
            // mkdir creates only the last directory level. An already existing directory also
            // returns false, so false does not mean the directory is unusable.
            return directory.mkdir();
        }
        return false;
    }

    /**
     * read the file content from cache.
     */
    public static String readCachedContent(Context context, String fileKey, String url) {
        String cachedFilePath = getCachedFilePath(context, fileKey, url);
        if (!TextUtils.isEmpty(cachedFilePath)) {
            try {
                // An IOException is ignored, and the result becomes the same empty string as for a
                // file that is not cached.
                return IoUtils.readFileToString(new File(cachedFilePath));
            } catch (IOException e) {
            }
        }
        return "";
    }

    /**
     * get the cache file path.
     */
    public static String buildCacheFilePath(Context context, String fileKey, String url) {
        if (context != null
                && !TextUtils.isEmpty(fileKey)
                && !TextUtils.isEmpty(url)) {
            // The url text is inserted as a path segment as given, so a slash in it adds directory
            // levels, while fileKey is hashed. The layout is cacheDir, a decoded subdirectory,
            // then url, a decoded separator, the hash and a decoded suffix.
            return context.getCacheDir().getAbsolutePath() + File.separator + StringDecryptor.decodeAndDecrypt(new byte[]{}, 144) + File.separator + url + XorStringDecoder.dx(new byte[]{}, 53) + HashUtils.hash(fileKey) + XorStringDecoder.dx(new byte[]{}, 15);

        }
        return "";
    }

}
