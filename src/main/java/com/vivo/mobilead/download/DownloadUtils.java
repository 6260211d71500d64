/*
 * Static helpers around the download library's DownloadManager for ad package downloads.
 * initDownloader must run first: it configures the library and the notifier, pauses the recorded
 * downloads, purges stale records and cache files, and loads the file cache. Downloads are tied to
 * a URL through encodeFileName, which findDownloadId and getFilePath both use. Size checks
 * tolerate a difference of under 10 KB, and mapStatus turns library status codes into small
 * integers. Exceptions are swallowed throughout, so callers get -1, false, an empty string or 1
 * instead.
 */
package com.vivo.mobilead.download;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache2.FileCacheManager;
import com.vivo.mobilead.manager.SdkManager2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadUtils {

    /**
     * BaseLib and the notifier are set up before the manager is configured with one concurrent
     * download, no auto-start and 500 ms progress gaps. pauseAll and cleanExpiredFiles query the
     * manager, so they must follow init. An exception silently skips every remaining step.
     */
    public static void initDownloader(Context context) {
        try {
            BaseLib.init(context, StringDecryptor.decrypt(new byte[]{}, 5));
            DownloadNotifier.getInstance().init(context);
            String saveDir = context.getCacheDir() + StringDecryptor.decrypt(new byte[]{}, 46);
            DownloadConfig downloadConfig = new DownloadConfig.Builder(saveDir)
                    .setAllowDownloadInMobile(true)
                    .setAutoStartDownload(false)
                    .setConcurrentNum(1)
                    .setDetect(true)
                    .setDownloadProgressGapMs(500)
                    .setCoreSize(3)
                    .setDataReportListener(DownloadDataReporter.INSTANCE)
                    .build();
            DownloadManager.getInstance().init(downloadConfig);
            // Pausing every record right after init keeps existing downloads from running until
            // they are started explicitly.
            pauseAll();
            // This uses the SdkManager2 context rather than the parameter. If that context is
            // null, stale records are still purged, but the cache-directory sweep is skipped.
            cleanExpiredFiles(SdkManager2.getInstance().getContext());
            FileCacheManager.getInstance().loadCache(context);
        } catch (Exception e) {}
    }

    /**
     * Returns the id of the first record whose hint equals the encoded URL, or the encoded URL
     * plus a decoded suffix. It returns -1 for an empty adKey, no match, or any exception.
     */
    public static long findDownloadId(String adKey, String url) {
        if (TextUtils.isEmpty(adKey)) {
            return -1;
        }
        try {
            List<DownloadInfo> downloadInfos = DownloadManager.getInstance().queryDownloads(null, new String[]{adKey}, null);
            if (downloadInfos != null && downloadInfos.size() > 0) {
                for (DownloadInfo downloadInfo : downloadInfos) {
                    if (encodeFileName(url).equals(downloadInfo.getHint())
                            || (encodeFileName(url) + XorStringDecoder.decode(new byte[]{}, 7)).equals(downloadInfo.getHint())) {
                        return downloadInfo.getId();
                    }
                }
            }
            return -1;
        } catch (Exception e) {

        }
        return -1;
    }

    /**
     * Cancels every record returned for the hint and deletes both its file and a sibling path
     * formed with a decoded suffix.
     */
    public static void cancelByHint(String hint) {
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        try {
            List<DownloadInfo> downloadInfos = DownloadManager.getInstance().queryDownloads(StringDecryptor.decrypt(new byte[]{}, 134), new String[]{hint}, null);
            if (downloadInfos != null && downloadInfos.size() > 0) {
                for (DownloadInfo downloadInfo : downloadInfos) {
                    DownloadManager.getInstance().cancel(downloadInfo.getId());
                    deleteFile(downloadInfo.getFileName() + XorStringDecoder.decode(new byte[]{}, 135));
                    deleteFile(downloadInfo.getFileName());
                }
            }
        } catch (Exception e) {
        }
    }

    public static void deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            // The delete result is ignored, so a missing file is not an error.
            file.delete();
        } catch (Exception e) {

        }
    }

    /**
     * Sizes are compared in whole KB with exclusive bounds: for fileSizeKb 500, realSize 491 to
     * 509 passes, while 490 and 510 fail.
     */
    public static boolean isFileComplete(Context context, String url, long fileSizeKb) {
        if (context == null) {
            return false;
        }
        if (!TextUtils.isEmpty(url)) {
            String apkFilePath = getFilePath(context, url);
            File file = new File(apkFilePath);
            //是否大于10K之间偏差,
            long realSize = file.length() / 1024;
            // length() returns 0 for a missing file, so the exists check stops an expected size
            // like 5 from matching (0 > -5 and 0 < 15).
            if (file.exists() && (realSize > fileSizeKb - 10 && realSize < fileSizeKb + 10)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike getFilePath, this appends the raw url without encoding it. It returns an empty string
     * for a null context or an empty url.
     */
    public static String getTempPath(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {

            return context.getCacheDir() + StringDecryptor.decrypt(new byte[]{}, 85) + url;

        }
        return "";
    }

    public static String getFilePath(Context context, String url) {

        if (context != null && !TextUtils.isEmpty(url)) {

            // The encoded name is deterministic, so the same URL always maps to the same file
            // path.
            return context.getCacheDir() + StringDecryptor.decrypt(new byte[]{}, 206) + encodeFileName(url);

        }
        return "";
    }

    /**
     * Records untouched for more than 48 hours are cancelled and their files deleted, and the file
     * names of the remaining records are kept. Any file in the cache subdirectory whose absolute
     * path matches no kept name, with or without a suffix, is then deleted.
     */
    public static void cleanExpiredFiles(Context context) {
        try {
            List<DownloadInfo> downloadInfos = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (downloadInfos != null && downloadInfos.size() > 0) {
                List<String> fileNames = new ArrayList<String>();
                for (DownloadInfo downloadInfo : downloadInfos) {
                    // 1000 * 60 * 60 * 48 is 172,800,000 ms, which still fits in int arithmetic.
                    if (System.currentTimeMillis() - downloadInfo.getLastMod() > 1000 * 60 * 60 * 48) {
                        DownloadManager.getInstance().cancel(downloadInfo.getId());
                        deleteFile(downloadInfo.getFileName() + XorStringDecoder.decode(new byte[]{}, 172));
                        deleteFile(downloadInfo.getFileName());
                    } else {
                       fileNames.add(downloadInfo.getFileName());
                    }
                }
                if (context != null) {

                        File fileDir = new File(context.getCacheDir() + StringDecryptor.decrypt(new byte[]{}, 77));
                        File[] files = fileDir.listFiles();
                        // listFiles returns null when the directory is missing or unreadable, and
                        // then nothing is swept.
                        if (files != null) {
                            for (File file : files) {
                                boolean isLived = false;
                                String fileName = file.getAbsolutePath();
                                for (String name : fileNames) {
                                    if (!TextUtils.isEmpty(name)) {
                                        if (name.equals(fileName) ||
                                                (name + XorStringDecoder.decode(new byte[]{}, 77)).equals(fileName)) {
                                            isLived = true;
                                            break;
                                        }
                                    }
                                }
                                // Any file with no matching record is removed, including files the
                                // manager never tracked.
                                if(!isLived){
                                    file.delete();
                                }

                            }
                        }

                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same under-10 KB tolerance as isFileComplete but takes a path directly and checks
     * existence before measuring.
     */
    public static boolean isFileSizeMatch(Context context, String filePath, long size) {
        if (context == null) {
            return false;
        }
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                long realSize = file.length() / 1024;
                if (realSize > size - 10 && realSize < size + 10) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The string is decoded as a default and returned unchanged if encoding throws, for example
     * when fileName is null.
     */
    public static String encodeFileName(String fileName) {
        String encodeStr = StringDecryptor.decrypt(new byte[]{}, 227);
        try {
            // getBytes() uses the platform default charset, and NO_WRAP keeps line breaks out of
            // the Base64 text, which then gets a decoded suffix appended.
            encodeStr = new String(Base64.encode(fileName.getBytes(), Base64.NO_WRAP), XorStringDecoder.decode(new byte[]{}, 73));
            encodeStr += StringDecryptor.decrypt(new byte[]{}, 216);
        } catch (Exception e) {
        }
        return encodeStr;
    }

    /**
     * The order of checks decides the result: success gives 4, error 5 and pause 2 before anything
     * else. Code 190 gives 8 only if those checks reject it, then downloading gives 3, and
     * anything else 1.
     */
    public static int mapStatus(int status) {
        if (Downloads.Impl.isStatusSuccess(status)) {
            return 4;
        } else if (Downloads.Impl.isStatusError(status)) {
            return 5;
        } else if (Downloads.Impl.isStatusPause(status)) {
            return 2;
        } else {
            if (status == 190) {
                return 8;
            }else if (Downloads.Impl.isDownloading(status)) {
                return 3;
            } else {
                return 1;
            }
        }
    }

    /**
     * Pauses each record one at a time, and an exception stops the loop at that record.
     */
    public static void pauseAll() {
        try {
            List<DownloadInfo> downloadInfos = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (downloadInfos != null && downloadInfos.size() > 0) {
                for (DownloadInfo downloadInfo : downloadInfos) {
                    DownloadManager.getInstance().pause(downloadInfo.getId());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the raw library status from the first matching row, not run through mapStatus, using
     * a decoded selection with the hint as its argument.
     */
    public static int queryStatus(String hint) {
        Cursor cursor = null;
        try {
            cursor = SdkManager2.getInstance().getContext().getContentResolver().query(
                    Downloads.Impl.CONTENT_URI, new String[]{},
                    StringDecryptor.decrypt(new byte[]{}, 137),
                    new String[]{hint}, null);

            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(0);
                return status;
            }

        } catch (Exception e) {
        } finally {
            // Closing in finally releases the cursor on both the return path and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        // falls back to 1 when no row is found or the query fails
        return 1;
    }

}
