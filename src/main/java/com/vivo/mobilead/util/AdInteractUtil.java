/*
 * Null-tolerant checks on an ad item: whether it is an interaction ad, and whether its download
 * info lets interaction or a button click start the download. Each check returns false for a null
 * item or missing download info.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppAdInfo;

/** Whether an ad answers interaction, and whether a click on it starts its app's download by itself. */
public class AdInteractUtil {

    public static boolean isInteractive(AdItem adItem) {
        return adItem != null && adItem.isInteractAd();
    }

    /** An app ad whose app info allows interaction downloads when the interaction view is acted on. */
    public static boolean isAutoDownloadOnInteract(AdItem adItem) {
        AppAdInfo appInfo = adItem == null ? null : adItem.getDownloadInfo();
        return appInfo != null && appInfo.isInteractive();
    }

    /** An app ad with a download address downloads when its button is clicked. */
    public static boolean isAutoDownloadOnButton(AdItem adItem) {
        AppAdInfo appInfo = adItem == null ? null : adItem.getDownloadInfo();
        // A null or empty download url counts as having no url.
        return appInfo != null && !TextUtils.isEmpty(appInfo.getDownloadUrl());
    }
}
