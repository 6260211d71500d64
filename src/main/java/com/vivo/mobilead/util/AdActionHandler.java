/*
 * Routes a click on an ad item to one outcome: launching an installed app, opening a landing URL
 * or deep link, starting or queueing a download, or falling back to AdJumpHelper.openAdAction.
 * dispatchAdClick is the main entry. It resets the request status, sends downloadable spaces to
 * handleAdWithRetry, tries the app-store path, then switches on the item's material type to a
 * per-type handler. Each handler returns an int outcome code and reports the success or failure of
 * each attempt before moving to the next option. AdRequestInfo carries the shared inputs and
 * receives the status that some handlers set, and the scheduling methods return 5 without waiting
 * for the work they hand to AsyncExecutor.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdStatusInfo;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.LinkInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.download.DownloadManager;
import com.vivo.mobilead.cache2.FileCacheManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * Stateless holder of static methods; every method reads its inputs from the AdItem and
 * AdRequestInfo it is given and keeps nothing between calls.
 */
public class AdActionHandler {

    /**
     * Handler for material type 9. It launches the installed app and returns 1. Otherwise, when
     * the interact info has status 1, it opens the landing URL and returns 3 on success or -1 on
     * failure; with no enabled interact info it returns -1. Any -1 becomes 0 when a brand name is
     * present. Example: the app is absent, there is no interact info and the brand is non-empty,
     * so -1 is set and then turned into 0 by openAdAction.
     */
    public static int handleAdClick(Context context, AdItem adItem, AdRequestInfo requestInfo) {
        AppAdInfo appAd = adItem.getDownloadInfo();
        AdStatusInfo openEntry = adItem.getInteractInfo();
        // Starting at 1 lets the installed-app branch return 1 without assigning a value.
        int resultCode = 1;
        if (appAd != null && AdJumpHelper.isPackageInstalled(context, appAd.getPackageName())) {
            AdJumpHelper.launchApp(context, appAd.getPackageName(), adItem, requestInfo.reportTag, String.valueOf(requestInfo.sourceType), String.valueOf(requestInfo.index));
        } else if (openEntry != null && openEntry.getStatusCode() == 1) {
            JumpResult jumpResult = AdJumpHelper.openAdUrl(context, adItem, null, requestInfo.index);
            if (jumpResult != null && jumpResult.success) {
                AdReportUtil3.reportAdAction(adItem, 2, 1, "", requestInfo.reportTag);
                resultCode = 3;
            } else {
                AdReportUtil3.reportAdEvent(adItem, 2, 2, jumpResult.message, requestInfo.reportTag);
                resultCode = -1;
            }
        } else {
            resultCode = -1;
        }
        // Recovery step shared by both failure paths: a non-empty brand name is enough to open the
        // generic action, with the action type mapped through mapActionType.
        if (resultCode == -1 && !TextUtils.isEmpty(adItem.getBrandName())) {
            AdJumpHelper.openAdAction(context, adItem, false, null, requestInfo.reportTag, mapActionType(requestInfo.actionType), requestInfo.index, requestInfo.sourceType);
            resultCode = 0;
        }

        return resultCode;
    }

    /**
     * Passes a null callback, so the callback-driven branches further down use openAdAction
     * instead.
     */
    public static int handleAdClickWithoutCallback(Context context, AdItem adItem, AdRequestInfo requestInfo) {
        return dispatchAdClick(context, adItem, requestInfo, null);
    }

    /**
     * Handler for material type 10. It opens the ad intent with the back-URL info and returns 1
     * when that succeeds. On failure it reports the error message and opens the generic action,
     * passing allowDirectInstall through unchanged, then returns 0. Both reports use action code
     * 3, with 1 for success and 2 for failure.
     */
    private static int handleAdFallback(Context context, AdItem adItem, AdRequestInfo requestInfo) {
        JumpResult jumpResult = AdJumpHelper.openAdIntent(context, adItem, requestInfo.backUrlInfo, requestInfo.index);
        int defaultResult;
        if (jumpResult.success) {
            defaultResult = 1;
            AdReportUtil3.reportAdAction(adItem, 3, 1, "", requestInfo.reportTag);
        } else {
            AdReportUtil3.reportAdEvent(adItem, 3, 2, jumpResult.message, requestInfo.reportTag);
            AdJumpHelper.openAdAction(context, adItem, requestInfo.allowDirectInstall, requestInfo.backUrlInfo, requestInfo.reportTag, mapActionType(requestInfo.actionType), requestInfo.index, requestInfo.sourceType);
            defaultResult = 0;
        }

        return defaultResult;
    }

