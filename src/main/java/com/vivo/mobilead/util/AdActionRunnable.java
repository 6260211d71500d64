/*
 * Task, run through SafeRunnable, that acts on a download ad's app. If the package named in the
 * app info is installed, it launches the app through AdJumpHelper; otherwise it asks the
 * DownloadManager singleton to download it.
 */
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.mobilead.download.DownloadManager;
import com.vivo.mobilead.util.thread.SafeRunnable;

/** The app behind a download ad: opens it when it is installed, else hands the ad to the downloader. */
class AdActionRunnable extends SafeRunnable {

    private final boolean needOpenCallback;
    private final AdItem adItem;
    private final Context context;
    private final int adType;
    private final AppAdInfo appAdInfo;

    AdActionRunnable(boolean needOpenCallback, AdItem adItem, Context context, int adType, AppAdInfo appAdInfo) {
        this.needOpenCallback = needOpenCallback;
        this.adItem = adItem;
        this.context = context;
        this.adType = adType;
        this.appAdInfo = appAdInfo;
    }

    @Override
    public void safelyRun() {
        // Any missing input ends the task quietly, with neither a launch nor a download.
        if (context == null || adItem == null || appAdInfo == null) {
            return;
        }
        String packageName = appAdInfo.getPackageName();
        if (AdJumpHelper.isPackageInstalled(context, packageName)) {
            // The launch receives an empty string and the ad type as text, with the item for
            // reporting.
            AdJumpHelper.launchApp(context, packageName, adItem, "", String.valueOf(adType), "0");
        } else {
            // needOpenCallback reaches the download manager as the flag 1 or 0.
            DownloadManager.getInstance().startDownload(adItem, adType, needOpenCallback ? 1 : 0);
        }
    }
}
