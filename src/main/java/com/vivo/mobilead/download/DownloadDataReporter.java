/*
 * Single listener instance the download library calls; each callback finds the task by the info's
 * package name and does nothing when DownloadManager holds none.
 */
package com.vivo.mobilead.download;

import com.vivo.ic.dm.DataReportListener;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.Downloads;

/** Hands the download library's status changes and progress on to the package's {@link DownloadTask}. */
public final class DownloadDataReporter implements DataReportListener {
    public static final DownloadDataReporter INSTANCE = new DownloadDataReporter();

    private DownloadDataReporter() {
    }

    @Override
    public void onDownloadStatusChanged(DownloadInfo info) {
        DownloadTask task = DownloadManager.getInstance().getTask(info.getPackageName());
        if (task == null) {
            return;
        }
        int status = info.getStatus();
        if (Downloads.Impl.isStatusSuccess(status)) {
            task.checkAndStart(status, info.getFileName());
        } else if (Downloads.Impl.isStatusError(status)) {
            // The error is reported first, then beginDownload is called with the same status.
            task.reportError(status);
            task.beginDownload(status);
        } else if (status == Downloads.Impl.STATUS_RUNNING || Downloads.Impl.isStatusPause(status)) {
            // Running and paused statuses pass through; a status matched by none of the branches
            // is dropped.
            task.onStatusChanged(status);
        }
    }

    @Override
    public void onDownloadProgress(DownloadInfo info, long currentBytes, long totalBytes) {
        // Progress is forwarded as received; totalBytes is not checked here.
        DownloadTask task = DownloadManager.getInstance().getTask(info.getPackageName());
        if (task != null) {
            task.onProgress(currentBytes, totalBytes);
        }
    }
}