    /**
     * Handler for material type 8. It starts from requestInfo.defaultResult. It tries the landing
     * URL only when the interact info has status 1; if that status is absent or the URL fails, it
     * hands over to startAdActivity. That method returns 1 if its activity starts and otherwise
     * gives back the default it was passed.
     */
    private static int handleAdOpenPage(Context context, AdItem adItem, AdRequestInfo requestInfo) {
        int defaultResult = requestInfo.defaultResult;
        AdStatusInfo openEntry = adItem.getInteractInfo();
        if (openEntry != null && 1 == openEntry.getStatusCode()) {
            JumpResult jumpResult = AdJumpHelper.openAdUrl(context, adItem, requestInfo.backUrlInfo, requestInfo.index);
            if (jumpResult.success) {
                // The success report passes result code 0 and an empty message; the failure report
                // on the other branch passes 1 together with the jump's own error code and
                // message.
                AdReportUtil3.reportAdEvent(adItem, 0, 0, "", requestInfo.reportTag, requestInfo.actionType, requestInfo.subType, requestInfo.extraData);
                defaultResult = 1;
            } else {
                AdReportUtil3.reportAdEvent(adItem, 1, jumpResult.errorCode, jumpResult.message, requestInfo.reportTag, requestInfo.actionType, requestInfo.subType, requestInfo.extraData);
                defaultResult = startAdActivity(context, adItem, requestInfo.actionType, requestInfo.subType, requestInfo.reportTag, requestInfo.extraData, defaultResult, requestInfo.index);
            }
        } else {
            defaultResult = startAdActivity(context, adItem, requestInfo.actionType, requestInfo.subType, requestInfo.reportTag, requestInfo.extraData, defaultResult, requestInfo.index);
        }

        return defaultResult;
    }

    /**
     * Handler for material type 1. Unlike the page handler it starts at 0 rather than the request
     * default, so it returns 1 only when the landing URL opens. Every other path opens the generic
     * action and returns 0.
     */
    private static int handleAdOpenWithFallback(Context context, AdItem adItem, AdRequestInfo requestInfo) {
        int defaultResult = 0;
        AdStatusInfo openEntry = adItem.getInteractInfo();
        if (openEntry != null && 1 == openEntry.getStatusCode()) {
            JumpResult jumpResult = AdJumpHelper.openAdUrl(context, adItem, requestInfo.backUrlInfo, requestInfo.index);
            if (jumpResult.success) {
                AdReportUtil3.reportAdEvent(adItem, 0, 0, "", requestInfo.reportTag, requestInfo.actionType, requestInfo.subType, requestInfo.extraData);
                defaultResult = 1;
            } else {
                AdReportUtil3.reportAdEvent(adItem, 1, jumpResult.errorCode, jumpResult.message, requestInfo.reportTag, requestInfo.actionType, requestInfo.subType, requestInfo.extraData);
                AdJumpHelper.openAdAction(context, adItem, false, requestInfo.backUrlInfo, requestInfo.reportTag, mapActionType(requestInfo.actionType), requestInfo.index, requestInfo.sourceType);
            }
        } else {
            AdJumpHelper.openAdAction(context, adItem, false, requestInfo.backUrlInfo, requestInfo.reportTag, mapActionType(requestInfo.actionType), requestInfo.index, requestInfo.sourceType);
        }

        return defaultResult;
    }

