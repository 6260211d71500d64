/*
 * Null-safe predicates and getters on an ad item, each answering false, null or an empty string
 * for a null item so callers need not check first.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AppAdInfo;

/** What kind of ad an item is, read from its served data. */
public final class AdTypeUtils {

    private AdTypeUtils() {
    }

    public static boolean isDownloadAd(AdItem adItem) {
        return adItem != null && adItem.isDownloadType();
    }

    /** An ad with its own material to show. */
    public static boolean isResourceAd(AdItem adItem) {
        // Requires both a main ad and that main ad's own canRender to agree.
        return adItem != null && adItem.getMainAd() != null && adItem.getMainAd().canRender();
    }

    public static String getAppPackage(AdItem adItem) {
        AppAdInfo info = adItem == null ? null : adItem.getDownloadInfo();
        // Gives an empty string when there is no item or no download info; otherwise gives
        // whatever the info holds.
        return info == null ? "" : info.getPackageName();
    }

    public static AdItem2 getJumpInfo(AdItem adItem) {
        return adItem == null ? null : adItem.getJumpInfo();
    }

    /** An ad that opens a detail page of its own. */
    public static boolean isDetailType(AdItem adItem) {
        // Any extension info at all counts, whatever it contains.
        return adItem != null && adItem.getExtInfo() != null;
    }

    /** A download ad that shows the app's five elements (name, developer, version, permissions, privacy). */
    public static boolean isFiveElementAd(AdItem adItem) {
        AppAdInfo info = adItem == null ? null : adItem.getDownloadInfo();
        // Requires a non-empty developer and a non-empty permission list; AdLayoutHelper uses this
        // answer to decide whether to add the app information row.
        return info != null && !TextUtils.isEmpty(info.getDeveloper()) && !info.getPermissions().isEmpty();
    }

    public static boolean isHmsAd(AdItem adItem) {
        return adItem != null && adItem.isType11();
    }

    public static boolean isNativeType(AdItem adItem) {
        return adItem != null && adItem.isNativeType();
    }

    public static boolean isRewardAd(AdItem adItem) {
        // True only when the item has a space and that space reports rewards as on.
        return adItem != null && adItem.getSpace() != null && adItem.getSpace().isRewardOn();
    }

    public static boolean isSupportedAd(AdItem adItem) {
        // The style code alone decides support, through the static AdItem2.isSupportedType.
        return adItem != null && AdItem2.isSupportedType(adItem.getAdStyle());
    }
}
