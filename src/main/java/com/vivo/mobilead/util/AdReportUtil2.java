/*
 * Builds and sends tracking reports for an ad item's events. Most public entry points fill the
 * numeric fields they don't use with -999 and their strings with empty values, then pass
 * everything to dispatchAdReport. dispatchAdReport drops null items and one splash source type,
 * and applies per-item once-only rules for clicks and shows through shouldSkipReport. It then
 * computes a click code with resolveReportType and expands each tracking URL whose order matches
 * the event. Each expanded URL becomes an AdInfo that is stored in the page cache database and
 * then handed to ReportManager.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDescriptor;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdStatusInfo;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.BidInfo;
import com.vivo.ad.model.SortableInfo;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache.PageCacheDatabase;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class AdReportUtil2 {

    /**
     * Passes every argument through unchanged, with no BidInfo; filterReason lands in the
     * videoType slot of reportAdWithFormat.
     */
    public static void reportAd(AdItem adItem, AdConstants.AdEventType adEventType, int priceWin, int priceActual, int priceRate,
                                int floorPrice, int priceWinLow, int priceWinHight, int idx, int filterReason, String mediaADMatchInfo, AdConstants.AdClickType clickType, String currentPageName) {
        reportAdWithFormat(adItem, adEventType, priceWin, priceActual, priceRate,
                floorPrice, priceWinLow, priceWinHight, idx, filterReason, null, mediaADMatchInfo, clickType, currentPageName);
    }

    /**
     * All eight price and index ints are -999 and the click type is null; sspBidInfo travels in
     * the mediaADMatchInfo slot.
     */
    public static void reportSimpleAd(AdItem adItem, AdConstants.AdEventType adEventType, String sspBidInfo, String currentPageName) {
        reportAd(adItem, adEventType, -999, -999, -999, -999, -999, -999, -999, -999, sspBidInfo, null, currentPageName);
    }

    public static void reportAdWithCodes(AdItem adItem, AdConstants.AdEventType adEventType, int idx, int filterReason,
                                         int interactType, int initialCloudPrice, String sspBidInfo, String currentPageName) {
        // The first four ints are -999; idx, filterReason, interactType and initialCloudPrice fill
        // reportAd's priceWinLow, priceWinHight, idx and filterReason positions, in that order.
        reportAd(adItem, adEventType, -999, -999, -999,
                -999, idx, filterReason, interactType, initialCloudPrice, sspBidInfo, null, currentPageName);
    }

    public static void reportAdWithFormat(AdItem adItem, AdConstants.AdEventType adEventType, int priceWin, int priceActual, int priceRate,
                                          int floorPrice, int priceWinLow, int priceWinHight, int idx, int videoType, BidInfo bidInfo, String mediaADMatchInfo,
                                          AdConstants.AdClickType clickType, String currentPageName) {
        // Report type 1 is the ordinary case, since shouldSkipReport treats only type 2
        // differently; the six URL and info strings are empty.
        int adReportType = 1;
        dispatchAdReport(adItem, adEventType, priceWin, priceActual, priceRate, floorPrice, bidInfo, priceWinLow, priceWinHight, idx, videoType,
                mediaADMatchInfo, adReportType, "", "", "", "", "", "", clickType, currentPageName);
    }


    /**
     * 上报并入库
     *
     * @param adItem
     * @param adEventType
     * @param priceWin
     * @param priceActual
     * @param priceRate
     * @param floorPrice
     * @param priceWinLow
     * @param priceWinHight
     * @param idx
     * @param videoType
     * @param adReportType
     */
    public static void dispatchAdReport(AdItem adItem, AdConstants.AdEventType adEventType,
                                        int priceWin, int priceActual, int priceRate, int floorPrice,
                                        BidInfo bidInfo, int priceWinLow, int priceWinHight, int idx, int videoType,
                                        String mediaADMatchInfo, int adReportType, String mgVideoStInfo, String matchINFO
            , String redIRURL, String strUrl, String splashURL, String splashDeeplink, AdConstants.AdClickType clickType, String currentPageName) {
        if (adItem == null) {
            return;
        }
        AdConfig adConfig = adItem.getSpace();
        // Splash spaces with source type 9 return here, before any dedupe flag is touched.
        if (adConfig != null
                && adConfig.isSplash()
                && adItem.getSourceType() == 9) {
            return;
        }
        // Items without tracking sources return before shouldSkipReport, so their clicked and
        // shown flags stay unset.
        if (adItem.getSources() != null && adItem.getSources().size() > 0) {
            //去重上报
            if (shouldSkipReport(adItem, adEventType, adReportType)) return;
            // Computed once and shared by every URL below; any event other than CLICK gets 0.
            int resultCode = resolveReportType(adItem, adEventType);

            // Keeps only sources whose order equals the event value; if none match, nothing is
            // stored, although shouldSkipReport has already marked the event as reported.
            List<SortableInfo> sources = new ArrayList();
            for (SortableInfo sortableInfo : adItem.getSources()) {
                if (sortableInfo.getOrder() == adEventType.getValue()) {
                    sources.add(sortableInfo);
                }
            }
            String sceneValue = AdInfoUtils.getSceneValue(adItem, adEventType, clickType);
            //入库并上报
            for (SortableInfo sortableInfo : sources) {
                AdInfo adInfo;
                // Macros are filled with a fresh timestamp for each URL, so two URLs of one event
                // can carry slightly different times.
                adInfo = new AdInfo(HttpUtils.replaceMacros(sortableInfo.getName(), System.currentTimeMillis(), resultCode, priceWin, priceActual, priceRate, floorPrice, priceWinLow, priceWinHight, idx, videoType, bidInfo, adReportType, mgVideoStInfo, matchINFO, redIRURL, strUrl, splashURL, splashDeeplink, sceneValue, currentPageName), StringDecryptor.decodeAndDecrypt(new byte[]{}, 25));
                // The source's priority becomes the record's status, while the item's position
                // becomes its priority; state starts at 1.
                adInfo.setStatus(sortableInfo.getPriority());
                adInfo.setState(1);
                adInfo.setModel(adEventType);
                adInfo.setPid(mediaADMatchInfo);
                adInfo.setPriority(adItem.getPosition());
                // The record is in the page cache before ReportManager receives it.
                PageCacheDatabase.getInstance().insertPage(adInfo);
                ReportManager.getInstance().report(adInfo);
            }
        }
    }

    public static void reportAdWithDetails(AdItem adItem, AdConstants.AdEventType adEventType, String mediaADMatchInfo, String mgVideoStInfo, String matchINFO, AdConstants.AdClickType clickType, String currentPageName) {
        int adReportType = 1;
        // mgVideoStInfo and matchINFO are placed in dispatchAdReport's splashURL and
        // splashDeeplink positions, while its own mgVideoStInfo, matchINFO, redIRURL and strUrl
        // slots get empty strings.
        dispatchAdReport(adItem, adEventType, -999, -999, -999, -999, null,
                -999, -999, -999, -999, mediaADMatchInfo, adReportType, "", "", "", "", mgVideoStInfo, matchINFO, clickType, currentPageName);
    }

    public static void reportAdWithInfo(AdItem adItem, AdConstants.AdEventType adEventType, String mediaADMatchInfo,
                                        int adReportType, String mgVideoStInfo, String matchINFO, String redIRURL, String strUrl, AdConstants.AdClickType clickType, String currentPageName) {
        // Lets the caller pick adReportType, so passing 2 for a click reports it without marking
        // the item as clicked.
        dispatchAdReport(adItem, adEventType, -999, -999, -999, -999, null,
                -999, -999, -999, -999, mediaADMatchInfo, adReportType, mgVideoStInfo, matchINFO, redIRURL, strUrl, "", "", clickType, currentPageName);
    }

    /**
     * Returns true when this event was already reported and the space's slot count asks for
     * dedupe. It also marks the event as reported, so it must run once per dispatch. Events other
     * than CLICK and SHOW never skip, and getConfig() must be non-null for those two.
     */
    private static boolean shouldSkipReport(AdItem adItem, AdConstants.AdEventType adEventType, int adReportType) {
        if (adEventType == AdConstants.AdEventType.CLICK) {
            AdConfig adConfig = adItem.getSpace();
            int slot = adConfig != null ? adConfig.getSlotCount() : 0;
            // A missing space counts as slot 0, which dedupes both kinds; slot 1 dedupes clicks
            // only and slot 2 shows only, so with slot 2 a second click is still sent and a second
            // show is skipped.
            if (slot == 0 || slot == 1) {
                if (adItem.getConfig().isClickReported()) {
                    return true;
                }
            }
            // Type 2 clicks leave the flag clear, so a later ordinary click is still reported.
            if (adReportType != 2) {
                adItem.getConfig().setClickReported(true);
            }
        } else if (adEventType == AdConstants.AdEventType.SHOW) {
            AdConfig adConfig = adItem.getSpace();
            int slot = adConfig != null ? adConfig.getSlotCount() : 0;
            if (slot == 0 || slot == 2) {
                if (adItem.getConfig().isShowReported()) {
                    return true;
                }
            }
            adItem.getConfig().setShowReported(true);
        }
        return false;
    }

    /**
     * Derives the click code used in the URL macros; an item whose download info is missing keeps
     * 0.
     */
    private static int resolveReportType(AdItem adItem, AdConstants.AdEventType adEventType) {
        int resultCode = 0;
        if (AdConstants.AdEventType.CLICK == adEventType) {
            // For download items the code is 1 when the package is absent; when it is installed,
            // the code is 3 if the interact status code is 1 and 2 otherwise, including a null
            // interact info.
            if (adItem.isDownloadType()) {
                AdDescriptor adDescriptor = adItem.getDownloadInfo();
                if (adDescriptor != null) {
                    boolean hasApp = AdJumpHelper.isPackageInstalled(SdkManager2.getInstance().getContext(), adDescriptor.getSummary());
                    resultCode = 1;
                    if (hasApp) {//已经安装的apk
                        AdStatusInfo adStatusInfo = adItem.getInteractInfo();
                        if (adStatusInfo == null || 1 != adStatusInfo.getStatusCode()) {
                            resultCode = 2;//打开
                        } else {
                            resultCode = 3;//安装
                        }
                    }
                }
            } else if (adItem.isDeepLinkType()) {
                AppAdInfo adDescriptor = adItem.getDownloadInfo();
                if (adDescriptor != null) {
                    boolean hasApp = AdJumpHelper.isPackageInstalled(SdkManager2.getInstance().getContext(), adDescriptor.getPackageName());
                    if (!hasApp) {
                        resultCode = 4;//deeplink安装
                    } else {
                        resultCode = 2;//打开
                    }
                }
            } else if (adItem.isSwitchOn()) {
                resultCode = 0;
            } else {
                resultCode = 3;//安装
            }
        }
        return resultCode;
    }
}
