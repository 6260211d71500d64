/*
 * register adds a listener under the ad's content id, skipping duplicates; dispatch reacts to a
 * payload by opening the installed app from the ad's activity while it is still running.
 */
package com.vivo.mobilead.util.broadcast;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.mobilead.util.AdJumpHelper;

/**
 * Joins an ad to the app store's broadcasts about it (keyed by the ad's track id, as the store is
 * opened with it) and acts on them in the ad's activity.
 */
public class BroadcastDispatcher {
    /** The last stage the store reports: the app is installed. */
    private static final int STAGE_INSTALLED = 3;

    public static void register(AdItem adItem, BroadcastListener listener) {
        // An ad without a content id has no key and is not registered.
        if (adItem == null || TextUtils.isEmpty(adItem.getContentId())) {
            return;
        }
        BroadcastManager manager = BroadcastManager.getInstance();
        // Checking first keeps the same listener from being added twice under one key.
        if (!manager.hasListener(adItem.getContentId(), listener)) {
            manager.addListener(adItem.getContentId(), listener);
        }
    }

    /** Once the store has installed the ad's app, opens it from the ad's activity if that is still showing. */
    public static void dispatch(BroadcastPayload payload, AdItem adItem, Activity activity) {
        if (payload == null || adItem == null || activity == null || activity.isFinishing()) {
            return;
        }
        AppAdInfo appInfo = adItem.getDownloadInfo();
        // Only the installed stage acts; earlier stages and ads without download info are ignored.
        if (payload.getCode() != STAGE_INSTALLED || appInfo == null) {
            return;
        }
        String packageName = appInfo.getPackageName();
        // Checks that the package is really present before launching, so a stale payload does not
        // try to open a missing app.
        if (AdJumpHelper.isPackageInstalled(activity, packageName)) {
            AdJumpHelper.launchApp(activity, packageName, adItem, adItem.getAdToken(), "", "");
        }
    }
}
