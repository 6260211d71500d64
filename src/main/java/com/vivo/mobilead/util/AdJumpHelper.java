/*
 * Turns an ad item's link data into Android intents and starts them: app-store pages, deeplinks,
 * browser pages, the in-SDK web view activity and installed-app launches. Entry points such as
 * handleAdClick, openAdAction, openWithBackUrl and openIntentUri pick a path from fields of the
 * AdItem. They build an intent, check that something resolves it or catch the start failure, then
 * fall through to a weaker route, such as an installer page falling back to openAdAction. Each
 * path reports its outcome through AdReportUtil or AdReportUtil3 with a reason string, where an
 * empty reason means success. The only shared state is the SPECIAL_URL_MARK constant, computed
 * once when the class loads, and the scheme-to-package map read from AdWebViewClient.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import com.config.ConfigReader;
import com.vivo.ad.listener.DeeplinkListener;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdStatusInfo;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.mobilead.manager.InstallTrackManager;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.net.HttpUtils;
import com.vivo.mobilead.util.broadcast.BroadcastManager;
import com.vivo.mobilead.util.broadcast.BroadcastWatcher;
import com.vivo.mobilead.web.AdWebViewClient;
import com.vivo.mobilead.web.VivoADSDKWebView;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;

import app.adapter.NativeLogger;

import org.json.JSONObject;

public class AdJumpHelper {
    /**
     * Built once from decoded constants with a literal replace applied. startWebView only uses it
     * as a substring test on the brand name, which decides whether one extra boolean flag goes
     * into the web view intent.
     */
    public static final String SPECIAL_URL_MARK = XorStringDecoder.decodeXor(new byte[]{}, 83).replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14), XorStringDecoder.decodeXor(new byte[]{}, 47));

    /**
     * Returns -1 when the package is not installed or the manager returns no info, so callers can
     * compare against any real version code without a separate installed check.
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = -1;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    /**
     * Parses json and stores it as an object under a single constant key, then serialises the
     * wrapper. If json is null or not valid JSON, the exception is logged and the still-empty
     * wrapper serialises to "{}", so the method never returns null.
     */
    private static String wrapInJson(String json) {
        JSONObject wrapper = new JSONObject();

        try {
            wrapper.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 66), new JSONObject(json));
        } catch (Exception e) {
            Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 128), XorStringDecoder.decodeXor(new byte[]{}, 190), e);
        }

        json = wrapper.toString();
        Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), XorStringDecoder.decodeXor(new byte[]{}, 126) + json);
        return json;
    }

    /**
     * Tries two explicit target packages in turn for the same intent. Only
     * ActivityNotFoundException from the first start triggers the retry; a failure of the second
     * start, or any other exception, goes to openUrl, which then tries an implicit intent.
     */
    private static void openUriInBrowser(Context context, String url) throws Exception {
        Intent intent = new Intent(StringDecryptor.decodeAndDecrypt(new byte[]{}, 139));
        if (!(context instanceof Activity)) {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is required when starting an
            // activity from a non-Activity context such as the application context.
            intent.setFlags(268435456);
        }

        try {
            intent.setData(Uri.parse(url));
            intent.setPackage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 234));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Retry with the alternative browser package
            intent.setPackage(XorStringDecoder.decodeXor(new byte[]{}, 238));
            context.startActivity(intent);
        }
    }

    /**
     * Maps the URL's scheme to a package through AdWebViewClient.schemePackageMap. Returns null
     * when the scheme is not mapped, and also when parsing fails, for example on a null URL, so
     * callers treat null as "leave the intent unpinned".
     */
    private static String getSchemePackage(String url) {
        try {
            String scheme = Uri.parse(url).getScheme();
            HashMap<String, String> schemePackages = AdWebViewClient.schemePackageMap;
            return schemePackages.containsKey(scheme) ? schemePackages.get(scheme) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reports action kind 4 with result 1 only after startActivity returns. Any exception,
     * including a missing target app or a null download info chain, is reported with result 2
     * instead of being thrown.
     */
    public static void openAppStore(Context context, AdItem adItem, String reportData) {
        try {
            Intent intent = new Intent();
            android.net.Uri.Builder builder = (new android.net.Uri.Builder()).scheme(StringDecryptor.decodeAndDecrypt(new byte[]{}, 245)).authority(XorStringDecoder.decodeXor(new byte[]{}, 43)).appendQueryParameter(StringDecryptor.decodeAndDecrypt(new byte[]{}, 198), adItem.getBrandName()).appendQueryParameter(XorStringDecoder.decodeXor(new byte[]{}, 116), XorStringDecoder.decodeXor(new byte[]{}, 129));
            String downloadUrl;
            if (adItem.getDownloadInfo() != null) {
                downloadUrl = adItem.getDownloadInfo().getDownloadUrl();
            } else {
                downloadUrl = "";
            }

            // The download URL parameter is added only when present. A null download info gives
            // "", so the builder URI then carries only the brand name and the fixed parameter.
            if (!TextUtils.isEmpty(downloadUrl)) {
                builder.appendQueryParameter(StringDecryptor.decodeAndDecrypt(new byte[]{}, 89), downloadUrl);
            }

            Uri uri = builder.build();
            intent.setPackage(XorStringDecoder.decodeXor(new byte[]{}, 152));
            intent.setFlags(268435456);
            intent.setData(uri);
            context.startActivity(intent);
            AdReportUtil3.reportAdAction(adItem, 4, 1, "", reportData);
        } catch (Exception e) {
            AdReportUtil3.reportAdAction(adItem, 4, 2, "", reportData);
        }

    }

    /**
     * Returns false without asking the package manager when context is null or the name is null or
     * empty. A lookup miss is logged rather than thrown, so the result is a plain boolean.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            PackageInfo packageInfo = null;

            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 22), XorStringDecoder.decodeXor(new byte[]{}, 107) + packageName + StringDecryptor.decodeAndDecrypt(new byte[]{}, 183));
            }

            return packageInfo != null;
        } else {
            return false;
        }
    }

    /**
     * Expects the video info's status message to be a URL template. handleAdClick calls this only
     * when that message is non-empty, so a direct call with an empty or null template is outside
     * the intended inputs.
     */
    private static void launchAdUri(Context context, AdItem adItem, AdRequestInfo requestInfo) {
        if (adItem != null && adItem.getVideoInfo() != null) {
            String linkUrl = adItem.getVideoInfo().getStatusMessage();
            String replacedUrl;
            // Non-1 video types replace the placeholder with "1" or "0" from requestInfo.switchOn;
            // type 1 uses a different placeholder pattern and two decoded replacement values.
            // replaceAll treats the decoded pattern as a regular expression, not a literal.
            if ((adItem.getVideoInfo() == null ? 0 : adItem.getVideoInfo().getVideoType()) != 1) {
                replacedUrl = linkUrl.replaceAll(XorStringDecoder.decodeXor(new byte[]{}, 52), requestInfo.switchOn ? String.valueOf(1) : String.valueOf(0));
            } else {
                replacedUrl = linkUrl.replaceAll(XorStringDecoder.decodeXor(new byte[]{}, 5), requestInfo.switchOn ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 25) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 71));
            }

            // Appends a decoded suffix plus the current epoch milliseconds, so each launch gets a
            // distinct URL.
            String finalUrl = replacedUrl.concat(XorStringDecoder.decodeXor(new byte[]{}, 38).concat(String.valueOf(System.currentTimeMillis())));

            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(finalUrl));
                intent.setFlags(268435456);
                intent.setPackage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189));
                context.startActivity(intent);
                AdReportUtil3.reportAdAction(adItem, 2, 1, "", requestInfo.reportParam);
            } catch (Exception e) {
                Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 162), StringDecryptor.decodeAndDecrypt(new byte[]{}, 46), e);
                AdReportUtil3.reportAdAction(adItem, 2, 2, truncateMessage(e.getMessage()), requestInfo.reportParam);
                // On any start failure the click degrades to the installer route, which itself may
                // fall further to openAdAction.
                launchIntentWithFallback(context, adItem, requestInfo, adItem.getDownloadInfo());
            }
        }

    }

    /**
     * Messages longer than 128 characters are cut to their first 127; a 200-character message
     * becomes 127 characters, and one of exactly 128 is kept whole. Null or empty input is
     * returned as is.
     */
    private static String truncateMessage(String message) {
        return !TextUtils.isEmpty(message) && message.length() > 128 ? message.substring(0, 127) : message;
    }

    /**
     * Success paths produce no report. Only a failure of the final implicit attempt leaves a
     * non-empty reason, which reportAdEventD sends together with sourceId.
     */
    public static void openUrl(Context context, String url, AdItem adItem, int sourceId) {
        Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 7), StringDecryptor.decodeAndDecrypt(new byte[]{}, 72));
        try {
            openUriInBrowser(context, url);
        } catch (Exception e) {
            String failReason;
            try {
                // Fall back to any activity that can handle the URL
                Intent intent = new Intent(StringDecryptor.decodeAndDecrypt(new byte[]{}, 129));
                if (!(context instanceof Activity)) {
                    intent.setFlags(268435456);
                }

                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                failReason = "";
            } catch (ActivityNotFoundException notFound) {
                Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 39), StringDecryptor.decodeAndDecrypt(new byte[]{}, 79));
                failReason = XorStringDecoder.decodeXor(new byte[]{}, 233);
            } catch (Exception other) {
                Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244), StringDecryptor.decodeAndDecrypt(new byte[]{}, 174) + other);
                failReason = XorStringDecoder.decodeXor(new byte[]{}, 187);
            }

            if (TextUtils.isEmpty(failReason)) {
                return;
            }

            AdReportUtil.reportAdEventD(adItem, failReason, String.valueOf(sourceId));
        }

    }

    /**
     * Passes a null URL, so the jump only has a target when the item's interact info carries a
     * non-empty status message.
     */
    public static JumpResult openAdUrl(Context context, AdItem adItem, BackUrlInfo backUrlInfo, int workerId) {
        return openWithBackUrl(context, (String) null, adItem, backUrlInfo, workerId);
    }

    /**
     * For example, isBitSet(6, 2) is true because 6 is binary 110 and bit 2 is 1, while
     * isBitSet(6, 1) is false.
     */
    public static boolean isBitSet(int value, int position) {
        return getBit(value, position) != 0;
    }

    /**
     * Same as the full overload, with the media-controls type fixed at 1.
     */
    public static void startWebView(Context context, AdItem adItem, boolean isFullScreen, boolean isTransparent, BackUrlInfo backUrlInfo, String url, int workerId, int sourceId, int isFixBackUrl, boolean isWebViewCache, String webviewBgColor, int webType, boolean enableUrlParams) {
        startWebView(context, adItem, isFullScreen, isTransparent, backUrlInfo, url, workerId, sourceId, isFixBackUrl, isWebViewCache, webviewBgColor, webType, enableUrlParams, 1);
    }

    /**
     * Packs every option into extras of an explicit intent for the in-SDK web view activity; that
     * activity reads them back by the same keys. A start failure is logged and reported through
     * reportAdEventC with sourceId rather than thrown.
     */
    public static void startWebView(Context context, AdItem adItem, boolean isFullScreen, boolean isTransparent, BackUrlInfo backUrlInfo, String url, int workerId, int sourceId, int isFixBackUrl, boolean isWebViewCache, String webviewBgColor, int webType, boolean enableUrlParams, int webViewMediaControlsType) {
        Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 79), XorStringDecoder.decodeXor(new byte[]{}, 19));

        try {
            Intent intent = new Intent(context, VivoADSDKWebView.class);
            intent.putExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 136), adItem);
            if (adItem != null && adItem.getBrandName() != null && adItem.getBrandName().contains(SPECIAL_URL_MARK)) {
                intent.putExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 114), true);
            }

            if (!(context instanceof Activity)) {
                intent.setFlags(268435456);
            }

            intent.putExtra(XorStringDecoder.decodeXor(new byte[]{}, 173), sourceId);
            intent.putExtra(XorStringDecoder.decodeXor(new byte[]{}, 214), isFullScreen);
            intent.putExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 251), isTransparent);
            intent.putExtra(XorStringDecoder.decodeXor(new byte[]{}, 40), backUrlInfo);
            intent.putExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 153), isFixBackUrl);
            intent.putExtra(XorStringDecoder.decodeXor(new byte[]{}, 80), url);
            intent.putExtra(XorStringDecoder.decodeXor(new byte[]{}, 74), isWebViewCache);
            intent.putExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 96), webviewBgColor);
            intent.putExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 66), webType);
            intent.putExtra(XorStringDecoder.decodeXor(new byte[]{}, 129), enableUrlParams);
            intent.putExtra(XorStringDecoder.decodeXor(new byte[]{}, 79), webViewMediaControlsType);
            Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 91), XorStringDecoder.decodeXor(new byte[]{}, 27) + workerId);
            // Only items whose source type is 9 get workerId as an extra, as a string; for other
            // items workerId reaches the log only.
            if (adItem != null && adItem.getSourceType() == 9) {
                intent.putExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 129), String.valueOf(workerId));
            }

            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 241), StringDecryptor.decodeAndDecrypt(new byte[]{}, 205), e);
            AdReportUtil.reportAdEventC(adItem, XorStringDecoder.decodeXor(new byte[]{}, 49), String.valueOf(sourceId));
        }
    }

    /**
     * Counts a view as visible only if the screen is on and View.isShown() is true. If no
     * PowerManager is returned, the screen check is skipped. A null view or any exception gives
     * false.
     */
    public static boolean isViewVisible(Context context, View scrollView) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72));
            if (powerManager != null) {
                Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 69), XorStringDecoder.decodeXor(new byte[]{}, 5) + powerManager.isScreenOn());
                if (!powerManager.isScreenOn()) {
                    return false;
                }
            }

            if (scrollView == null) {
                return false;
            }

            return scrollView.isShown();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A missing launch intent means the package has no launcher activity or is not installed. Both
     * that case and a start failure set a non-empty reason that reportAdModelEvent sends; a null
     * reportData reaches it as the text "null" through String.valueOf.
     */
    public static void launchApp(Context context, String packageName, AdItem adItem, String eventId, String label, String reportData) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        String failReason = "";
        if (launchIntent != null) {
            try {
                String configValue = ConfigReader.read(XorStringDecoder.decodeXor(new byte[]{}, 177));
                NativeLogger.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 242), XorStringDecoder.decodeXor(new byte[]{}, 100) + configValue);
                // A config value read at call time decides whether the launch goes through a
                // system chooser with an empty title instead of starting the app directly.
                if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 95).equals(configValue)) {
                    context.startActivity(Intent.createChooser(launchIntent, ""));
                } else {
                    context.startActivity(launchIntent);
                }

                AdReportUtil3.reportAdShow(adItem, eventId, label, XorStringDecoder.decodeXor(new byte[]{}, 242), reportData);
            } catch (Exception e) {
                Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10), "" + e.getMessage());
                AdReportUtil3.reportAdShow(adItem, eventId, label, XorStringDecoder.decodeXor(new byte[]{}, 218), reportData);
                failReason = StringDecryptor.decodeAndDecrypt(new byte[]{}, 44);
            }
        } else {
            AdReportUtil3.reportAdShow(adItem, eventId, label, XorStringDecoder.decodeXor(new byte[]{}, 48), reportData);
            Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 164), XorStringDecoder.decodeXor(new byte[]{}, 29) + packageName);
            failReason = XorStringDecoder.decodeXor(new byte[]{}, 153);
        }

        if (!TextUtils.isEmpty(failReason)) {
            AdReportUtil.reportAdModelEvent(adItem, failReason, String.valueOf(reportData));
        }

    }

    /**
     * Uses the SDK-wide context from SdkManager2 instead of a caller's context. It does nothing
     * when that context is null, the name is empty, the package has no launch intent, or the start
     * throws; it never reports.
     */
    public static void launchPackage(String packageName) {
        if (SdkManager2.getInstance().getContext() != null && !TextUtils.isEmpty(packageName)) {
            try {
                Context context = SdkManager2.getInstance().getContext();
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntent == null) {
                    return;
                }

                context.startActivity(launchIntent);
            } catch (Exception e) {
                return;
            }

        }
    }

    /**
     * Chooses between two routes for items that have download info; items without it, or a null
     * item, are ignored. A non-empty video status message selects the URL-template launch, and
     * anything else goes straight to the installer intent.
     */
    public static void handleAdClick(Context context, AdItem adItem, AdRequestInfo requestInfo) {
        if (adItem != null) {
            AppAdInfo downloadInfo = adItem.getDownloadInfo();
            if (downloadInfo != null) {
                if (adItem.getVideoInfo() == null || TextUtils.isEmpty(adItem.getVideoInfo().getStatusMessage())) {
                    launchIntentWithFallback(context, adItem, requestInfo, downloadInfo);
                } else {
                    launchAdUri(context, adItem, requestInfo);
                }
            }
        }
    }

    /**
     * Starts the installer page for the advertised package only when a fixed helper package is
     * installed. Otherwise, and whenever the installer intent cannot resolve or throws, it falls
     * back to openAdAction with pending -1, the request's source as the report result and workerId
     * 1.
     */
    private static void launchIntentWithFallback(Context context, AdItem adItem, AdRequestInfo requestInfo, AppAdInfo appAdInfo) {
        if (appAdInfo != null && adItem != null) {
            if (!isPackageInstalled(context, XorStringDecoder.decodeXor(new byte[]{}, 170))) {
                openAdAction(context, adItem, false, null, requestInfo.reportParam, -1, requestInfo.source, 1);
            } else {
                String pkgName = appAdInfo.getPackageName();
                String failReason;

                try {
                    Intent intent = new Intent();
                    Uri uri = (new android.net.Uri.Builder()).scheme(StringDecryptor.decodeAndDecrypt(new byte[]{}, 117)).authority(StringDecryptor.decodeAndDecrypt(new byte[]{}, 169)).appendQueryParameter(StringDecryptor.decodeAndDecrypt(new byte[]{}, 215), pkgName).build();
                    intent.setPackage(XorStringDecoder.decodeXor(new byte[]{}, 135));
                    intent.setFlags(268435456);
                    intent.setData(uri);
                    // A HashMap is Serializable, so putExtra stores it as one serialized extra;
                    // the receiving app must read it back as a map of string to string.
                    HashMap extras = new HashMap();
                    extras.put(XorStringDecoder.decodeXor(new byte[]{}, 104), String.valueOf(appAdInfo.getPriority()));
                    extras.put(XorStringDecoder.decodeXor(new byte[]{}, 113), Boolean.toString(true));
                    extras.put(XorStringDecoder.decodeXor(new byte[]{}, 153), StringDecryptor.decodeAndDecrypt(new byte[]{}, 193));
                    // The constant 6244 is sent as a string, like every other value in this map.
                    extras.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 142), String.valueOf(6244));
                    extras.put(XorStringDecoder.decodeXor(new byte[]{}, 33), requestInfo.requestId);
                    if (TextUtils.isEmpty(appAdInfo.getBrief())) {
                        extras.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 165), appAdInfo.getBrief());
                    }

                    // The brief is always wrapped through wrapInJson, so an empty or invalid brief
                    // still adds "{}" under this key.
                    extras.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 187), wrapInJson(appAdInfo.getBrief()));
                    extras.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 241), appAdInfo.getDownloadUrl());
                    // Both timestamp entries share the same captured millisecond value.
                    long now = System.currentTimeMillis();
                    extras.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 89), String.valueOf(now));
                    extras.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 208), String.valueOf(now));
                    String trackId = adItem.getContentId();
                    if (!TextUtils.isEmpty(trackId)) {
                        extras.put(XorStringDecoder.decodeXor(new byte[]{}, 96), trackId);
                    }

                    intent.putExtra(XorStringDecoder.decodeXor(new byte[]{}, 248), extras);
                    // Resolving before starting lets the method pick the fallback without relying
                    // on an ActivityNotFoundException.
                    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                        context.startActivity(intent);
                        AdReportUtil3.reportAdAction(adItem, 1, 1, "", requestInfo.reportParam);
                        // Tracking needs a non-empty content id. Install tracking and the
                        // broadcast watcher start only for spaces with jump type 1, while the
                        // broadcast registration runs for every tracked id.
                        if (!TextUtils.isEmpty(trackId)) {
                            if (adItem.getSpace() != null && adItem.getSpace().getJumpType() == 1) {
                                InstallTrackManager.getInstance().track(adItem, trackId, pkgName);
                                BroadcastWatcher.getInstance().start();
                            }

                            BroadcastManager.getInstance().registerIfNeeded(trackId);
                        }
                        failReason = "";
                    } else {
                        failReason = XorStringDecoder.decodeXor(new byte[]{}, 200);
                        openAdAction(context, adItem, false, null, requestInfo.reportParam, -1, requestInfo.source, 1);
                    }
                } catch (Exception e) {
                    Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 77), XorStringDecoder.decodeXor(new byte[]{}, 246), e);
                    failReason = XorStringDecoder.decodeXor(new byte[]{}, 96);
                    openAdAction(context, adItem, false, null, requestInfo.reportParam, -1, requestInfo.source, 1);
                }

                // An empty reason means the installer page was started. Both failure branches have
                // already run the openAdAction fallback before the reason is reported through
                // reportAdEventE.
                if (TextUtils.isEmpty(failReason)) {
                    return;
                }

                AdReportUtil.reportAdEventE(adItem, failReason, String.valueOf(requestInfo.source));
            }
        }
    }

    /**
     * Prefixes target with a fixed decoded scheme string. Returns true once startActivity returns;
     * any failure is reported as action kind 1, result 2, with the truncated message, and gives
     * false.
     */
    public static boolean openScheme(Context context, AdItem adItem, String target, String reportData) {
        try {
            Intent intent = new Intent(StringDecryptor.decodeAndDecrypt(new byte[]{}, 41), Uri.parse(XorStringDecoder.decodeXor(new byte[]{}, 5) + target));
            intent.setFlags(268435456);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            AdReportUtil3.reportAdAction(adItem, 1, 2, truncateMessage(e.getMessage()), reportData);
            return false;
        }
    }

    /**
     * Branches on the item's template type. Arguments are passed to startWebView by position:
     * isBtnJump becomes the full-screen flag, reportData the page URL, isPending the worker id,
     * reportResult the source id and workerId the fix-back-url value. Type 2 opens the brand name
     * as a browser URL, and any other type is only reported.
     */
    public static void openAdAction(Context context, AdItem adItem, boolean isBtnJump, BackUrlInfo backUrlInfo, String reportData, int isPending, int reportResult, int workerId) {
        Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 112), StringDecryptor.decodeAndDecrypt(new byte[]{}, 147) + adItem.getTemplateType());
        int jumpType = adItem.getTemplateType();
        switch (jumpType) {
            case 1:
                startWebView(context, adItem, isBtnJump, false, backUrlInfo, reportData, isPending, reportResult, workerId, false, "", -1, false);
                break;
            case 2:
                openUrl(context, adItem.getBrandName(), adItem, reportResult);
                break;
            default:
                AdReportUtil.reportAdEventC(adItem, StringDecryptor.decodeAndDecrypt(new byte[]{}, 77), String.valueOf(reportResult));
        }

    }

    /**
     * Does the same deeplink jump as openWithBackUrl but reports each outcome through the listener
     * instead of a result object. The failure codes are 1 for an unparsable URI, 2 when no handler
     * exists but the ad's app is installed, 3 when it is not installed, 6 when the data has no
     * scheme or host, 5 when nothing was started and 4 when the start threw.
     */
    public static void openIntentUri(Context context, AdItem adItem, BackUrlInfo backUrlInfo, DeeplinkListener listener, int sourceId) {
        String deeplinkUrl = adItem.getJumpInfo().getTitle();
        String failReason = "";
        Intent intent;
        deeplinkUrl = replaceBackUrlPlaceholders(deeplinkUrl, backUrlInfo);
        try {
            // Flag 1 is Intent.URI_INTENT_SCHEME, so intent: URIs are parsed into full intents.
            // The selector and component the URI may carry are then cleared, so the target is
            // found only through action, category and data.
            intent = Intent.parseUri(deeplinkUrl, 1);
            intent.addCategory(StringDecryptor.decodeAndDecrypt(new byte[]{}, 191));
            intent.setSelector(null);
            intent.setComponent(null);
        } catch (URISyntaxException e) {
            Logger.logWarningWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 58), StringDecryptor.decodeAndDecrypt(new byte[]{}, 196), e);
            listener.onFailure(1, XorStringDecoder.decodeXor(new byte[]{}, 124));
            failReason = StringDecryptor.decodeAndDecrypt(new byte[]{}, 159);
            intent = null;
        }

        if (intent != null) {
            String configValue = ConfigReader.read(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206));
            NativeLogger.logError(XorStringDecoder.decodeXor(new byte[]{}, 165), StringDecryptor.decodeAndDecrypt(new byte[]{}, 219) + configValue);
            // When the config value matches, the intent is replaced by a chooser wrapper before
            // the resolve check. The later package pin and extras then apply to the chooser intent
            // rather than to the wrapped one.
            if (XorStringDecoder.decodeXor(new byte[]{}, 80).equals(configValue)) {
                intent = Intent.createChooser(intent, "");
            }

            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                String scheme = "";
                String host = "";
                Uri data = intent.getData();
                if (data != null) {
                    scheme = data.getScheme();
                    host = data.getHost();
                }

                if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                    // With a scheme and host present, the failure code tells apart "the ad's app
                    // is installed but does not handle this link" from "the app is not installed".
                    if (isPackageInstalled(context, AdTypeUtils.getAppPackage(adItem))) {
                        listener.onFailure(2, StringDecryptor.decodeAndDecrypt(new byte[]{}, 137));
                        failReason = StringDecryptor.decodeAndDecrypt(new byte[]{}, 92);
                    } else {
                        listener.onFailure(3, StringDecryptor.decodeAndDecrypt(new byte[]{}, 228));
                        failReason = StringDecryptor.decodeAndDecrypt(new byte[]{}, 60);
                    }
                } else {
                    listener.onFailure(6, StringDecryptor.decodeAndDecrypt(new byte[]{}, 52));
                    failReason = StringDecryptor.decodeAndDecrypt(new byte[]{}, 108);
                }

                Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 27), XorStringDecoder.decodeXor(new byte[]{}, 173));
            } else {
                // The lookup uses the URL after placeholder replacement, so the scheme comes from
                // the final link.
                String schemePackage = getSchemePackage(deeplinkUrl);
                if (intent != null && !TextUtils.isEmpty(schemePackage)) {
                    intent.setPackage(schemePackage);
                }

                addEncryptedExtra(intent, adItem);
                intent.setFlags(268435456);
                Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 110), XorStringDecoder.decodeXor(new byte[]{}, 28));

                try {
                    // The cast needs context to be an Activity. A ClassCastException from any
                    // other context is caught below and reported as failure 4. A false return
                    // means the platform started nothing new, which is reported as failure 5.
                    if (((Activity) context).startActivityIfNeeded(intent, -1)) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure(5, StringDecryptor.decodeAndDecrypt(new byte[]{}, 163));
                        failReason = StringDecryptor.decodeAndDecrypt(new byte[]{}, 75);
                        Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 148), XorStringDecoder.decodeXor(new byte[]{}, 85));
                    }
                } catch (Exception e) {
                    listener.onFailure(4, StringDecryptor.decodeAndDecrypt(new byte[]{}, 229));
                    failReason = XorStringDecoder.decodeXor(new byte[]{}, 113);
                    Logger.logWarningWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 166), XorStringDecoder.decodeXor(new byte[]{}, 213), e);
                }
            }
        }

        if (!TextUtils.isEmpty(failReason)) {
            AdReportUtil.reportAdEventB(adItem, failReason, String.valueOf(sourceId));
        }

    }

    /**
     * Prefixes the URL-encoded brand name with a fixed decoded string and runs it through
     * openWithBackUrl. A non-empty interact-info status message on the item still overrides that
     * URL. If encoding or the jump throws, the fresh default result is returned without a report.
     */
    public static JumpResult openAdIntent(Context context, AdItem adItem, BackUrlInfo backUrlInfo, int workerId) {
        JumpResult result = new JumpResult();
        if (adItem != null && !TextUtils.isEmpty(adItem.getBrandName())) {
            try {
                String url = StringDecryptor.decodeAndDecrypt(new byte[]{}, 19).concat(URLEncoder.encode(adItem.getBrandName(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 108)));
                result = openWithBackUrl(context, url, adItem, backUrlInfo, workerId);
            } catch (Exception e) {
            }
        } else {
            result.success = false;
            result.errorCode = 6;
            result.message = XorStringDecoder.decodeXor(new byte[]{}, 117);
        }

        return result;
    }

    /**
     * Unlike openIntentUri, this returns a JumpResult and leaves its success field untouched when
     * the jump starts. The caller sees the JumpResult defaults on success and errorCode 2 to 6 on
     * failure, with the same meanings as the listener codes there.
     */
    public static JumpResult openWithBackUrl(Context context, String url, AdItem adItem, BackUrlInfo backUrlInfo, int sourceId) {
        AdStatusInfo deeplink = adItem.getInteractInfo();
        // The item's interact-info status message takes precedence over the url argument whenever
        // it is non-empty.
        if (deeplink != null && !TextUtils.isEmpty(deeplink.getStatusMessage())) {
            url = deeplink.getStatusMessage();
        }

        String failReason = null;
        JumpResult result = new JumpResult();
        Intent intent = null;
        url = replaceBackUrlPlaceholders(url, backUrlInfo);

        try {
            // A null url passes through the placeholder step unchanged and makes parseUri throw.
            // The generic catch leaves intent null and failReason null, so nothing is started or
            // reported and the default result is returned.
            intent = Intent.parseUri(url, 1);
            intent.addCategory(XorStringDecoder.decodeXor(new byte[]{}, 132));
            intent.setSelector(null);
            intent.setComponent(null);
        } catch (URISyntaxException e) {
            Logger.logWarningWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 167), XorStringDecoder.decodeXor(new byte[]{}, 229), e);
            failReason = XorStringDecoder.decodeXor(new byte[]{}, 124);
            result.success = false;
            result.errorCode = 6;
            result.message = XorStringDecoder.decodeXor(new byte[]{}, 81);
        } catch (Exception e) {
        }

        if (intent != null) {
            // Resolution is checked before the start so the caller can be told why the link cannot
            // open instead of getting a generic failure.
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 16), StringDecryptor.decodeAndDecrypt(new byte[]{}, 132));
                result.success = false;
                String scheme = "";
                String host = "";
                Uri uri = intent.getData();
                if (uri != null) {
                    scheme = uri.getScheme();
                    host = uri.getHost();
                }

                if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                    if (isPackageInstalled(context, AdTypeUtils.getAppPackage(adItem))) {
                        result.errorCode = 2;
                        result.message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 226);
                        failReason = StringDecryptor.decodeAndDecrypt(new byte[]{}, 107);
                    } else {
                        result.errorCode = 3;
                        result.message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 87);
                        failReason = XorStringDecoder.decodeXor(new byte[]{}, 197);
                    }
                } else {
                    result.errorCode = 6;
                    result.message = XorStringDecoder.decodeXor(new byte[]{}, 127);
                    failReason = StringDecryptor.decodeAndDecrypt(new byte[]{}, 54);
                }
            } else {
                // Pins the intent to the package mapped from the URL's scheme, if any; with no
                // mapping it stays implicit.
                String schemePackage = getSchemePackage(url);
                if (!TextUtils.isEmpty(schemePackage)) {
                    intent.setPackage(schemePackage);
                }

                addEncryptedExtra(intent, adItem);
                intent.setFlags(268435456);
                Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 53), StringDecryptor.decodeAndDecrypt(new byte[]{}, 0));

                try {
                    // Requires an Activity context, as in openIntentUri. A non-Activity context
                    // ends in the catch with errorCode 4.
                    if (!((Activity) context).startActivityIfNeeded(intent, -1)) {
                        result.success = false;
                        result.errorCode = 5;
                        result.message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 145);
                        failReason = XorStringDecoder.decodeXor(new byte[]{}, 54);
                        Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 63), StringDecryptor.decodeAndDecrypt(new byte[]{}, 204));
                    }
                } catch (Exception e) {
                    result.success = false;
                    result.errorCode = 4;
                    result.message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 31);
                    failReason = XorStringDecoder.decodeXor(new byte[]{}, 245);
                    Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 94), XorStringDecoder.decodeXor(new byte[]{}, 117), e);
                }
            }
        }

        if (!TextUtils.isEmpty(failReason)) {
            AdReportUtil.reportAdEventB(adItem, failReason, String.valueOf(sourceId));
        }

        return result;
    }

    /**
     * Does nothing unless url contains the back-URL marker and a non-empty back URL is available;
     * otherwise the input, including null, is returned unchanged. The button-name step runs only
     * inside that same condition.
     */
    private static String replaceBackUrlPlaceholders(String url, BackUrlInfo backUrlInfo) {
        String result = url;
        if (url != null && url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 238)) && backUrlInfo != null && !TextUtils.isEmpty(backUrlInfo.getBackUrl())) {
            try {
                String encodedBackUrl;
                // Back URLs lacking a certain substring get a fixed suffix appended before
                // encoding; those that contain it are encoded as they are.
                if (backUrlInfo.getBackUrl().contains(XorStringDecoder.decodeXor(new byte[]{}, 55))) {
                    encodedBackUrl = URLEncoder.encode(backUrlInfo.getBackUrl(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 61));
                } else {
                    encodedBackUrl = URLEncoder.encode(backUrlInfo.getBackUrl() + XorStringDecoder.decodeXor(new byte[]{}, 27), XorStringDecoder.decodeXor(new byte[]{}, 128));
                }

                result = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 197), encodedBackUrl);
            } catch (UnsupportedEncodingException e) {
                Logger.logWarningWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71), StringDecryptor.decodeAndDecrypt(new byte[]{}, 38), e);
            }

            if (result.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 21)) && !TextUtils.isEmpty(backUrlInfo.getBtnName())) {
                try {
                    // The button name is passed through StringUtil.limitLength with 10 and
                    // URL-encoded before it replaces its placeholder. Failures are logged and
                    // leave that placeholder in place.
                    result = result.replace(XorStringDecoder.decodeXor(new byte[]{}, 211), URLEncoder.encode(StringUtil.limitLength(backUrlInfo.getBtnName(), 10), XorStringDecoder.decodeXor(new byte[]{}, 47)));
                } catch (Exception e) {
                    Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 9), XorStringDecoder.decodeXor(new byte[]{}, 101), e);
                }
            }
        }

        return result;
    }

    /**
     * Joins title and ad token with a fixed separator, then applies HttpUtils.base64Encode and
     * HttpUtils.urlEncode so the value can travel as one string extra. A null item adds nothing;
     * null fields are joined as the text "null".
     */
    public static void addEncryptedExtra(Intent intent, AdItem adItem) {
        if (adItem != null) {
            String title = adItem.getTitle();
            String separator = StringDecryptor.decodeAndDecrypt(new byte[]{}, 196);
            String token = adItem.getAdToken();
            intent.putExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85), HttpUtils.urlEncode(HttpUtils.base64Encode(title + separator + token)));
        }

    }

    // Returns the bit of src at the 1-based position destBitVal
    public static int getBit(int src, int destBitVal) {
        // Subtraction binds before the shift and the shift before &, so this is (src >>
        // (destBitVal - 1)) & 1; getBit(6, 2) shifts 110 right once to 11 and keeps 1.
        return src >> destBitVal - 1 & 1;
    }
}
