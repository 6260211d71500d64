/*
 * Callbacks DownloadManager makes through the listener in its DownloadConfig.
 */
package com.vivo.ic.dm;

/** Told of each download's status changes and progress, on the download's thread. */
public interface DataReportListener {
    void onDownloadStatusChanged(DownloadInfo info);

    void onDownloadProgress(DownloadInfo info, long currentBytes, long totalBytes);
}