    /**
     * Handler for material type 11. errorType records which check failed: 1 for an invalid request
     * id, 3 when the SDK is unavailable, 2 for an empty link name and 4 when openStrategy returns
     * false. A null strategy leaves errorType at 0, which skips both the report and the fallback.
     * A successful openStrategy returns 1 at once; every other path returns 0.
     */
    private static int handleAdAppLaunch(Context context, AdItem adItem, AdRequestInfo requestInfo) {
        LinkInfo linkInfo = adItem.getStrategy();
        String errorCode = "";
        int errorType;
        if (linkInfo != null) {
            SdkManager sdkManager = SdkManager.getInstance(context);
            if (sdkManager.isValidRequest(adItem.getRequestId())) {
                if (!sdkManager.isAvailable()) {
                    errorCode = StringDecryptor.decodeAndDecrypt(new byte[]{}, 76);
                    errorType = 3;
                } else if (TextUtils.isEmpty(linkInfo.name)) {
                    errorCode = StringDecryptor.decodeAndDecrypt(new byte[]{}, 115);
                    errorType = 2;
                } else {
                    try {
                        // Runs only on API level 29. It starts the launcher component of a package
                        // named by a decoded string in a new task. Any exception here, including a
                        // null launch intent, is logged and ignored, so openStrategy is still
                        // attempted afterwards.
                        if (Build.VERSION.SDK_INT == 29) {
                            Intent apiInfoIntent = context.getPackageManager().getLaunchIntentForPackage(XorStringDecoder.decodeXor(new byte[]{}, 102));
                            Intent tempIntent = new Intent(XorStringDecoder.decodeXor(new byte[]{}, 179));
                            tempIntent.addCategory(StringDecryptor.decodeAndDecrypt(new byte[]{}, 139));
                            tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            tempIntent.setComponent(apiInfoIntent.getComponent());
                            context.startActivity(tempIntent);
                        }
                    } catch (Exception e) {
                        Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 185), e.getMessage());
                    }
                    // Returning here bypasses the shared failure block below, so a success is
                    // reported once and never also sent to openAdAction.
                    if (sdkManager.openStrategy(linkInfo)) {
                        AdReportUtil3.reportAdEvent(adItem, 0, 0, "", requestInfo.reportTag, requestInfo.actionType, requestInfo.subType, requestInfo.extraData);
                        return 1;
                    }
                    errorCode = XorStringDecoder.decodeXor(new byte[]{}, 248);
                    errorType = 4;
                }
            } else {
                errorCode = XorStringDecoder.decodeXor(new byte[]{}, 145);
                errorType = 1;
            }
        } else {
            errorType = 0;
        }
        // A single point where all four failure kinds are reported with their type and text before
        // falling back to the generic action.
        if (errorType != 0) {
            AdReportUtil3.reportAdEvent(adItem, 1, errorType, errorCode, requestInfo.reportTag, requestInfo.actionType, requestInfo.subType, requestInfo.extraData);
            AdJumpHelper.openAdAction(context, adItem, false, requestInfo.backUrlInfo, requestInfo.reportTag, mapActionType(requestInfo.actionType), requestInfo.index, requestInfo.sourceType);
        }

        return 0;
    }

    /**
     * Public entry that runs handleAdOpenWithCallback with a null callback.
     */
    public static int openAdLandingPage(Context context, AdItem adItem, AdRequestInfo requestInfo) {
        return handleAdOpenWithCallback(context, adItem, requestInfo, null);
    }

    /**
     * Fallback for material types 2, 5, 6 and 12. When the package is not installed (an empty
     * package name is checked when there is no download info), most cases call
     * AdJumpHelper.handleAdClick and return 2. The exception is types 5, 6 and 12 whose space
     * limit does not match requestInfo.adType, where adType 10, 11 or 5 still return 2 and other
     * ad types return 0. An installed app with download info is launched, reported and returns 1.
     */
    private static int handleSystemAdClick(Context context, AdItem adItem, AdRequestInfo requestInfo, AdActionCallback callback) {
        int adMaterialType = adItem.getMaterialType();
        int defaultResult = requestInfo.defaultResult;
        AppAdInfo appAd = adItem.getDownloadInfo();
        boolean isInstall = AdJumpHelper.isPackageInstalled(context, appAd == null ? "" : appAd.getPackageName());
        if (!isInstall) {
            boolean needHandleOpenFailure = adMaterialType == 5 ||
                    adMaterialType == 6 ||
                    adMaterialType == 12;
            AdConfig spaceInfo = adItem.getSpace();
            if (needHandleOpenFailure && spaceInfo != null) {
                // A limit that matches the request's ad type takes the same handleAdClick path as
                // material types without this check.
                if (!AdChecker.matches(spaceInfo.getLimit(), requestInfo.adType)) {
                    if (requestInfo.adType == 10 || requestInfo.adType == 11 || requestInfo.adType == 5) {
                        AdJumpHelper.handleAdClick(context, adItem, requestInfo);
                        defaultResult = 2;
                    } else {
                        // The callback gets the first chance. If it claims the item, nothing else
                        // is opened, and the result is 0 whether or not openAdAction runs.
                        if (callback != null && callback.canHandleAd(adItem)) {
                            return 0;
                        }
                        AdJumpHelper.openAdAction(context, adItem, false, requestInfo.backUrlInfo, requestInfo.reportTag, requestInfo.fallbackCode, requestInfo.index, requestInfo.sourceType);
                        return 0;
                    }
                } else {
                    AdJumpHelper.handleAdClick(context, adItem, requestInfo);
                    defaultResult = 2;
                }
            } else {
                AdJumpHelper.handleAdClick(context, adItem, requestInfo);
                defaultResult = 2;
            }
        } else if (null != appAd) {
            AdJumpHelper.launchApp(context, appAd.getPackageName(), adItem, requestInfo.reportTag, String.valueOf(requestInfo.sourceType), String.valueOf(requestInfo.index));
            // Launch report that carries the click index as its extra value.
            AdReportUtil.reportAdEventB(adItem, StringDecryptor.decodeAndDecrypt(new byte[]{}, 242), String.valueOf(requestInfo.index));
            defaultResult = 1;
        }

        return defaultResult;
    }

    /**
     * Main entry for ad clicks. The order of checks decides the route. Status is set to -1 before
     * the null check, so even a null item resets it. A downloadable space goes to
     * handleAdWithRetry before the app-store check or the material-type switch, so such items
     * never reach the switch. Unknown material types return -1.
     */
    public static int dispatchAdClick(Context context, AdItem adItem, AdRequestInfo requestInfo, AdActionCallback callback) {
        Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 128), XorStringDecoder.decodeXor(new byte[]{}, 32) + requestInfo.retry);
        requestInfo.setStatus(-1);
        if (adItem == null) {
            return -1;
        }
        if (adItem.getSpace() != null && adItem.getSpace().isDownloadable()) {
            return handleAdWithRetry(context, adItem, requestInfo, callback);
        }

        // When the app-store conditions hold, the store is opened and 0 is returned without
        // looking at the material type; allowDirectInstall decides one of those conditions.
        if (isDirectInstallAvailable(context, adItem, requestInfo.allowDirectInstall)) {
            AdJumpHelper.openAppStore(context, adItem, requestInfo.reportTag);
            return 0;
        }

        switch (adItem.getMaterialType()) {
            case 8:
                return handleAdOpenPage(context, adItem, requestInfo);
            case 10:
                return handleAdFallback(context, adItem, requestInfo);
            case 11:
                return handleAdAppLaunch(context, adItem, requestInfo);
            case 9:
                return handleAdClick(context, adItem, requestInfo);
            // Types 2, 5, 6 and 12 share one handler that first branches on the phone check.
            case 2:
            case 5:
            case 6:
            case 12:
                return handleAdForPhoneType(context, adItem, requestInfo, callback);
            case 1:
                return handleAdOpenWithFallback(context, adItem, requestInfo);
            default:
                return -1;
        }
    }

    /**
     * Used for downloadable spaces and on phones that fail the SystemUtils phone check. It tries
     * the landing URL when the interact info has status 1 and returns 1 on success. On failure, or
     * when the URL is not enabled, it sets status 1 before handing over to handleAdInstallOrOpen.
     * Callers can therefore read from the status that the install-or-open path was taken.
     */
    private static int handleAdWithRetry(Context context, AdItem adItem, AdRequestInfo requestInfo, AdActionCallback callback) {
        int defaultResult = requestInfo.defaultResult;
        AdStatusInfo openEntry = adItem.getInteractInfo();
        if (openEntry != null && 1 == openEntry.getStatusCode()) {
            JumpResult jumpResult = AdJumpHelper.openAdUrl(context, adItem, requestInfo.backUrlInfo, requestInfo.index);
            if (jumpResult.success) {
                AdReportUtil3.reportAdEvent(adItem, 0, 0, "", requestInfo.reportTag, requestInfo.actionType, requestInfo.subType, requestInfo.extraData);
                defaultResult = 1;
            } else {
                requestInfo.setStatus(1);
                AdReportUtil3.reportAdEvent(adItem, 1, jumpResult.errorCode, jumpResult.message, requestInfo.reportTag, requestInfo.actionType, requestInfo.subType, requestInfo.extraData);
                defaultResult = handleAdInstallOrOpen(context, adItem, requestInfo, callback);
            }
        } else {
            requestInfo.setStatus(1);
            defaultResult = handleAdInstallOrOpen(context, adItem, requestInfo, callback);
        }

        return defaultResult;
    }

    /**
     * Null item or download info returns the request default untouched. An installed app is
     * launched and returns 1. For a non-interactive download it defers to scheduleAdInstall.
     * Otherwise it tries the app's scheme and returns 1, and when the scheme fails it opens the
     * generic action with the request's fallback code and returns 0.
     */
    public static int handleAdOpenWithCallback(Context context, AdItem adItem, AdRequestInfo requestInfo, AdActionCallback callback) {
        if (adItem == null || adItem.getDownloadInfo() == null) {
            return requestInfo.defaultResult;
        }
        AppAdInfo appAdInfo = adItem.getDownloadInfo();
        String packageName = appAdInfo.getPackageName();
        if (AdJumpHelper.isPackageInstalled(context, packageName)) {
            AdJumpHelper.launchApp(context, packageName, adItem, requestInfo.reportTag, String.valueOf(requestInfo.sourceType), String.valueOf(requestInfo.index));
            return 1;
        } else if (!appAdInfo.isInteractive()) {
            return scheduleAdInstall(context, adItem, requestInfo, callback);
        } else {
            boolean schemeResult = AdJumpHelper.openScheme(context, adItem, packageName, requestInfo.reportTag);
            if (schemeResult) {
                return 1;
            } else {
                AdJumpHelper.openAdAction(context, adItem, false, requestInfo.backUrlInfo, requestInfo.reportTag, requestInfo.fallbackCode, requestInfo.index, requestInfo.sourceType);
                return 0;
            }
        }
    }

    /**
     * Same null guard and installed-app launch as above. For an app that is not installed,
     * material types 5, 6 and 12 with a brand name go straight to the generic action and return 0.
     * Non-interactive downloads go to scheduleAdProcessing. Interactive ones try the scheme, and a
     * failed scheme keeps the request default rather than falling back.
     */
    public static int handleAdInstallOrOpen(Context context, AdItem adItem, AdRequestInfo requestInfo, AdActionCallback callback) {
        if (adItem == null || adItem.getDownloadInfo() == null) {
            return requestInfo.defaultResult;
        }
        int defaultResult = requestInfo.defaultResult;
        AppAdInfo appAdInfo = adItem.getDownloadInfo();
        String appPackageName = appAdInfo.getPackageName();
        boolean isAppInstalled = AdJumpHelper.isPackageInstalled(context, appPackageName);
        if (isAppInstalled) {
            AdJumpHelper.launchApp(context, appPackageName, adItem, requestInfo.reportTag, String.valueOf(requestInfo.sourceType), String.valueOf(requestInfo.index));
            defaultResult = 1;
        } else {
            int materialType = adItem.getMaterialType();
            String brand = adItem.getBrandName();
            boolean shouldOpenCallback = materialType == 5
                    || materialType == 6
                    || materialType == 12;
            // The retry flag turns off the brand shortcut, so a retried request goes on to
            // scheduling or the scheme instead of opening the generic action again.
            if (shouldOpenCallback && !TextUtils.isEmpty(brand) && !requestInfo.retry) {
                AdJumpHelper.openAdAction(context, adItem, false, requestInfo.backUrlInfo, requestInfo.reportTag, requestInfo.fallbackCode, requestInfo.index, requestInfo.sourceType);
                defaultResult = 0;
            } else if (!appAdInfo.isInteractive()) {
                defaultResult = scheduleAdProcessing(context, adItem, requestInfo, callback);
            } else {
                boolean schemeResult = AdJumpHelper.openScheme(context, adItem, appPackageName, requestInfo.reportTag);
                defaultResult = schemeResult ? 1 : defaultResult;
            }
        }

        return defaultResult;
    }

    /**
     * Dispatch for types 2, 5, 6 and 12. On phones that pass SystemUtils.isVivoPhone, it tries the
     * landing URL when the interact info has status 1 and falls back to handleSystemAdClick when
     * that status is absent or the URL fails. Other phones take the handleAdWithRetry path used
     * for downloadable spaces.
     */
    private static int handleAdForPhoneType(Context context, AdItem adItem, AdRequestInfo requestInfo, AdActionCallback callback) {
        int defaultResult = requestInfo.defaultResult;
        AdStatusInfo openEntry = adItem.getInteractInfo();
        if (SystemUtils.isVivoPhone()) {
            if (openEntry == null || 1 != openEntry.getStatusCode()) {
                defaultResult = handleSystemAdClick(context, adItem, requestInfo, callback);
            } else {
                JumpResult jumpResult = AdJumpHelper.openAdUrl(context, adItem, requestInfo.backUrlInfo, requestInfo.index);
                if (jumpResult.success) {
                    AdReportUtil3.reportAdEvent(adItem, 0, 0, "", requestInfo.reportTag, requestInfo.actionType, requestInfo.subType, requestInfo.extraData);
                    defaultResult = 1;
                } else {
                    AdReportUtil3.reportAdEvent(adItem, 1, jumpResult.errorCode, jumpResult.message, requestInfo.reportTag, requestInfo.actionType, requestInfo.subType, requestInfo.extraData);
                    defaultResult = handleSystemAdClick(context, adItem, requestInfo, callback);
                }
            }
        } else {
            defaultResult = handleAdWithRetry(context, adItem, requestInfo, callback);
        }

        return defaultResult;
    }

    /**
     * Variant with no callback and no generic-action fallback. An installed app is launched (1).
     * For an app that is not installed, an interactive download tries the scheme first, and a
     * failed scheme or a non-interactive download both end in scheduleAdProcessing.
     */
    public static int handleAdOpenNoCallback(Context context, AdItem adItem, AdRequestInfo requestInfo) {
        if (adItem == null || adItem.getDownloadInfo() == null) {
            return requestInfo.defaultResult;
        }
        int defaultResult;
        AppAdInfo appAdInfo = adItem.getDownloadInfo();
        String appPackage = appAdInfo.getPackageName();
        boolean appInstalled = AdJumpHelper.isPackageInstalled(context, appPackage);
        if (appInstalled) {
            AdJumpHelper.launchApp(context, appPackage, adItem, requestInfo.reportTag, String.valueOf(requestInfo.sourceType), String.valueOf(requestInfo.index));
            defaultResult = 1;
        } else if (appAdInfo.isInteractive()) {
            boolean schemeResult = AdJumpHelper.openScheme(context, adItem, appPackage, requestInfo.reportTag);
            if (schemeResult) {
                defaultResult = 1;
            } else {
                defaultResult = scheduleAdProcessing(context, adItem, requestInfo, null);
            }
        } else {
            defaultResult = scheduleAdProcessing(context, adItem, requestInfo, null);
        }

        return defaultResult;
    }

    /**
     * An empty app name hands the item to the callback, or to openAdAction when there is none, and
     * returns 0. The special flag opens the app name as a deep-link URI. Otherwise the cache and
     * download work is handed to AsyncExecutor and 5 is returned without waiting for the outcome.
     * Inside the task nothing happens unless the ad type is 9, 2, 4 or 14, the package is already
     * downloading, or checkCache returns true.
     */
    public static int scheduleAdInstall(Context context, AdItem adItem, AdRequestInfo requestInfo, AdActionCallback callback) {
        int defaultResult = requestInfo.defaultResult;
        if (adItem == null || adItem.getDownloadInfo() == null) {
            return defaultResult;
        }
        AppAdInfo appAdInfo = adItem.getDownloadInfo();
        String appName = appAdInfo.getAppName();
        String appPackage = appAdInfo.getPackageName();
        if (TextUtils.isEmpty(appName)) {
            if (callback != null) {
                callback.onAdAction(adItem);
            } else {
                AdJumpHelper.openAdAction(context, adItem, false, requestInfo.backUrlInfo, requestInfo.reportTag, requestInfo.fallbackCode, requestInfo.index, requestInfo.sourceType);
            }
            defaultResult = 0;
        } else if (appAdInfo.isSpecialFlag()) {
            defaultResult = openDeepLink(context, adItem, appName);
        } else {
            AsyncExecutor.executeCached(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // The checkCache result is kept because it is used twice: once to enter the
                    // download block and again to decide whether putCache is attempted.
                    boolean isFileCachedNotExisted = FileCacheManager.getInstance().checkCache(SdkManager2.getInstance().getContext(), appPackage, appAdInfo.getApkSize());
                    boolean isTrackableAdType = requestInfo.adType == 9 ||
                            requestInfo.adType == 2 ||
                            requestInfo.adType == 4 ||
                            requestInfo.adType == 14;
                    boolean hasBackgroundTaskSet = false;
                    if (isTrackableAdType || DownloadManager.getInstance().isDownloading(appPackage) || isFileCachedNotExisted) {
                        hasBackgroundTaskSet = true;
                    }
                    if (hasBackgroundTaskSet) {
                        // putCache is only tried when checkCache returned true. If it succeeds,
                        // the item is queued; if it fails, control falls through to the
                        // existing-task check rather than stopping.
                        if (isFileCachedNotExisted && FileCacheManager.getInstance().putCache(SdkManager2.getInstance().getContext(), appPackage, appAdInfo.getApkSize())) {
                            DownloadManager.getInstance().enqueue(adItem);
                        } else if (!DownloadManager.getInstance().hasTask(appPackage)) {
                            DownloadManager.getInstance().startDownload(adItem, requestInfo.adType, 0);
                        } else {
                            // An existing task for the package reaches this branch. Ad types
                            // outside the four listed with a non-zero showLimit are routed by
                            // material type. Type 2 posts an ad task with the open flag set. Types
                            // 5, 6 and 12 post one only when the brand is empty, and otherwise
                            // notify the callback or open the generic action. Other material types
                            // do nothing.
                            int showLimit = adItem.getShowLimit();
                            if (!isTrackableAdType && showLimit != 0) {
                                int materialType = adItem.getMaterialType();
                                String brand = adItem.getBrandName();
                                if (materialType == 2) {
                                    postAdTask(context, adItem, appAdInfo, true, requestInfo.adType);
                                } else if (materialType == 5 || materialType == 6 || materialType == 12) {
                                    if (TextUtils.isEmpty(brand)) {
                                        postAdTask(context, adItem, appAdInfo, true, requestInfo.adType);
                                    } else if (callback != null) {
                                        callback.onAdAction(adItem);
                                    } else {
                                        AdJumpHelper.openAdAction(context, adItem, false, requestInfo.backUrlInfo, requestInfo.reportTag, requestInfo.fallbackCode, requestInfo.index, requestInfo.sourceType);
                                    }
                                }
                            } else {
                                // The listed ad types, or a showLimit of 0, restart the download
                                // and report state 0.
                                DownloadManager.getInstance().startDownload(adItem, requestInfo.adType, 0);
                                AdReportUtil3.reportAdState(adItem, 0, "");
                            }
                        }
                    }
                }
            });
            defaultResult = 5;
        }

        return defaultResult;
    }

    /**
     * Same structure as scheduleAdInstall, with three differences. An empty app name acts only for
     * material type 2 and otherwise returns the request default. The existing-task branch never
     * uses the callback or openAdAction. The open flag for type 2 is derived from showLimit.
     */
    public static int scheduleAdProcessing(Context context, AdItem adItem, AdRequestInfo requestInfo, AdActionCallback callback) {
        int defaultResult = requestInfo.defaultResult;
        if (adItem == null || adItem.getDownloadInfo() == null) {
            return defaultResult;
        }
        AppAdInfo appAdInfo = adItem.getDownloadInfo();
        String appName = appAdInfo.getAppName();
        String appPackage = appAdInfo.getPackageName();
        if (TextUtils.isEmpty(appName)) {
            if (adItem.getMaterialType() == 2) {
                if (callback != null) {
                    callback.onAdAction(adItem);
                } else {
                    AdJumpHelper.openAdAction(context, adItem, false, requestInfo.backUrlInfo, requestInfo.reportTag, requestInfo.fallbackCode, requestInfo.index, requestInfo.sourceType);
                }
                defaultResult = 0;
            }
        } else if (appAdInfo.isSpecialFlag()) {
            defaultResult = openDeepLink(context, adItem, appName);
        } else {
            AsyncExecutor.executeCached(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    boolean hasFileCached = FileCacheManager.getInstance().checkCache(SdkManager2.getInstance().getContext(), appPackage, appAdInfo.getApkSize());

                    boolean isNativeOrArArAd = requestInfo.adType == 9 ||
                            requestInfo.adType == 2 ||
                            requestInfo.adType == 4 ||
                            requestInfo.adType == 14;

                    // Any one of the three conditions starts the download handling; when all are
                    // false the task ends with no effect.
                    boolean hasDownloadTask = isNativeOrArArAd || DownloadManager.getInstance().isDownloading(appPackage) || hasFileCached;
                    if (hasDownloadTask) {
                        if (hasFileCached && FileCacheManager.getInstance().putCache(SdkManager2.getInstance().getContext(), appPackage, appAdInfo.getApkSize())) {
                            DownloadManager.getInstance().enqueue(adItem);
                        } else if (!DownloadManager.getInstance().hasTask(appPackage)) {
                            DownloadManager.getInstance().startDownload(adItem, requestInfo.adType, 0);
                        } else {
                            int showLimit = adItem.getShowLimit();
                            if (!isNativeOrArArAd && showLimit != 0) {
                                switch (adItem.getMaterialType()) {
                                    case 2:
                                        // Only a showLimit of exactly 1 sets the open flag.
                                        // Example: showLimit 2 posts the task with false, and
                                        // showLimit 0 never reaches here because of the check
                                        // above.
                                        postAdTask(context, adItem, appAdInfo, showLimit == 1, requestInfo.adType);
                                        break;
                                    case 5:
                                    case 6:
                                    case 12:
                                        // Types 5, 6 and 12 always post with the open flag
                                        // cleared, whatever the brand name.
                                        postAdTask(context, adItem, appAdInfo, false, requestInfo.adType);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                DownloadManager.getInstance().startDownload(adItem, requestInfo.adType, 0);
                                AdReportUtil3.reportAdState(adItem, 0, "");
                            }
                        }
                    }
                }
            });
            defaultResult = 5;
        }

        return defaultResult;
    }

    /**
     * Starts a new-task activity with the given string parsed as its data URI and a decoded
     * action. Any exception while parsing or starting returns -1. On success it returns 4, and the
     * state report is wrapped in its own try so a reporting failure cannot change that result.
     */
    private static int openDeepLink(Context context, AdItem adItem, String url) {
        int callbackType;
        try {
            Uri data = Uri.parse(url);
            String action = XorStringDecoder.decodeXor(new byte[]{-41,-71,-35,-81,-64,-87,-51,-29,-118,-28,-112,-11,-101,-17,-63,-96,-61,-73,-34,-79,-33,-15,-89,-18,-85,-4},182);
            Intent intent = new Intent(action, data);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            return -1;
        }
        callbackType = 4;
        try {
            AdReportUtil3.reportAdState(adItem, 0, "");
        } catch (Exception e) {
        }
        return callbackType;
    }

    /**
     * Shorthand for postAdTask with the open flag cleared.
     */
    public static void launchAdTask(Context context, AdItem adItem, AppAdInfo appAdInfo, int adType) {
        postAdTask(context, adItem, appAdInfo, false, adType);
    }

    /**
     * Hands an AdActionRunnable built from these arguments to the cached executor and returns
     * straight away with no result.
     */
    public static void postAdTask(Context context, AdItem adItem, AppAdInfo appAdInfo, boolean needOpenCallback, int adType) {
        AsyncExecutor.executeCached(new AdActionRunnable(needOpenCallback, adItem, context, adType, appAdInfo));
    }

    /**
     * Opens the native page when the native config has status 1. It builds a new-task intent whose
     * data is the config's status message, adds item extras and starts it, reports show code 0 and
     * returns 1. A thrown exception reports show code 1 and keeps the passed-in default. A config
     * without status 1 also keeps the default. Whenever the error text is non-empty, a further
     * report carries it with the index.
     */
    private static int startAdActivity(Context context, AdItem adItem, int actionType, int subType, String reportTag, String extraData, int defaultResult, int index) {
        String errorCode;
        AdStatusInfo nativeConfig = adItem.getNativeConfig();
        if (nativeConfig != null && 1 == nativeConfig.getStatusCode()) {
            try {
                Intent intent = new Intent(StringDecryptor.decodeAndDecrypt(new byte[]{}, 38));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(nativeConfig.getStatusMessage()));
                AdJumpHelper.addEncryptedExtra(intent, adItem);
                context.startActivity(intent);
                AdReportUtil3.reportAdShow(adItem, 0, reportTag, actionType, subType, extraData);
                errorCode = "";
                defaultResult = 1;
            } catch (Exception e) {
                errorCode = XorStringDecoder.decodeXor(new byte[]{}, 247);
                AdReportUtil3.reportAdShow(adItem, 1, reportTag, actionType, subType, extraData);
            }
        } else {
            errorCode = XorStringDecoder.decodeXor(new byte[]{}, 104);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            String extra = String.valueOf(index);
            AdReportUtil.reportAdEventF(adItem, errorCode, extra);
        }

        return defaultResult;
    }

    /**
     * Branches on the adType argument, not on requestInfo.adType. For 1: an installed app is
     * launched (1). An app that is not installed and not downloading returns -1. Otherwise an
     * interactive download tries the scheme (1 or -1), an empty app name gives -1, the special
     * flag opens a deep link, and everything else posts an ad task and returns 5. Any other adType
     * resets status to -1, runs handleAdOpenNoCallback and still returns -1.
     */
    public static int handleAdByType(Context context, AdItem adItem, int adType, AdRequestInfo requestInfo) {
        int defaultResult = -1;
        if (adItem == null || adItem.getDownloadInfo() == null) {
            return defaultResult;
        }

        AppAdInfo appAdInfo = adItem.getDownloadInfo();
        String appPackage = appAdInfo.getPackageName();

        if (adType == 1) {
            boolean isInstalled = AdJumpHelper.isPackageInstalled(context, appPackage);
            if (isInstalled) {
                AdJumpHelper.launchApp(context, appPackage, adItem, requestInfo.reportTag, String.valueOf(requestInfo.sourceType), String.valueOf(requestInfo.index));
                defaultResult = 1;
            } else {
                boolean isDownloading = DownloadManager.getInstance().isDownloading(appPackage);
                if (!isDownloading) {
                    return defaultResult;
                } else if (appAdInfo.isInteractive()) {
                    boolean result = AdJumpHelper.openScheme(context, adItem, appPackage, requestInfo.reportTag);
                    defaultResult = result ? 1 : defaultResult;
                } else {
                    String appName = appAdInfo.getAppName();
                    if (TextUtils.isEmpty(appName)) {
                        return defaultResult;
                    } else if (appAdInfo.isSpecialFlag()) {
                        defaultResult = openDeepLink(context, adItem, appName);
                    } else {
                        // The task receives requestInfo.adType, so the two ad-type values can
                        // differ within one call.
                        launchAdTask(context, adItem, appAdInfo, requestInfo.adType);
                        defaultResult = 5;
                    }
                }
            }
        } else {
            requestInfo.setStatus(-1);
            // The outcome of this call is discarded; only its side effects and the status it
            // leaves behind reach the caller.
            handleAdOpenNoCallback(context, adItem, requestInfo);
        }

        return defaultResult;
    }

    /**
     * True on every phone that fails the SystemUtils phone check; on phones that pass it, true
     * only when the item's space is downloadable.
     */
    public static boolean isAdSupported(AdItem adItem) {
        return !SystemUtils.isVivoPhone() || (adItem != null && adItem.getSpace() != null && adItem.getSpace().isDownloadable());
    }

    /**
     * Skips null items and missing or empty package names. When checkCache returns false it starts
     * a download with the given state; when it returns true it only queues the item.
     */
    public static void reportAdDownloadState(AdItem adItem, AppAdInfo appAdInfo, int state, int adType) {
        if (adItem == null || appAdInfo == null || TextUtils.isEmpty(appAdInfo.getPackageName())) {
            return;
        }

        boolean hasCache = FileCacheManager.getInstance().checkCache(SdkManager2.getInstance().getContext(), appAdInfo.getPackageName(), appAdInfo.getApkSize());
        if (!hasCache) {
            DownloadManager.getInstance().startDownload(adItem, adType, state);
        } else {
            DownloadManager.getInstance().enqueue(adItem);
        }
    }

    /**
     * Requires the phone check, a space countdown of 1, and a named package that is not yet
     * installed. The last clause reads as bidCount == 2 or ((bidCount == 1) == hasCache).
     * Examples: bidCount 1 with hasCache true passes, bidCount 3 with hasCache false passes, and
     * bidCount 3 with hasCache true fails.
     */
    public static boolean isDirectInstallAvailable(Context context, AdItem adItem, boolean hasCache) {
        return SystemUtils.isVivoPhone() && adItem != null && adItem.getSpace() != null && adItem.getSpace().getCountdown() == 1 && adItem.getDownloadInfo() != null && !TextUtils.isEmpty(adItem.getDownloadInfo().getPackageName()) && !AdJumpHelper.isPackageInstalled(context, adItem.getDownloadInfo().getPackageName()) && (adItem.getSpace().getBidCount() == 2 || adItem.getSpace().getBidCount() == 1 == hasCache);
    }

    /**
     * Translates a request action type into the code openAdAction expects: 1 gives 1, 3 gives 2
     * and 4 gives 3. Any other value, for example 2, gives -1.
     */
    private static int mapActionType(int actionType) {
        if (actionType == 1) {
            return 1;
        }
        if (actionType == 3) {
            return 2;
        }
        if (actionType == 4) {
            return 3;
        }
        return -1;
    }

    /**
     * canHandleAd is consulted only in handleSystemAdClick, where true stops any further action.
     * onAdAction is called by the two scheduling methods when they would otherwise open the
     * generic action.
     */
    public interface AdActionCallback {
        boolean canHandleAd(AdItem adItem);
        void onAdAction(AdItem adItem);
    }
}
