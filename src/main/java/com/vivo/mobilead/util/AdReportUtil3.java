/*
 * Turns ad lifecycle moments (requests, loads, shows, clicks, jumps, downloads, playback, errors,
 * app and device snapshots) into report records. Most public methods fill a HashMap of string
 * parameters from an AdItem, an AdRequestInfo or plain arguments, then hand it to one of two
 * private sinks. sendEvent wraps the map in an AdInfo built from a fixed template and copies
 * routing fields onto it; dispatchEvent takes an AdInfo the caller already built. Both store the
 * record with PageCacheDatabase before passing it to ReportManager. Some methods stamp setInterval
 * or setTimestamp on the AdItem, and later reports subtract those stamps from the current time, so
 * call order changes the durations sent.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;
import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;
import appinfo.AppInfoProvider;
import codec.StringDecoder;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDescriptor;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdEventConfig;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdSizeParams;
import com.vivo.ad.model.AdStatusInfo;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.BidInfo;
import com.vivo.ad.model.ItemInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache.AdCacheEntry;
import com.vivo.mobilead.cache.AdCacheManager;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache.KeyValueJson;
import com.vivo.mobilead.cache.PageCacheDatabase;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdConstants.AdClickType;
import com.vivo.mobilead.model.AdConstants.AdEventType;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.net.HttpUtils;
import com.vivo.mobilead.parser.BaseParser.AdSettings;
import com.vivo.mobilead.parser.BaseParser;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.exitFloat.ExitFloatItem;
import com.vivo.mobilead.util.thread.SafeRunnable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/** Builds the ad SDK's report events (requests, shows, clicks, video, errors) and hands them to the senders. */
public class AdReportUtil3 {
    /**
     * Public pass-through to sendEvent for callers that already hold a finished map, such as the
     * device-info task in reportDeviceInfo. The three strings land in the record's deep link,
     * package name and pid slots in that order, and a non-null JSONObject is stored as text in the
     * app-name slot. The raw Map is handed on without any type check.
     */
    public static void report(String s1, String s2, String s3, JSONObject object, Map map) {
        sendEvent(s1, s2, s3, object, map);
    }

    /**
     * A null item sends nothing. Otherwise the map carries the item's content id, ad token, slot
     * id and source type, one package name, the main ad's title and type when a main ad exists,
     * then both integers and s1 under their own keys. The request id and target URL travel as the
     * record's deep link and package name, and no pid is set.
     */
    public static void reportAdStatus(AdItem b2, int i, int i2, String s1) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The first entry of every map in this class is a fixed key and value produced by the
        // string decoders, not taken from the item or the arguments.
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 16),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 165));
        String s2 = b2.getContentId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 114), s2);
        String s3 = b2.getAdToken();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 15), s3);
        String s4 = b2.getSlotId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 77), s4);
        // String.valueOf turns the numeric source type into text, so a value of 0 is still sent
        // rather than left out.
        String s5 = String.valueOf(b2.getSourceType());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 202), s5);
        AppAdInfo f1 = b2.getDownloadInfo();
        AdDescriptor l1 = b2.getSdkConfig();
        // the quick app's package wins over the normal app's package
        String s6 = l1 != null ? l1.getSummary() : f1 != null ? f1.getPackageName() : "";
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 66),
                s6);
        AdItem2 j2 = b2.getMainAd();
        // The title is added only when it is non-empty, but the ad type is reported whenever a
        // main ad exists, even with no title.
        if (j2 != null) {
            if (!TextUtils.isEmpty(j2.getTitle())) {
                String s7 = j2.getTitle();
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 122), s7);
            }
            String s7 = String.valueOf(j2.getAdType());
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 231), s7);
        }
        // Both caller integers are always sent, including zero and negative values; only the title
        // above is conditional.
        String s7 = String.valueOf(i);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 47), s7);
        String s8 = String.valueOf(i2);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 94), s8);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10), s1);
        // Request id and target URL fill sendEvent's deep-link and package-name slots; the cType
        // and JSON slots stay null here.
        sendEvent(b2.getRequestId(), b2.getTargetUrl(), null, null, map);
    }

    /**
     * Same identity fields as reportAdStatus(AdItem, int, int, String) — content id, token, slot
     * id, source type, package and main-ad details — but without any caller-supplied numbers or
     * text. A null item sends nothing.
     */
    public static void reportAdEvent(AdItem b2) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 68), StringDecryptor.decodeAndDecrypt(new byte[]{}, 43));
        String s1 = b2.getContentId();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 96), s1);
        String s2 = b2.getAdToken();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62), s2);
        String s3 = b2.getSlotId();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 90), s3);
        String s4 = String.valueOf(b2.getSourceType());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), s4);
        AppAdInfo f1 = b2.getDownloadInfo();
        AdDescriptor l1 = b2.getSdkConfig();
        // Same fallback order as the other builders: SDK config summary first, then the download
        // info's package name, otherwise an empty string, so this key is always present in the
        // map.
        String s5 = l1 != null ? l1.getSummary() : f1 != null ? f1.getPackageName() : "";
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206), s5);
        AdItem2 j2 = b2.getMainAd();
        if (j2 != null) {
            if (!TextUtils.isEmpty(j2.getTitle())) {
                String s6 = j2.getTitle();
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 182), s6);
            }
            // Ad type is sent even when the title check above skipped the title.
            String s6 = String.valueOf(j2.getAdType());
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 168), s6);
        }
        sendEvent(b2.getRequestId(), b2.getTargetUrl(), null, null, map);
    }

    /**
     * Reports the item's identity fields plus a global state value and three caller strings under
     * separate keys. A null item sends nothing, and routing uses the request id and target URL as
     * in the other identity builders.
     */
    public static void reportAdWithState(AdItem b2, String s1, String s2, String s3) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 9), StringDecryptor.decodeAndDecrypt(new byte[]{}, 26));
        String s4 = b2.getContentId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 207), s4);
        String s5 = b2.getAdToken();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 225), s5);
        String s6 = b2.getSlotId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 154), s6);
        String s7 = String.valueOf(b2.getSourceType());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 1), s7);
        AppAdInfo f1 = b2.getDownloadInfo();
        AdDescriptor l1 = b2.getSdkConfig();
        String s8 = l1 != null ? l1.getSummary() : f1 != null ? f1.getPackageName() : "";
        map.put(XorStringDecoder.decodeXor(new byte[]{},
                108), s8);
        // Reads the static BaseParser.AdSettings.state at call time, so the value reflects
        // whatever was last stored there, not anything carried by this item.
        String s9 = String.valueOf(BaseParser.AdSettings.state);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 102), s9);
        // The three caller strings are stored as given; a null one is put into the HashMap as a
        // null value rather than skipped.
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243), s1);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49), s2);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 129), s3);
        sendEvent(b2.getRequestId(), b2.getTargetUrl(), null, null, map);
    }

    /**
     * Sends a fixed pair and, for items whose space has play mode 1 with a non-empty item list,
     * the first listed app's name. s1 becomes the record's pid. A null item sends nothing.
     */
    public static void reportAdWithExtra(AdItem b2, String s1) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 204),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 216));
        // Only play mode 1 adds the app name; any other mode, a missing space or an empty list
        // leaves the map with just the fixed pair.
        if (b2.getSpace() != null && b2.getSpace().getPlayMode() == 1) {
            List<com.vivo.ad.model.AppInfo2> list = b2.getSpace().getItemList();
            if (list != null && list.size() > 0) {
                // String.valueOf keeps a null app name as the literal text null instead of
                // dropping the entry.
                String s2 = String.valueOf(list.get(0).getAppName());
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 33), s2);
            }
        }
        sendEvent(b2.getRequestId(), b2.getTargetUrl(), s1, null, map);
    }

    /**
     * Submits a record the caller already built; dispatchEvent ignores a null one, so nothing is
     * stored or sent in that case.
     */
    public static void reportData(AdInfo c1) {
        dispatchEvent(c1);
    }

    /**
     * Skips devices where SystemUtils.isVivoPhone() is true. Elsewhere, the report is made only
     * when PeriodicReportHelper both allows it and says it is due, and the collection and sending
     * happen on a cached AsyncExecutor thread.
     */
    public static void reportDeviceInfo() {
        if (SystemUtils.isVivoPhone()) {
            return;
        }
        if (PeriodicReportHelper.isAllowed() && PeriodicReportHelper.isDue()) {
            // The last-report time is written on the calling thread before the task is queued, so
            // a second call made right after this one already sees the new time.
            PeriodicReportHelper.setLastReportTime(System.currentTimeMillis());
            AsyncExecutor.executeCached(new Runnable() {
                @Override
                public void run() {
                    // Without an SDK context the task returns quietly; the last-report time has
                    // already been advanced, so the next attempt waits for the next due time.
                    if (com.vivo.mobilead.manager.SdkManager2.getInstance().getContext() == null) {
                        return;
                    }
                    Map map = new HashMap<>();
                    map.put(XorStringDecoder.decodeXor(new byte[]{}, 81),
                            XorStringDecoder.decodeXor(new byte[]{}, 163));
                    // PeriodicReportHelper.collect gathers the device text from the context; its
                    // result is sent as one value under its key.
                    String s1 = PeriodicReportHelper.collect(com.vivo.mobilead.manager.SdkManager2.getInstance().getContext());
                    map.put(XorStringDecoder.decodeXor(new byte[]{}, 106),
                            s1);
                    // Goes through report, which calls sendEvent with no deep link, package name,
                    // pid or JSON, so only the map identifies this record.
                    AdReportUtil3.report(null, null, null, null, map);
                }
            });
        }
    }

    /**
     * Reports a result for an item: identity fields, main-ad title and type, the first code i
     * always, the second code i2 only when i is 0, and the text s1. A null item sends nothing;
     * request id and target URL become deep link and package name.
     */
    public static void reportAdResult(AdItem b2, int i, int i2, String s1) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49),
                XorStringDecoder.decodeXor(new byte[]{}, 25));
        String s2 = b2.getContentId();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 114), s2);
        String s3 = b2.getAdToken();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 246), s3);
        String s4 = b2.getSlotId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 18), s4);
        String s5 = String.valueOf(b2.getSourceType());
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 131), s5);
        AppAdInfo f1 = b2.getDownloadInfo();
        AdDescriptor l1 = b2.getSdkConfig();
        // Package falls back from SDK config summary to download package name to an empty string,
        // so the key is never missing.
        String s6 = l1 != null ? l1.getSummary() : f1 != null ? f1.getPackageName() : "";
        map.put(XorStringDecoder.decodeXor(new byte[]{},
                132), s6);
        AdItem2 j2 = b2.getMainAd();
        if (j2 != null) {
            if (!TextUtils.isEmpty(j2.getTitle())) {
                String s7 = j2.getTitle();
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 64), s7);
            }
            String s7 = String.valueOf(j2.getAdType());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 58), s7);
        }
        String s7 = String.valueOf(i);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 49), s7);
        // the second code is only sent when the first one is 0
        if (i == 0) {
            String s8 = String.valueOf(i2);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 43), s8);
        }
        // s1 is always put, even when null.
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 254), s1);
        sendEvent(b2.getRequestId(), b2.getTargetUrl(), null, null, map);
    }

    /**
     * Delegates to reportAppDetail with app-info type 3, which selects the AppInfoProvider entry
     * that supplies the app id, package and version fields.
     */
    public static void reportDefaultStatus(String s1, int i) {
        reportAppDetail(s1, i, 3);
    }

    /**
     * Reports the item's identity fields, its main-ad title and type, and one integer code. A null
     * item sends nothing; routing matches the other identity builders.
     */
    public static void reportAdCode(AdItem b2, int i) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 99),
                XorStringDecoder.decodeXor(new byte[]{}, 32));
        String s1 = b2.getContentId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 153), s1);
        String s2 = b2.getAdToken();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 110), s2);
        String s3 = b2.getSlotId();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62), s3);
        String s4 = String.valueOf(b2.getSourceType());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111), s4);
        AppAdInfo f1 = b2.getDownloadInfo();
        AdDescriptor l1 = b2.getSdkConfig();
        // When neither the SDK config nor the download info exists the package value is an empty
        // string, not absent.
        String s5 = l1 != null ? l1.getSummary() : f1 != null ? f1.getPackageName() : "";
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 9), s5);
        AdItem2 j2 = b2.getMainAd();
        if (j2 != null) {
            if (!TextUtils.isEmpty(j2.getTitle())) {
                String s6 = j2.getTitle();
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118), s6);
            }
            String s6 = String.valueOf(j2.getAdType());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 90), s6);
        }
        // The code i is sent unconditionally as text; zero and negative values are kept.
        String s6 = String.valueOf(i);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 212), s6);
        sendEvent(b2.getRequestId(), b2.getTargetUrl(), null, null, map);
    }

    /**
     * Builds and stores an item record directly instead of through sendEvent: the request id goes
     * into the token field, s1 becomes the pid, and the target URL is the report URL. A null item
     * sends nothing.
     */
    public static void saveAdReport(AdItem b2, String s1) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 40),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 48));
        String s2 = b2.getContentId();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 205), s2);
        String s3 = b2.getAdToken();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 205), s3);
        String s4 = b2.getSlotId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 228), s4);
        String s5 = String.valueOf(b2.getSourceType());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 255), s5);
        // Unlike the ternary used by the other builders, this if/else leaves the package key out
        // entirely when neither the SDK config nor the download info exists.
        if (b2.getSdkConfig() != null) {
            String s6 = b2.getSdkConfig().getSummary();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 173), s6);
        } else if (b2.getDownloadInfo() != null) {
            String s6 = b2.getDownloadInfo().getPackageName();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 0), s6);
        }
        // getSpace() is dereferenced without a check, so callers must pass an item that carries a
        // space config.
        String s6 = String.valueOf(b2.getSpace().getFlag());
        map.put(XorStringDecoder.decodeXor(new byte[]{},
                106), s6);
        // The AdInfo is built here from the template and the map, with a second decoded argument,
        // rather than by sendEvent.
        AdInfo c1 = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 169), map), XorStringDecoder.decodeXor(new byte[]{}, 27));
        c1.setToken(b2.getRequestId());
        c1.setPid(s1);
        c1.setReportUrl(b2.getTargetUrl());
        // Stored first, then reported, the same two steps dispatchEvent performs.
        PageCacheDatabase.getInstance().insertPage(c1);
        ReportManager.getInstance().report(c1);
    }

    /**
     * Reports the item's identity fields, an optional package name, the text s1 and the integer i.
     * A null item sends nothing; the request id and target URL become deep link and package name.
     */
    public static void reportAdMessage(AdItem b2, int i, String s1) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 145),
                XorStringDecoder.decodeXor(new byte[]{}, 20));
        String s2 = b2.getContentId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 139), s2);
        String s3 = b2.getAdToken();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 76), s3);
        String s4 = b2.getSlotId();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75), s4);
        String s5 = String.valueOf(b2.getSourceType());
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 224), s5);
        // The package key is added only when the SDK config or download info exists; with neither,
        // the map has no package entry.
        if (b2.getSdkConfig() != null) {
            String s6 = b2.getSdkConfig().getSummary();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 220), s6);
        } else if (b2.getDownloadInfo() != null) {
            String s6 = b2.getDownloadInfo().getPackageName();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35), s6);
        }
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243), s1);
        String s6 = String.valueOf(i);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 46), s6);
        sendEvent(b2.getRequestId(), b2.getTargetUrl(), null, null, map);
    }

    /**
     * Reports identity fields, main-ad title and type, and the value i. A null item sends nothing;
     * routing matches reportAdCode.
     */
    public static void reportAdValue(AdItem b2, int i) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14),
                XorStringDecoder.decodeXor(new byte[]{}, 67));
        String s1 = b2.getContentId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 89), s1);
        String s2 = b2.getAdToken();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25), s2);
        String s3 = b2.getSlotId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 154), s3);
        String s4 = String.valueOf(b2.getSourceType());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163), s4);
        AppAdInfo f1 = b2.getDownloadInfo();
        AdDescriptor l1 = b2.getSdkConfig();
        // Package value falls back in the usual order and is an empty string when both sources are
        // missing.
        String s5 = l1 != null ? l1.getSummary() : f1 != null ? f1.getPackageName() : "";
        map.put(XorStringDecoder.decodeXor(new byte[]{},
                17), s5);
        AdItem2 j2 = b2.getMainAd();
        if (j2 != null) {
            if (!TextUtils.isEmpty(j2.getTitle())) {
                String s6 = j2.getTitle();
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111), s6);
            }
            String s6 = String.valueOf(j2.getAdType());
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118), s6);
        }
        String s6 = String.valueOf(i);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65), s6);
        sendEvent(b2.getRequestId(), b2.getTargetUrl(), null, null, map);
    }

    /**
     * Reports whether the SDK has started, as SdkStarter.getInitialized() converted to text, with
     * no item and no routing fields.
     */
    public static void reportSdkState() {
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 20),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 211));
        String s1 = String.valueOf(SdkStarter.getInitialized());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 23), s1);
        com.vivo.mobilead.manager.SdkManager2.getInstance().getContext();
        // All routing slots are null, so the record is identified only by its map.
        sendEvent(null, null, null, null, map);
    }

    /**
     * Wrapper over reportAdShow(AdItem, String, String, String, String): s1 becomes the pid, s2
     * the report URL, s3 the position, and the button value is null.
     */
    public static void reportAdDetail(AdItem b2, String s1, String s2, String s3) {
        reportAdShow(b2, s1, s2, s3, null);
    }

    /**
     * Delegates to reportAppInfoOfType with app-info type 2.
     */
    public static void reportDefaultCount(String s1, int i) {
        reportAppInfoOfType(s1, i, 2);
    }

    /**
     * Does nothing for a null item or an empty pid; otherwise the map is built and sent on a
     * cached AsyncExecutor thread via SafeRunnable. The record's deep link, package name and pid
     * are the item's config name, title and eventType.
     */
    public static void postAdInfoAsync(final AdItem adItem, final String pid, final String eventType) {
        if (adItem == null || TextUtils.isEmpty(pid)) {
            return;
        }
        AsyncExecutor.executeCached(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Captured values are read from adItem when the task runs, not when
                // postAdInfoAsync is called, so later changes to the item show up in the report.
                Map<String, String> extInfoMap = new HashMap<>();
                extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 88), XorStringDecoder.decode(new byte[]{}, 216));
                final String pageType = adItem.getPageType();
                extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 198), pageType);
                final String iconUrl = adItem.getIconUrl();
                extInfoMap.put(StringDecryptor.decode(new byte[]{}, 98), iconUrl);
                final String targetUrl = adItem.getTargetUrl();
                extInfoMap.put(StringDecryptor.decode(new byte[]{}, 117), targetUrl);
                final String maxShowCount = String.valueOf(adItem.getMaxShowCount());
                extInfoMap.put(StringDecryptor.decode(new byte[]{}, 44), maxShowCount);
                extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 31), pid);
                // -1 marks a missing config, so the config-status key is always sent.
                int configCode = -1;
                if (adItem.getConfig() != null) {
                    configCode = adItem.getConfig().getStatus();
                }
                final String configCodeStr = String.valueOf(configCode);
                extInfoMap.put(StringDecryptor.decode(new byte[]{}, 61), configCodeStr);
                // Ext info's landing page takes priority; without ext info the bid info's
                // developer is sent under a different key, or an empty string under that key when
                // bid info is also missing.
                String landingPage = "";
                final AdDetailInfo adDetailInfo = adItem.getExtInfo();
                if (adDetailInfo != null) {
                    final AdDetailInfo extInfo = adItem.getExtInfo();
                    if (extInfo != null) {
                        landingPage = extInfo.getLandingPage();
                    }
                    extInfoMap.put(StringDecryptor.decode(new byte[]{}, 198), landingPage);
                } else {
                    if (adItem.getBidInfo() != null) {
                        landingPage = adItem.getBidInfo().getDeveloper();
                    }
                    extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 177), landingPage);
                }
                // Routing for this record comes from the item's config name and title, with
                // eventType as the pid.
                sendEvent(adItem.getConfigName(), adItem.getTitle(), eventType, null, extInfoMap);
            }
        });
    }

    /**
     * Reports an app identifier, a delay and the fields of the AppInfoProvider entry selected by
     * appInfoCode. Any exception, including a missing entry, is swallowed and nothing is sent.
     */
    public static void reportAppInfo2(String appId, int delay, int appInfoCode) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put(XorStringDecoder.decode(new byte[]{}, 106), XorStringDecoder.decode(new byte[]{}, 193));
            map.put(StringDecryptor.decode(new byte[]{}, 95), appId);
            // AppInfoProvider.getInstance().getAppInfo(appInfoCode) is looked up again for each
            // field; all four lookups must succeed for the report to go out.
            map.put(StringDecryptor.decode(new byte[]{}, 29), AppInfoProvider.getInstance().getAppInfo(appInfoCode).getAppId());
            map.put(XorStringDecoder.decode(new byte[]{}, 74), String.valueOf(delay));
            map.put(XorStringDecoder.decode(new byte[]{}, 135), AppInfoProvider.getInstance().getAppInfo(appInfoCode).getPackageName());
            map.put(XorStringDecoder.decode(new byte[]{}, 0), AppInfoProvider.getInstance().getAppInfo(appInfoCode).getVersionName());
            map.put(XorStringDecoder.decode(new byte[]{}, 134), AppInfoProvider.getInstance().getAppInfo(appInfoCode).getVersionCode());
            map.put(StringDecryptor.decode(new byte[]{}, 33), String.valueOf(appInfoCode));
            // The record is built by hand and sent through dispatchEvent, which stores then
            // reports it.
            AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decode(new byte[]{}, 185), map), StringDecryptor.decode(new byte[]{}, 232));
            dispatchEvent(adInfo);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a record with page type, icon, target URL, show count, landing page or bid developer
     * and config status, then stores and reports it directly. A null item sends nothing. pid is
     * the caller's value and the config name becomes the deep link.
     */
    public static void reportAdEvent2(AdItem adItem, String pid) {
        if (adItem == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decode(new byte[]{}, 214), StringDecryptor.decode(new byte[]{}, 207));
        String pageType = adItem.getPageType();
        map.put(StringDecryptor.decode(new byte[]{}, 189), pageType);
        String iconUrl = adItem.getIconUrl();
        map.put(StringDecryptor.decode(new byte[]{}, 28), iconUrl);
        String targetUrl = adItem.getTargetUrl();
        map.put(XorStringDecoder.decode(new byte[]{}, 28), targetUrl);
        String maxClickCount = String.valueOf(adItem.getMaxShowCount());
        map.put(StringDecryptor.decode(new byte[]{}, 25), maxClickCount);
        // Ext info's landing page wins; bid info's developer is the fallback; with neither, no key
        // is added.
        if (adItem.getExtInfo() != null) {
            String landingPage = adItem.getExtInfo().getLandingPage();
            map.put(XorStringDecoder.decode(new byte[]{}, 206), landingPage);
        } else if (adItem.getBidInfo() != null) {
            String bidSource = adItem.getBidInfo().getDeveloper();
            map.put(XorStringDecoder.decode(new byte[]{}, 93), bidSource);
        }
        // getConfig() is dereferenced without a check here, so the item must carry a config.
        String configType = String.valueOf(adItem.getConfig().getStatus());
        map.put(XorStringDecoder.decode(new byte[]{}, 20), configType);

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decode(new byte[]{}, 244), map), XorStringDecoder.decode(new byte[]{}, 140));
        adInfo.setDeepLink(adItem.getConfigName());
        adInfo.setPid(pid);
        adInfo.setAppName(adItem.getTitle());
        // Stored, then reported, like dispatchEvent.
        PageCacheDatabase.getInstance().insertPage(adInfo);

        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Wrapper over reportAdDetailWithExtras with no custom extras; loadCode lands in that method's
     * shakeType slot.
     */
    public static void reportAdEvent(AdRequestInfo adRequestInfo, AdItem adItem, int reqType, int showType, int clickType, int deepLink, String eventType, String pid, int loadCode) {
        reportAdDetailWithExtras(adRequestInfo, adItem, reqType, showType, clickType, deepLink, eventType, pid, loadCode, null);
    }

    /**
     * Main show or click detail builder. A null item sends nothing. It first stamps
     * setInterval(now) on the item, which reportAdAction, reportAdWithDurations and
     * reportAdDetail(AdItem, String, ...) later subtract from the current time. Custom extras,
     * item fields, request-info fields, helper additions and common parameters are merged in that
     * order, then the record is stored and reported through dispatchEvent.
     */
    public static void reportAdDetailWithExtras(AdRequestInfo extraParam, AdItem adItem, int reqType, int showType, int clickType, int deepLink, String eventType, String pid, int shakeType, Map<String, String> customExtra) {
        if (adItem == null) {
            return;
        }
        adItem.setInterval(System.currentTimeMillis());
        Map<String, String> extInfoMap = new HashMap<>();
        // Caller extras go in first, so any fixed key written below replaces a caller value under
        // the same key.
        if (customExtra != null) {
            extInfoMap.putAll(customExtra);
        }
        extInfoMap.put(StringDecryptor.decode(new byte[]{}, 41), StringDecryptor.decode(new byte[]{}, 181));
        extInfoMap.put(StringDecryptor.decode(new byte[]{}, 104), eventType);
        String targetUrl = adItem.getTargetUrl();
        extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 123), targetUrl);
        String iconUrl = adItem.getIconUrl();
        extInfoMap.put(StringDecryptor.decode(new byte[]{}, 50), iconUrl);
        // Set only by the shake check further down; despite its name it decides whether the shake
        // landing URL, deeplink and material type are added.
        boolean isDeepLink = false;

        // With ext info the landing page is sent along with a fixed flag of 1; otherwise the bid
        // info's developer is sent under its own key, and with neither source both are absent.
        if (adItem.getExtInfo() != null) {
            String landingPage = adItem.getExtInfo().getLandingPage();
            extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 33), landingPage);
            String deepLinkFlag = String.valueOf(1);
            extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 141), deepLinkFlag);
        } else if (adItem.getBidInfo() != null) {
            String bidSource = adItem.getBidInfo().getDeveloper();
            extInfoMap.put(StringDecryptor.decode(new byte[]{}, 205), bidSource);
        }
        // getMaxShowCount is sent on every record, even when zero.
        String maxClickCount = String.valueOf(adItem.getMaxShowCount());
        extInfoMap.put(StringDecryptor.decode(new byte[]{}, 3), maxClickCount);
        String reqTypeStr = String.valueOf(reqType);
        extInfoMap.put(StringDecryptor.decode(new byte[]{}, 23), reqTypeStr);
        String showTypeStr = String.valueOf(showType);
        extInfoMap.put(StringDecryptor.decode(new byte[]{}, 146), showTypeStr);
        String clickTypeStr = String.valueOf(clickType);
        extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 208), clickTypeStr);
        String deepLinkStr = String.valueOf(deepLink);
        extInfoMap.put(StringDecryptor.decode(new byte[]{}, 189), deepLinkStr);
        String shakeTypeStr = String.valueOf(shakeType);
        extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 18), shakeTypeStr);
        // Reads the static push switch from BaseParser.AdSettings at call time.
        String pushSwitch = String.valueOf(BaseParser.AdSettings.pushSwitch);
        extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 8), pushSwitch);

        // Only reported items with a renderable main ad carry the title, which is Base64 encoded
        // with flag 2, Base64.NO_WRAP, so the value has no line breaks.
        if (adItem.isReported()) {
            AdItem2 mainAd = adItem.getMainAd();
            if (mainAd != null && mainAd.canRender()) {
                // getBytes() uses the platform default charset before encoding.
                final String encodedTitle = Base64.encodeToString(mainAd.getTitle().getBytes(), 2);
                extInfoMap.put(StringDecryptor.decode(new byte[]{}, 88), encodedTitle);
            }
        }

        // platform types 1 and 2 are reported as 2 and 3, everything else as 1
        int platFormType = 1;
        int mediaId = 1;
        // Without a space or its extra config the mapped value stays 1, e.g. a target type of 2 is
        // sent as 3, and 0 or 5 are sent as 1.
        if (adItem.getSpace() != null && adItem.getSpace().getExtraConfig() != null) {
            platFormType = adItem.getSpace().getExtraConfig().getTargetType();
            if (platFormType == 1 || platFormType == 2) {
                mediaId = platFormType + 1;
            }
        }
        String mediaIdStr = String.valueOf(mediaId);
        extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 131), mediaIdStr);

        // The item's delay is sent as stored, with no unit conversion.
        String delayStr = String.valueOf(adItem.getDelay());
        extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 245), delayStr);
        // -1 marks a missing config so the config-status key is always present.
        int configCode = -1;
        if (adItem.getConfig() != null) {
            configCode = adItem.getConfig().getStatus();
        }
        final String configCodeStr = String.valueOf(configCode);
        extInfoMap.put(StringDecryptor.decode(new byte[]{}, 124), configCodeStr);

        AdItem3 shakePlacement = adItem.getShakeConfig();
        // Both isSkipEnabled and isVisible must be true; one without the other adds no shake
        // fields.
        if (shakePlacement != null) {
            if ( shakePlacement.isSkipEnabled() && shakePlacement.isVisible()) {
                isDeepLink = true;
            }
        }
        if (isDeepLink) {
            final String deepLinkUrl = shakePlacement.getLandingUrl();
            extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 116), deepLinkUrl);
            String deeplink = shakePlacement.getDeeplink();
            extInfoMap.put(StringDecryptor.decode(new byte[]{}, 11), deeplink);
            String materialType = String.valueOf(shakePlacement.getMaterialType());
            extInfoMap.put(StringDecryptor.decode(new byte[]{}, 74), materialType);
        }

        long now = System.currentTimeMillis();
        // Time since the number at the front of the config name. If parseTimeMillis cannot read
        // it, it returns -1 and this value becomes now + 1, e.g. 1,000 ms becomes 1,001.
        long configTime = parseTimeMillis(adItem.getConfigName());
        String timeDiff = String.valueOf(now - configTime);
        extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 253), timeDiff);
        // Time since the item was last stamped with setTimestamp by reportAdDetail(AdRequestInfo,
        // AdItem, int, ...); an item never stamped gives a difference from its default timestamp.
        String timestampDiff = String.valueOf(now - adItem.getTimestamp());
        extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 237), timestampDiff);

        // Request-info fields are optional; a null AdRequestInfo simply leaves out all nine load
        // and scene keys and the resource flag.
        if (extraParam != null) {
            String valueStr = String.valueOf(extraParam.loadType);
            extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 165), valueStr);
            String valueStr1 = String.valueOf(extraParam.loadMode);
            extInfoMap.put(StringDecryptor.decode(new byte[]{}, 236), valueStr1);
            String valueStr2 = String.valueOf(extraParam.loadSource);
            extInfoMap.put(StringDecryptor.decode(new byte[]{}, 198), valueStr2);
            String valueStr3 = extraParam.sourceAppId;
            extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 231), valueStr3);
            String valueStr4 = extraParam.sourcePackage;
            extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 226), valueStr4);
            String valueStr5 = extraParam.sceneId;
            extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 57), valueStr5);
            String valueStr6 = extraParam.sceneName;
            extInfoMap.put(StringDecryptor.decode(new byte[]{}, 181), valueStr6);
            String valueStr7 = extraParam.extraParam;
            extInfoMap.put(StringDecryptor.decode(new byte[]{}, 17), valueStr7);
            String infoExParam = String.valueOf(extraParam.adType);
            extInfoMap.put(StringDecryptor.decode(new byte[]{}, 49), infoExParam);

            // The resource flag is one of two fixed decoded values chosen by
            // AdTypeUtils.isResourceAd.
            boolean isResource = AdTypeUtils.isResourceAd(adItem);
            extInfoMap.put(StringDecryptor.decode(new byte[]{}, 245), isResource
                    ? StringDecryptor.decode(new byte[]{}, 209)
                    : XorStringDecoder.decode(new byte[]{}, 142));
        }
        // Helper additions come after the fixed keys and may replace them; EventReporter common
        // parameters come last so they take precedence over everything before.
        AdViewHelper.putAdInfo(adItem, extInfoMap);
        EventReporter.addCommonParams(extInfoMap);
        // The record is built here and handed to dispatchEvent, which stores it before reporting
        // it.
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decode(new byte[]{}, 19), extInfoMap), StringDecryptor.decode(new byte[]{}, 186));
        adInfo.setAppName(adItem.getTitle());
        adInfo.setDeepLink(adItem.getConfigName());
        adInfo.setPid(pid);
        adInfo.setPriority(adItem.getPosition());
        adInfo.setPid(eventType);
        dispatchEvent(adInfo);
    }

    /**
     * Sends the detailed error text under one key with no deep link, package name or pid, so only
     * the map identifies the record.
     */
    public static void reportErrorEvent(String error, String detailedError) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decode(new byte[]{}, 146), StringDecryptor.decode(new byte[]{}, 202));
        map.put(XorStringDecoder.decode(new byte[]{}, 95), detailedError);
        sendEvent(null, null, null, null, map);
    }

    /**
     * Reports an item's page type, URLs, landing page or bid developer, config status, delay, show
     * count and a click type. A null item sends nothing; the config name becomes the record's deep
     * link.
     */
    public static void reportAdStatus(AdItem adItem, int clickType) {
        if (adItem == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decode(new byte[]{}, 85), XorStringDecoder.decode(new byte[]{}, 63));
        String pageType = adItem.getPageType();
        map.put(StringDecryptor.decode(new byte[]{}, 54), pageType);
        String targetUrl = adItem.getTargetUrl();
        map.put(XorStringDecoder.decode(new byte[]{}, 113), targetUrl);
        String iconUrl = adItem.getIconUrl();
        map.put(StringDecryptor.decode(new byte[]{}, 59), iconUrl);
        // Ext info's landing page wins over the bid info's developer; with neither, no key is
        // added.
        if (adItem.getExtInfo() != null) {
            String landingPage = adItem.getExtInfo().getLandingPage();
            map.put(XorStringDecoder.decode(new byte[]{}, 241), landingPage);
        } else if (adItem.getBidInfo() != null) {
            String bidSource = adItem.getBidInfo().getDeveloper();
            map.put(StringDecryptor.decode(new byte[]{}, 241), bidSource);
        }
        // getConfig() is dereferenced without a check, so the item must carry a config.
        String configType = String.valueOf(adItem.getConfig().getStatus());
        map.put(StringDecryptor.decode(new byte[]{}, 254), configType);
        String delayCountStr = String.valueOf(adItem.getDelay());
        map.put(StringDecryptor.decode(new byte[]{}, 36), delayCountStr);
        String maxCountStr = String.valueOf(adItem.getMaxShowCount());
        map.put(XorStringDecoder.decode(new byte[]{}, 137), maxCountStr);
        String clickTypeStr = String.valueOf(clickType);
        map.put(StringDecryptor.decode(new byte[]{}, 194), clickTypeStr);

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decode(new byte[]{}, 228), map), StringDecryptor.decode(new byte[]{}, 116));
        adInfo.setDeepLink(adItem.getConfigName());
        // Stored and reported through dispatchEvent; no pid or report URL is set on this record.
        dispatchEvent(adInfo);
    }

    /**
     * Wrapper that fixes the click type at 1 and forwards to reportEventWithType.
     */
    public static void reportEvent(String eventName, String adPosition, String showType, String adUrl, String pid) {
        reportEventWithType(eventName, adPosition, showType, adUrl, 1, pid);
    }

    /**
     * Forwards to the eight-argument reportEvent with isThirdPart false and no extra. Arguments
     * keep their positions, so adPosition fills adId, showType fills adToken, adUrl fills adInfo
     * and pid fills clickUrl.
     */
    public static void reportEventWithType(String eventName, String adPosition, String showType, String adUrl, int eventType, String pid) {
        reportEvent(eventName, adPosition, showType, adUrl, eventType, pid, false, null);
    }


    /**
     * Builds an event record from plain strings. isThirdPart picks which of two keys holds adId,
     * extra is added only when non-null, and the session id and click type are always sent.
     * adToken is both parsed for a time and used as the record's deep link.
     */
    public static void reportEvent(String eventName, String adId, String adToken, String adInfo, int clickType, String clickUrl, boolean isThirdPart, String extra) {
        Map<String, String> map = new HashMap();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184), XorStringDecoder.decodeXor(new byte[]{}, 247));
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 67), eventName);
        // Only one of the two adId keys is ever present in a record.
        if (isThirdPart) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 84), adId);
        } else {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 15), adId);
        }
        if (extra != null) {
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 200), extra);
        }
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 193), clickUrl);
        // adToken's leading number is read by parseTimeMillis; a token that does not start with a
        // number gives -1 and so the value is now + 1.
        String timeMillis = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adToken));
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 3), timeMillis);
        // The session id comes from SdkManager2 at call time, not from the arguments.
        String sessionId = String.valueOf(SdkManager2.getInstance().getSessionId());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 200), sessionId);
        String clickTypeStr = String.valueOf(clickType);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 248), clickTypeStr);
        // adToken becomes the deep link and adInfo the package name; no pid is set.
        sendEvent(adToken, adInfo, null, null, map);
    }

    /**
     * Delegates to reportAppDetail with app-info type 2.
     */
    public static void reportAppInfo2(String appPackage, int state) {
        reportAppDetail(appPackage, state, 2);
    }

    /**
     * Reports a package, a state and the fields of the AppInfoProvider entry chosen by
     * appinfoType, plus that type itself. Any exception, such as a missing entry, ends the method
     * with nothing sent.
     */
    public static void reportAppDetail(String appPackage, int state, int appinfoType) {
        try {
            Map<String, String> map = new HashMap();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 29), StringDecryptor.decodeAndDecrypt(new byte[]{}, 45));
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 241), appPackage);
            // Each field repeats the getAppInfo lookup; a null entry throws on the first one and
            // the catch below drops the whole report.
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 5), AppInfoProvider.getInstance().getAppInfo(appinfoType).getAppId());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 78), String.valueOf(state));
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 203), AppInfoProvider.getInstance().getAppInfo(appinfoType).getPackageName());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 201), AppInfoProvider.getInstance().getAppInfo(appinfoType).getVersionName());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 211), AppInfoProvider.getInstance().getAppInfo(appinfoType).getVersionCode());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 124), String.valueOf(appinfoType));
            // Built and sent in one step through dispatchEvent.
            dispatchEvent(new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14), map), XorStringDecoder.decodeXor(new byte[]{}, 210)));
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    /**
     * Forwards to the twelve-argument string reportAdEvent with the click type as text, no page
     * index (-999) and ad type 1.
     */
    public static void reportEventWithCode(String adInfo, String adId, String adTag, int clickType, String clickUrl, String adToken, String eventName, String ext, String extraParams, boolean isFloat) {
        reportAdEvent(adInfo, adId, adTag, String.valueOf(clickType), clickUrl, adToken, eventName, ext, extraParams, -999, 1, isFloat);
    }

    /**
     * Builds an event record from plain strings. isFloat decides whether a click type (with a
     * fixed default when empty) or a click type plus ad tag is sent. A page index is added unless
     * it is -999, and two derived time values are added before sendEvent routes the record by ext
     * and eventName.
     */
    public static void reportAdEvent(String adInfo, String adId, String adTag, String clickType, String clickUrl, String adToken, String eventName, String ext, String extraParams, int pageIndex, int adType, boolean isFloat) {
        Map<String, String> map = new HashMap();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75), XorStringDecoder.decodeXor(new byte[]{}, 115));
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 206), adInfo);
        if (isFloat) {
            // In the float branch an empty or null click type is replaced by a fixed decoded
            // default so the key always has a value.
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 178), TextUtils.isEmpty(clickType) ? XorStringDecoder.decodeXor(new byte[]{}, 104) : clickType);
        } else {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 186), clickType);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), adTag);
        }
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151), adId);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 212), adToken);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 88), clickUrl);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 119), extraParams);
        // -999 means no page index was given
        if (-999 != pageIndex) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 251), String.valueOf(pageIndex));
        }
        // ext supplies the time source; a value without a leading number gives -1 from
        // parseTimeMillis and so now + 1.
        String timeMillis = String.valueOf(System.currentTimeMillis() - parseTimeMillis(ext));
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176), timeMillis);
        // adInfo is read as a unit code; anything toTimeUnitMillis does not recognise, including
        // null, is sent as -1.
        String timeUnit = String.valueOf(toTimeUnitMillis(adInfo));
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 247), timeUnit);
        String adTypeStr = String.valueOf(adType);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 162), adTypeStr);
        sendEvent(ext, eventName, null, null, map);
    }

    /**
     * Reports an item model with page type, URLs, show count, share text or bid version, the
     * download descriptor's create time and summary, the page index and infoType. There is no null
     * check, so model must not be null. The title, config name and page type become package name,
     * deep link and report URL.
     */
    public static void reportAdModel(AdItem model, int pageIndex, String infoType) {
        Map<String, String> map = new HashMap();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 61), XorStringDecoder.decodeXor(new byte[]{}, 229));
        String packageName = model.getPageType();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 195), packageName);
        String iconUrl = model.getIconUrl();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206), iconUrl);
        String adUrl = model.getTargetUrl();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 15), adUrl);
        String maxShowCount = String.valueOf(model.getMaxShowCount());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 207), maxShowCount);
        // Ext info's share text wins over the bid info's version; with neither, no key is added.
        // The local variable is reused for several unrelated values.
        if (model.getExtInfo() != null) {
            packageName = model.getExtInfo().getShareText();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 78), packageName);
        } else if (model.getBidInfo() != null) {
            packageName = model.getBidInfo().getVersion();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 149), packageName);
        }
        // Create time and summary are added only when the download descriptor exists.
        AdDescriptor detailModel = model.getDownloadInfo();
        if (detailModel != null) {
            packageName = String.valueOf(detailModel.getCreateTime());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 178), packageName);
            packageName = detailModel.getSummary();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72), packageName);
        }
        packageName = String.valueOf(pageIndex);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 89), packageName);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 43), infoType);
        // Built here and sent through dispatchEvent.
        AdInfo info = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 172), map), XorStringDecoder.decodeXor(new byte[]{}, 247));
        info.setPackageName(model.getTitle());
        info.setDeepLink(model.getConfigName());
        info.setReportUrl(model.getPageType());
        dispatchEvent(info);
    }

    /**
     * Reports download timing: total time, package download time and file MD5 check time as given
     * by the caller, plus show count, token, event name and target URL. model must not be null.
     * eventId and configName become deep link and package name.
     */
    public static void reportAdTiming(AdItem model, String eventName, String adToken, String configName, String eventId, long downloadTimeAll, long packageDownloadTime, long fileMd5VeriftTime) {
        Map<String, String> map = new HashMap();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 14), XorStringDecoder.decodeXor(new byte[]{}, 203));
        String maxShowCount = String.valueOf(model.getMaxShowCount());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 250), maxShowCount);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 40), adToken);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 50), eventName);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 236), model.getTargetUrl());
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 159), String.valueOf(downloadTimeAll));
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 121), String.valueOf(packageDownloadTime));
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 215), String.valueOf(fileMd5VeriftTime));
        // Share text is added only when the item has ext info.
        if (model.getExtInfo() != null) {
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 252), model.getExtInfo().getShareText());
        }
        sendEvent(eventId, configName, null, null, map);
    }

    // Reads the leading number of the given value; -1 when absent or not a number.
    public static long parseTimeMillis(String configName) {
        if (TextUtils.isEmpty(configName)) {
            return -1;
        }
        // String.split treats the decoded separator as a regular expression, and only the piece
        // before the first match is used; a value without the separator is parsed whole.
        String[] split = configName.split(XorStringDecoder.decodeXor(new byte[]{}, 150));
        // A value that starts with the separator has an empty first piece and gives -1.
        if (split == null || split.length <= 0 || TextUtils.isEmpty(split[0])) {
            return -1;
        }
        try {
            // Example: a first piece of 1700 gives 1700; a piece with letters, or a number beyond
            // Long.MAX_VALUE, throws NumberFormatException and gives -1.
            return Long.parseLong(split[0]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Reports a request or impression detail for an item, with optional request-info fields,
     * download, version, delay, reported-title and layout values, helper additions and common
     * parameters. A null item sends nothing. The config name, title and the request's extraParams
     * become the record's deep link, package name and pid.
     */
    public static void reportAdDetail(AdItem model, AdRequestInfo adRequestInfo) {
        if (model == null) {
            return;
        }
        Map<String, String> map = new HashMap();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 26), StringDecryptor.decodeAndDecrypt(new byte[]{}, 106));
        String adUrl = model.getTargetUrl();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 162), adUrl);
        // Ext info's share text wins over the bid info's version; with neither, no key is added.
        if (model.getExtInfo() != null) {
            adUrl = model.getExtInfo().getShareText();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 255), adUrl);
        } else if (model.getBidInfo() != null) {
            adUrl = model.getBidInfo().getVersion();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 43), adUrl);
        }
        adUrl = model.getIconUrl();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 76), adUrl);
        // -1 marks a missing interact info so the status key is always present.
        String state = String.valueOf(model.getInteractInfo() == null ? -1 : model.getInteractInfo().getStatusCode());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), state);
        String maxShowCount = String.valueOf(model.getMaxShowCount());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 93), maxShowCount);
        // Stays empty when there is no request info, so the pid passed to sendEvent is an empty
        // string in that case.
        String backupId = "";
        if (adRequestInfo != null) {
            String requestType = String.valueOf(adRequestInfo.requestType);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 167), requestType);
            requestType = String.valueOf(adRequestInfo.pageIndex);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 224), requestType);
            requestType = String.valueOf(adRequestInfo.pageSize);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 144), requestType);
            requestType = String.valueOf(adRequestInfo.adCount);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32), requestType);
            requestType = String.valueOf(adRequestInfo.adMode);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 233), requestType);
            // autoPlay is sent as 2 when true and 1 when false.
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 67), adRequestInfo.autoPlay ? String.valueOf(2) : String.valueOf(1));
            requestType = String.valueOf(adRequestInfo.retryCount);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 231), requestType);
            requestType = String.valueOf(adRequestInfo.flag);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 166), requestType);
            requestType = adRequestInfo.posId;
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), requestType);
            // The request's extraParams becomes the pid passed to sendEvent, while backupId is
            // sent as a map parameter.
            backupId = adRequestInfo.extraParams;
            requestType = adRequestInfo.backupId;
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 28), requestType);
            // MobileAdUtils.putReportParams adds request-specific keys after the fields above and
            // may replace any with the same name.
            MobileAdUtils.putReportParams(adRequestInfo, map, model.getSpace());
        }
        if (model.getDownloadInfo() != null) {
            String richText = model.getDownloadInfo().getShortDesc();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 157), richText);
        }
        // Reads the static version from BaseParser.AdSettings at call time.
        String versionNumber = String.valueOf(AdSettings.version);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124), versionNumber);
        String delay = String.valueOf(model.getDelay());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189), delay);
        // Only source type 2 carries the reported flag (2 when reported, 1 when not) and, for
        // reported items with a renderable main ad, the Base64 title.
        if (model.getSourceType() == 2) {
            String gapdTitle = model.isReported() ? String.valueOf(2) : String.valueOf(1);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 76), gapdTitle);
            if (model.isReported()) {
                AdItem2 gapd = model.getMainAd();
                if (gapd != null && gapd.canRender()) {
                    String title = Base64.encodeToString(gapd.getTitle().getBytes(), 2);
                    map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 125), title);
                }
            }
        }
        // The item state is sent only when the download info has a non-empty summary.
        if (!(model.getDownloadInfo() == null || TextUtils.isEmpty(model.getDownloadInfo().getSummary()))) {
            String dspState = String.valueOf(model.getState());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 37), dspState);
        }
        // layout codes 1 and 2 are reported shifted by one, anything else as 1
        int type = 1;
        if (!(model.getSpace() == null || model.getSpace().getExtraConfig() == null)) {
            type = model.getSpace().getExtraConfig().getTargetType();
            if (type == 1 || type == 2) {
                type++;
            } else {
                type = 1;
            }
        }
        String layout = String.valueOf(type);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 168), layout);
        // Time since the config name's leading number; the variable is reused for this unrelated
        // value.
        layout = String.valueOf(System.currentTimeMillis() - parseTimeMillis(model.getConfigName()));
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 98), layout);
        // Helper additions, ad extras and finally common parameters are applied in this order,
        // each able to replace keys written earlier.
        AdViewHelper.putAdInfo(model, map);
        AdInfoUtils.putAdExtras(model, map);
        EventReporter.addCommonParams(map);
        sendEvent(model.getConfigName(), model.getTitle(), backupId, null, map);
    }


    /**
     * Reports one material load outcome from the plain arguments: call site, download type, load
     * type, native-download flag, success flag, position and duration, with result first mapped
     * through MobileAdUtils.mapAdTypeCode. Common parameters are added before the record is built
     * and sent through dispatchEvent.
     */
    public static void reportMaterialLoad(AdItem adItem, String position, String callFrom, int downloadType, int loadType, int nativeDownload,
                                int isSuccess, long duration, int result) {

        HashMap<String, String> args = new HashMap<String, String>();

        args.put(XorStringDecoder.decodeXor(new byte[]{}, 54), StringDecryptor.decodeAndDecrypt(new byte[]{}, 200));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 128), callFrom);
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 67), String.valueOf(downloadType));
        args.put(XorStringDecoder.decodeXor(new byte[]{}, 227), String.valueOf(loadType));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206), String.valueOf(nativeDownload));
        args.put(XorStringDecoder.decodeXor(new byte[]{}, 97), String.valueOf(isSuccess));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 43), position);
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 112), String.valueOf(duration));
        // result is converted by mapAdTypeCode, so the sent value is the mapped code rather than
        // the raw argument.
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 9), String.valueOf(MobileAdUtils.mapAdTypeCode(result)));

        // Common parameters are merged after the fixed keys and can replace any with the same
        // name.
        EventReporter.addCommonParams(args);
        AdInfo adEntity =
                new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 204), args), XorStringDecoder.decodeXor(new byte[]{}, 122));
        dispatchEvent(adEntity);

    }

    /**
     * Reports a jump attempt on a cached AsyncExecutor thread. The null check is inside the task,
     * so a null item still queues a task that returns at once. subJumpType becomes the record's
     * pid, and request id and slot id become deep link and package name.
     */
    public static void reportJumpEvent(final AdItem adItem, final int downloadType, final int isPermission, final String reason, final String subJumpType, final int isAutomatic,
                                final int subSource, final String report){

        AsyncExecutor.executeCached(new Runnable() {

            @Override
            public void run() {

                if (adItem == null) {
                    return;
                }

                HashMap<String, String> args = new HashMap<String, String>();

                args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135), XorStringDecoder.decodeXor(new byte[]{}, 116));
                args.put(XorStringDecoder.decodeXor(new byte[]{}, 193), report);
                args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 131), adItem.getContentId());
                args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), adItem.getAdToken());


                // -1 marks a missing space config, so the style key is always present.
                int aDuplicate = -1;
                if (adItem.getSpace() != null) {
                    aDuplicate = adItem.getSpace().getStyle();
                }

                args.put(XorStringDecoder.decodeXor(new byte[]{}, 83), String.valueOf(aDuplicate));
                // With download info the package name, the automatic flag and the sub source are
                // sent together; without it none of the three are added.
                if (adItem.getDownloadInfo() != null) {
                    args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 15), adItem.getDownloadInfo().getPackageName());
                    args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 178), String.valueOf(isAutomatic));
                    args.put(XorStringDecoder.decodeXor(new byte[]{}, 98), String.valueOf(subSource));
                } else if (adItem.getDownloadInfo() != null){
                    args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118), adItem.getDownloadInfo().getPackageName());
                }

                // 非vivo手机且有包名时，上报该包是否已安装
                if (!SystemUtils.isVivoPhone() && adItem.getDownloadInfo() != null && !TextUtils.isEmpty(adItem.getDownloadInfo().getPackageName())) {
                    // PackageUtils is asked with the SDK context whether the package is installed,
                    // and the answer is sent as text.
                    args.put(XorStringDecoder.decodeXor(new byte[]{}, 199), String.valueOf(PackageUtils.isPackageInstalled(SdkManager2.getInstance().getContext(), adItem.getDownloadInfo().getPackageName())));
                }

                args.put(XorStringDecoder.decodeXor(new byte[]{}, 64), String.valueOf(downloadType));
                args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71), String.valueOf(adItem.getAdStyle()));

                AdStatusInfo status = adItem.getInteractInfo();
                // Only download type 1 carries the interact status message, the reason and the
                // permission flag; a missing interact info sends an empty message.
                if(1 == downloadType){
                    args.put(XorStringDecoder.decodeXor(new byte[]{}, 118), status != null ? status.getStatusMessage() : "");
                    args.put(XorStringDecoder.decodeXor(new byte[]{}, 122), reason);
                    args.put(XorStringDecoder.decodeXor(new byte[]{}, 4), String.valueOf(isPermission));
                }

                // Routing uses the request id, the slot id and subJumpType.
                sendEvent(adItem.getRequestId(), adItem.getSlotId(), subJumpType, null, args);
            }
        });
    }

    /**
     * Shortcut over reportAdActionDetail with -999 for the type and all four coordinates.
     * Arguments move by position: instanceType becomes extra, transId the action, callFrom the
     * detail, jumpedType the code and adToken the message.
     */
    public static void reportSimpleClick(AdItem adItem, String instanceType, String transId, String callFrom, int jumpedType,
                                String adToken, int eventType) {

        reportAdActionDetail(adItem, instanceType, transId, callFrom, jumpedType, adToken, eventType, -999, -999, -999, -999);
    }


    /**
     * 上传广告事件
     */
    public static void reportAdEvent(AdItem adItem, int result, String instanceType, String transId, String callFrom,
                                int jumpedType, int nativeDownload, AdSizeParams adSizeParams, int adTemplate, String debugInfo, int eventType, int adType) {
        // A null item sends nothing. Otherwise the item is stamped with setInterval(now) and a
        // click or impression record is built from identity fields, package, style, titles, layout
        // type, shake state, timings, helper and common parameters, debug markers and the mapped
        // ad type. instanceType becomes the record's pid.
        if (adItem == null) {
            return;
        }

        // reportAdAction(AdItem, long, ...) and related methods later subtract this stamp from the
        // current time.
        adItem.setInterval(System.currentTimeMillis());

        HashMap<String, String> args = new HashMap<String, String>();

        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 148), StringDecryptor.decodeAndDecrypt(new byte[]{}, 191));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 240), transId);

        String aDuplicate = adItem.getContentId();
        args.put(XorStringDecoder.decodeXor(new byte[]{}, 106), aDuplicate);
        String token = adItem.getAdToken();
        args.put(XorStringDecoder.decodeXor(new byte[]{}, 124), token);
        // adSizeParams is used only as a presence switch; when non-null a fixed marker pair is
        // added.
        if (adSizeParams != null) {
            args.put(XorStringDecoder.decodeXor(new byte[]{}, 222), XorStringDecoder.decodeXor(new byte[]{}, 62));
        }
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), String.valueOf(jumpedType));
        // -999 means no native-download value was given, so the key is left out.
        if(nativeDownload != -999) {
            args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151), String.valueOf(nativeDownload));
        }
        // With download info the package name and a fixed flag of 1 are sent.
        if (adItem.getDownloadInfo() != null) {
            args.put(XorStringDecoder.decodeXor(new byte[]{}, 110), adItem.getDownloadInfo().getPackageName());
            args.put(XorStringDecoder.decodeXor(new byte[]{}, 184), String.valueOf(1));
        } else if (adItem.getDownloadInfo() != null){
            args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 20), adItem.getDownloadInfo().getPackageName());
        }

        args.put(XorStringDecoder.decodeXor(new byte[]{}, 99), callFrom);
        int aDuplicate1 = -1;
        if (adItem.getSpace() != null) {
            aDuplicate1 = adItem.getSpace().getStyle();
        }

        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 95), String.valueOf(aDuplicate1));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130), String.valueOf(adItem.getAdStyle()));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71), String.valueOf(result));
        // Source type 9 sends the ad style a second time under an extra key.
        if (adItem.getSourceType() == 9) {
            args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163), String.valueOf(adItem.getAdStyle()));
        }

        // Titles of the main ad and the jump info are joined, main first. Only materials whose
        // canRender() is true count.
        AdItem2 adI1 = adItem.getMainAd();

        String title = "";

        if (adI1 != null && adI1.canRender()) {
            title = adI1.getTitle();
        }

        AdItem2 adI2 = adItem.getJumpInfo();

        if (adI2 != null && adI2.canRender()) {
            // Example: main title A and jump title B give A, the decoded separator, then B; only a
            // jump title gives B alone.
            if (TextUtils.isEmpty(title)) {
                title = adI2.getTitle();
            } else {
                title = title + XorStringDecoder.decodeXor(new byte[]{}, 159) + adI2.getTitle();
            }
        }

        // The combined title is sent Base64 encoded with flag 2 (NO_WRAP) and is left out when
        // both materials were skipped.
        if (!TextUtils.isEmpty(title)) {
            title = Base64.encodeToString(title.getBytes(), 2);
            args.put(XorStringDecoder.decodeXor(new byte[]{}, 148), title);
        }

        // 样式为1或2时上报值加1，其余一律为1
        int adTemplateType = 1;

        // Target type 1 is sent as 2 and 2 as 3; anything else, or a missing space or extra
        // config, is sent as 1.
        if (adItem.getSpace() != null && adItem.getSpace().getExtraConfig() != null) {
            int style = adItem.getSpace().getExtraConfig().getTargetType();
            if (style == 1 || style == 2) {
                adTemplateType = style + 1;
            } else {
                adTemplateType = 1;
            }
        }

        args.put(XorStringDecoder.decodeXor(new byte[]{}, 103), String.valueOf(adTemplateType));

        // For source type 9 with a visible shake config the skip state is sent as 1 or 0; an
        // invisible or missing shake config adds nothing.
        if (adItem.getSourceType() == 9) {
            AdItem3 ite = adItem.getShakeConfig();
            if (ite != null && ite.isVisible()) {
                if(ite.isSkipEnabled()) {
                    args.put(XorStringDecoder.decodeXor(new byte[]{}, 242), String.valueOf(1));
                }else {
                    args.put(XorStringDecoder.decodeXor(new byte[]{}, 242), String.valueOf(0));
                }
            }
        }

        // Time since the item's last request time.
        String timeInlet = String.valueOf(System.currentTimeMillis() - adItem.getLastRequestTime());
        args.put(XorStringDecoder.decodeXor(new byte[]{}, 126), timeInlet);

        // Time since the leading number of the request id; an unreadable id gives now + 1.
        String timeAdReport = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getRequestId()));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 239), timeAdReport);

        AdViewHelper.putAdInfo(adItem, args);

        // -1 means no template was given and the key is left out.
        if(adTemplate != -1){
            args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24), String.valueOf(adTemplate));
        }

        EventReporter.addCommonParams(args);
        // Any non-empty debugInfo turns on a marker built from which materials can render: a
        // main-only or jump-only constant, or the main constant with a suffix when both can. The
        // debug text is not itself sent.
        if (!TextUtils.isEmpty(debugInfo)) {
            AdItem2 adItem2 = adItem.getMainAd();
            String exposureUrls = "";
            if (adItem2 != null && adItem2.canRender()) {
                exposureUrls = StringDecryptor.decodeAndDecrypt(new byte[]{}, 157);
            }
            adItem2 = adItem.getJumpInfo();
            if (adItem2 != null && adItem2.canRender()) {
                if (TextUtils.isEmpty(exposureUrls)) {
                    exposureUrls = StringDecryptor.decodeAndDecrypt(new byte[]{}, 56);
                } else {
                    exposureUrls = exposureUrls + XorStringDecoder.decodeXor(new byte[]{}, 10);
                }
            }

            args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 221), exposureUrls);

        }

        // -1 means no event type was given and the key is left out.
        if (eventType != -1) {
            args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189), String.valueOf(eventType));
        }
        // Written last, after the common parameters, so this mapped ad type takes precedence over
        // any earlier value under the same key.
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 148), String.valueOf(MobileAdUtils.mapAdTypeCode(adType)));

        // Routing uses the request id, slot id and instanceType as pid.
        sendEvent(adItem.getRequestId(), adItem.getSlotId(), instanceType, null, args);
    }

    /**
     * Request report without prefetch; forwards to reportRequestWithPrefetch.
     */
    public static void reportRequest(AdItem adItem, AdRequestInfo adRequestInfo, boolean ifCors) {
        reportRequestWithPrefetch(adItem, adRequestInfo, ifCors, false);
    }

    /**
     * Delegates to the eight-argument reportAdShow with no bid info, an empty price, no shake
     * result and no extra params; ifCors fills the isReward slot and isPrefetch the
     * isRenderSuccess slot.
     */
    public static void reportRequestWithPrefetch(AdItem adItem, AdRequestInfo adRequestInfo, boolean ifCors, boolean isPrefetch) {
        reportAdShow(adItem, adRequestInfo, null, ifCors, isPrefetch, "", -1, null);
    }

    /**
     * Routes to the same eight-argument reportAdShow as reportRequest, with isRenderSuccess false
     * and a null bid info.
     */
    public static void reportRequestWithBid(AdItem adItem, AdRequestInfo adRequestInfo, BidInfo bidInfo, boolean ifCors) {
        reportAdShow(adItem, adRequestInfo, null, ifCors, false, "", -1, null);
    }


    public static void reportAdShow(
            AdItem adItem,
            AdRequestInfo adRequestInfo,
            BidInfo bidInfo,
            boolean isReward,
            boolean isRenderSuccess,
            String price,
            int shakeBtnShowResult,
            Map<String, String> params
    ) {
        // Both the item and the request info are required; either being null sends nothing.
        if (adItem == null || adRequestInfo == null) {
            return;
        }
        Map<String, String> eventParams = new HashMap<>();
        // Caller params go in first, so every fixed key written below replaces a caller value
        // under the same name.
        if (params != null) {
            eventParams.putAll(params);
        }
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 198), XorStringDecoder.decodeXor(new byte[]{}, 73));
        String targetUrl = adItem.getTargetUrl();
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 97), targetUrl);
        // Ext info's share text wins over the bid info's version; with neither, no key is added.
        if (adItem.getExtInfo() != null) {
            String csj = adItem.getExtInfo().getShareText();
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 103), csj);
        } else if (adItem.getBidInfo() != null) {
            String cloud = adItem.getBidInfo().getVersion();
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 227), cloud);
        }
        String delay = String.valueOf(adItem.getDelay());
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 144), delay);
        String requestId = adRequestInfo.requestId;
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 120), requestId);
        String requestMode = String.valueOf(adRequestInfo.requestMode);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 127), requestMode);
        String width = String.valueOf(adRequestInfo.width);
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 13), width);
        String height = String.valueOf(adRequestInfo.height);
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 22), height);
        String bigType = String.valueOf(adRequestInfo.bigType);
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 181), bigType);
        String smallType = String.valueOf(adRequestInfo.smallType);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 46), smallType);
        // The preload flag is sent as 2 when preloaded and 1 otherwise.
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 68),
                adRequestInfo.preload ? String.valueOf(2) : String.valueOf(1));
        String ecpm = String.valueOf(adRequestInfo.ecpm);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 161), ecpm);
        String timeout = String.valueOf(adRequestInfo.timeout);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 194), timeout);
        // The bidding flag is one of two fixed decoded values.
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 157),
                adRequestInfo.bidding ? XorStringDecoder.decodeXor(new byte[]{}, 112) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 24));

        // putReportParams runs after the request fields and may replace any of them.
        MobileAdUtils.putReportParams(adRequestInfo, eventParams, adItem.getSpace());
        if (adItem.getDownloadInfo() != null) {
            String adList = adItem.getDownloadInfo().getPackageName();
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 168), adList);
        }
        String icon = adItem.getIconUrl();
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 3), icon);
        // -1 marks a missing config, so the mark key is always present.
        String actionType = String.valueOf(adItem.getConfig() == null ? -1 : adItem.getConfig().getAdMark());
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 158), actionType);
        String showCount = String.valueOf(adItem.getMaxShowCount());
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 40), showCount);
        // Only source type 5 carries the render flag, 2 on success and 1 otherwise.
        if (adItem.getSourceType() == 5) {
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62), isRenderSuccess ? String.valueOf(2) : String.valueOf(1));
        }
        // The item state is sent only when the download info has a non-empty download URL.
        if (adItem.getDownloadInfo() != null && !TextUtils.isEmpty(adItem.getDownloadInfo().getDownloadUrl())) {
            String data = String.valueOf(adItem.getState());
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 226), data);
        }

        AdItem3 shakeConfig = adItem.getShakeConfig();
        // Without a visible shake config only the preload flag is added. With one, the price (if
        // non-empty), the shake button result (if not -1), the landing URL, deeplink and material
        // type are added instead.
        if (shakeConfig == null || !shakeConfig.isVisible() || !shakeConfig.isVisible()) {
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 217),
                    adRequestInfo.preload ? String.valueOf(2) : String.valueOf(1));
        } else {
            if (!TextUtils.isEmpty(price)) {
                eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 25), price);
            }
            if (shakeBtnShowResult != -1) {
                eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 40), String.valueOf(shakeBtnShowResult));
            }
            String shakeStyle1Url = shakeConfig.getLandingUrl();
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 123), shakeStyle1Url);
            String shakeStyle1DeepLinkUrl = shakeConfig.getDeeplink();
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 87), shakeStyle1DeepLinkUrl);
            String gestureType = String.valueOf(shakeConfig.getMaterialType());
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 224), gestureType);
        }
        // Reads the static template ids from BaseParser.AdSettings and sends their String.valueOf
        // text.
        String templateIds = String.valueOf(AdSettings.templateIds);
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), templateIds);
        // The material type from getMaterialType is sent only for request mode 0 and source type
        // 2.
        if (adRequestInfo.requestMode == 0 && adItem.getSourceType() == 2) {
            String assetsType = String.valueOf(getMaterialType(adItem));
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 37), assetsType);
        }

        // Reported items with a renderable main ad carry the Base64 NO_WRAP title.
        if (adItem.isReported()) {
            AdItem2 primaryAd = adItem.getMainAd();
            if (primaryAd != null && primaryAd.canRender()) {
                String title = Base64.encodeToString(primaryAd.getTitle().getBytes(), Base64.NO_WRAP);
                eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 252), title);
            }
        }
        // The reward flag is sent only for items AdTypeUtils.isRewardAd accepts, as 1 or 0.
        if (AdTypeUtils.isRewardAd(adItem)) {
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 13), isReward ? String.valueOf(1) : String.valueOf(0));
        }
        // Source type 2 repeats the reported flag (2 or 1) and the title under its own keys.
        if (adItem.getSourceType() == 2) {
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 38), adItem.isReported() ? String.valueOf(2) : String.valueOf(1));
            if (adItem.isReported()) {
                AdItem2 primaryAd = adItem.getMainAd();
                if (primaryAd != null && primaryAd.canRender()) {
                    String title = Base64.encodeToString(primaryAd.getTitle().getBytes(), Base64.NO_WRAP);
                    eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 245), title);
                }
            }
        }

        // Video level 1 gives 2 and level 2 gives 3 (1 plus the level); any other level, or a
        // missing space or video config, stays 1.
        int action = 1;
        if (adItem.getSpace() != null && adItem.getSpace().getVideoConfig() != null) {
            int windowType = adItem.getSpace().getVideoConfig().getLevel();
            if (windowType == 1 || windowType == 2) {
                action += windowType;
            }
        }
        String thirdaction = String.valueOf(action);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 250), thirdaction);
        // Time since the config name's leading number; an unreadable name gives now + 1.
        String timestamp = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getConfigName()));
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 48), timestamp);

        // Helper additions, ad extras and then common parameters are merged last, each able to
        // replace earlier keys.
        AdViewHelper.putAdInfo(adItem, eventParams);

        AdInfoUtils.putAdExtras(adItem, eventParams);

        EventReporter.addCommonParams(eventParams);

        // The request's adjustUrl becomes the record's pid, with the config name and title as deep
        // link and package name.
        String adujstUrl = adRequestInfo.adjustUrl;
        sendEvent(adItem.getConfigName(), adItem.getTitle(), adujstUrl, null, eventParams);
    }

    /**
     * Does nothing when params is null; otherwise unpacks the source append and splash orientation
     * from AdParams and forwards to reportAdDetail(AdRequestInfo, AdItem, int, ...).
     */
    public static void reportAdWithParams(AdRequestInfo adRequestInfo,
            AdItem mAdItem, AdParams params, int contentType, int videoDuration, String apkStatus, long photoDownloadTime, String price, int shakeBtnShowResult) {
        if(params==null){
            return;
        }
        // The source append lands in the adId slot, which becomes the pid of the record.
        reportAdDetail(adRequestInfo, mAdItem, contentType, videoDuration, params.getSourceAppend(), apkStatus, params.getSplashOrientation(), photoDownloadTime, price, shakeBtnShowResult);
    }

    public static void reportAdDetail(AdRequestInfo adRequestInfo,
                                         AdItem adItem, int material, int videoDuration, String adId, String apkStatus, int orientation, long photoDownloadTime, String price, int shakeBtnShowResult) {
        // A null item sends nothing. The method stamps setTimestamp(now) on the item, which
        // reportAdDetailWithExtras, reportAdSimple, reportAdDetail(AdItem, int, ...) and
        // reportAdLoad later subtract from the current time, then builds the material detail
        // record and sends it through dispatchEvent with adId as pid.
        if (adItem == null) {
            return;
        }
        // 记录当前时间
        adItem.setTimestamp(System.currentTimeMillis());
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 44), XorStringDecoder.decodeXor(new byte[]{}, 188));
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 240), apkStatus);
        String targetUrl = adItem.getTargetUrl();
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 237), targetUrl);
        String icon = adItem.getIconUrl();
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 140), icon);
        String duration = String.valueOf(photoDownloadTime);
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 160), duration);
        // The shake button result is sent as text under its own key.
        String posId = String.valueOf(shakeBtnShowResult);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 155), posId);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 154), price);
        // getConfig() is dereferenced without a check here, so the item must carry a config.
        String actionType = String.valueOf(adItem.getConfig().getAdMark());
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 181), actionType);

        // With ext info a fixed flag of 1 and the share text are sent; otherwise the bid info's
        // version, or nothing when bid info is missing too.
        if (adItem.getExtInfo() != null) {
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 99), String.valueOf(1));
            String csj = adItem.getExtInfo().getShareText();
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 11), csj);
        } else if (adItem.getBidInfo() != null) {
            String cloud = adItem.getBidInfo().getVersion();
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 175), cloud);
        }
        // Source type 2 adds the material code, the video duration only when the material is 2,
        // and the reported flag as 2 or 1.
        if (adItem.getSourceType() == 2) {
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 56), String.valueOf(material));
            if (material == 2) {
                eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 168), String.valueOf(videoDuration));
            }
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 241), adItem.isReported() ? String.valueOf(2) : String.valueOf(1));
        }

        if (adItem.isReported()) {
            AdItem2 primaryAd = adItem.getMainAd();
            if (primaryAd != null && primaryAd.canRender()) {
                String title = Base64.encodeToString(primaryAd.getTitle().getBytes(), Base64.NO_WRAP);
                eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 82), title);
            }
        }
        // Request-info fields are optional; null request info leaves out all nine of them.
        if (adRequestInfo != null) {
            String adList = String.valueOf(adRequestInfo.adList);
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 32), adList);
            String server = String.valueOf(adRequestInfo.server);
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 240), server);
            String id = String.valueOf(adRequestInfo.id);
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 69), id);
            String source = String.valueOf(adRequestInfo.source);
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 139), source);
            String appId = adRequestInfo.appId;
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 126), appId);
            String adCount = String.valueOf(adRequestInfo.adCount);
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25), adCount);
            String rit = adRequestInfo.rit;
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 107), rit);
            String aggAppId = adRequestInfo.aggAppId;
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 185), aggAppId);
            String configId = String.valueOf(adRequestInfo.configId);
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 121), configId);
        }
        String maxShowCount = String.valueOf(adItem.getMaxShowCount());
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 132), maxShowCount);
        // getMaterialType maps the space style to 1, 2 or 3 and is sent here for every source
        // type.
        int adModel = getMaterialType(adItem);
        String assetsType = String.valueOf(adModel);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 53), assetsType);

        // One timestamp is taken and used for both differences below, so they are measured from
        // the same moment.
        long reportTimestamp = System.currentTimeMillis();

        String timestamp = String.valueOf(reportTimestamp - parseTimeMillis(adItem.getConfigName()));
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 173), timestamp);

        String measurementTimestamp = String.valueOf(reportTimestamp - adItem.getTimestamp());
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), measurementTimestamp);

        // Helper additions then common parameters are merged after the fixed keys.
        AdViewHelper.putAdInfo(adItem, eventParams);

        EventReporter.addCommonParams(eventParams);

        String event = AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 41), eventParams);
        AdInfo adInfo = new AdInfo(event, XorStringDecoder.decodeXor(new byte[]{}, 174));
        adInfo.setPackageName(adItem.getTitle());
        adInfo.setDeepLink(adItem.getConfigName());
        // adId becomes the pid, the title the package name and the config name the deep link.
        adInfo.setPid(adId);
        dispatchEvent(adInfo);
    }

    /**
     * Reports an action on an item with the caller's custom time, source type, id and apk status,
     * plus timings. A null item sends nothing. apkStatus becomes the pid and adId the report URL.
     */
    public static void reportAdAction(AdItem adItem,
                                      long customTime, int sourceType, String adId, String apkStatus) {
        if (adItem == null) {
            return;
        }

        Map<String, String> eventParams = new HashMap<>();
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 177), XorStringDecoder.decodeXor(new byte[]{}, 109));
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 175), adId);
        String url = adItem.getTargetUrl();
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), url);
        // Only the bid info's version is sent here; ext info is not consulted in this builder.
        if (adItem.getBidInfo() != null) {
            String single = adItem.getBidInfo().getVersion();
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 197), single);
        }
        String time = String.valueOf(adItem.getLastRequestTime());
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 54), time);
        String customTimestamp = String.valueOf(customTime);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 184), customTimestamp);
        String materialType = String.valueOf(adItem.getMaxShowCount());
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 201), materialType);
        String iconUrl = adItem.getIconUrl();
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 209), iconUrl);
        String slotType = String.valueOf(sourceType);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 17), slotType);
        // Time since the last setInterval stamp, made by reportAdDetailWithExtras, the
        // twelve-argument reportAdEvent or reportAdSimple; an item never stamped gives a
        // difference from its default interval.
        String reportInterval = String.valueOf(System.currentTimeMillis() - adItem.getInterval());
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 44), reportInterval);
        // Time since the config name's leading number.
        String clickTimestamp = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getConfigName()));
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 106), clickTimestamp);

        // Ad extras are merged last and can replace keys written above.
        AdInfoUtils.putAdExtras(adItem, eventParams);
        String event = AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 156), eventParams);
        AdInfo adInfo = new AdInfo(event, XorStringDecoder.decodeXor(new byte[]{}, 101));
        adInfo.setDeepLink(adItem.getConfigName());
        adInfo.setPid(apkStatus);
        adInfo.setReportUrl(adId);
        dispatchEvent(adInfo);
    }

   /**
    * Reports an image or material status for an item. A null item sends nothing. When a non-empty
    * session id has an AdCacheManager entry, cache flag, state and type are added first. The brand
    * name, config name, pid and url become the record's package name, deep link, pid and report
    * URL.
    */
   public static void reportAdStatus(AdItem adItem, String pid, String url, String type, String sessionId) {
      if(adItem != null) {
         Map<String, String> info = new HashMap<>();
         if(!TextUtils.isEmpty(sessionId)) {
            AdCacheEntry imgPath = AdCacheManager.getInstance().getEntry(sessionId);
            if(imgPath != null) {
               // The cache flag is 1 only when preload is enabled and the cache path for the
               // session is non-empty; otherwise 0.
               String isCache = String.valueOf(SdkManager.getInstance().isPreloadEnabled() && !TextUtils.isEmpty(AdCacheManager.getInstance().getCachePath(sessionId))?1:0);
               info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 229), isCache);
               String cached = String.valueOf(imgPath.state);
               info.put(XorStringDecoder.decodeXor(new byte[]{}, 37), cached);
               String requestType = String.valueOf(imgPath.type);
               info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49), requestType);
            }
         }

         info.put(XorStringDecoder.decodeXor(new byte[]{}, 63), StringDecryptor.decodeAndDecrypt(new byte[]{}, 31));
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 83), url);
         String adTransType = adItem.getContentId();
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 160), adTransType);
         String imgDir = adItem.getAdToken();
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 74), imgDir);
         // An absent video info sends an empty status message rather than leaving the key out.
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 116), adItem.getVideoInfo() != null?adItem.getVideoInfo().getStatusMessage():"");
         String adStyle = String.valueOf(adItem.getAdStyle());
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 146), adStyle);
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 82), type);
         // -1 marks a missing main ad, so the ad-type key is always present.
         String sdkType = String.valueOf(adItem.getMainAd() == null? -1 : adItem.getMainAd().getAdType());
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 198), sdkType);
         AdInfoUtils.putAdExtras(adItem, info);
         AdInfo event = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 242), info), StringDecryptor.decodeAndDecrypt(new byte[]{}, 123));
         event.setPackageName(adItem.getBrandName());
         event.setDeepLink(adItem.getConfigName());
         event.setPid(pid);
         event.setReportUrl(url);
         dispatchEvent(event);
      }

   }

   /**
    * Forwards to reportAdDetailWithExtras with no custom extras. Arguments move by position: num
    * becomes reqType, pos showType, downApp clickType, downWay deepLink, pid eventType, sessionId
    * pid and adType shakeType.
    */
   public static void reportAdDetail(AdRequestInfo requestInfo, AdItem adItem, int num, int pos, int downApp, int downWay, String pid, String sessionId, int adType) {
      reportAdDetailWithExtras(requestInfo, adItem, num, pos, downApp, downWay, pid, sessionId, adType, null);
   }


   /**
    * Reports an event for an item with url, type, token, content id, style and main-ad type. A
    * null item sends nothing. The video status message is added only when video info exists.
    */
   public static void reportAdEvent(AdItem adItem, String url, String type, String pid) {
      if(adItem != null) {
         Map<String, String> info = new HashMap<>();
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 191), StringDecryptor.decodeAndDecrypt(new byte[]{}, 204));
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 187), url);
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 55), type);
         String event;
         String imgDir;
         if(adItem.getVideoInfo() != null) {
            event = adItem.getVideoInfo().getStatusMessage();
            info.put(XorStringDecoder.decodeXor(new byte[]{}, 58), event);
         }

         // The event variable first holds the video status and is then reused for the token.
         event = adItem.getAdToken();
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 40), event);
         imgDir = adItem.getContentId();
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 170), imgDir);
         imgDir = String.valueOf(adItem.getAdStyle());
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 253), imgDir);
         // -1 marks a missing main ad.
         String sdkType = String.valueOf(adItem.getMainAd() == null? -1 : adItem.getMainAd().getAdType());
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 199), sdkType);
         AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 9), info), StringDecryptor.decodeAndDecrypt(new byte[]{}, 168));
         // Brand name, config name, pid and url become the record's package name, deep link, pid
         // and report URL.
         adInfo.setPackageName(adItem.getBrandName());
         adInfo.setDeepLink(adItem.getConfigName());
         adInfo.setPid(pid);
         adInfo.setReportUrl(url);
         dispatchEvent(adInfo);
      }

   }

   /**
    * Reports a result with url, identity fields, an identifier from AdInfoUtils, style, type, an
    * optional duration, main-ad type and download way. A null item sends nothing.
    */
   public static void reportAdResult(AdItem adItem, int adType, int duration, int downWay, String pid, String url) {
      if(adItem != null) {
         Map<String, String> info = new HashMap<>();
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 207), XorStringDecoder.decodeXor(new byte[]{}, 101));
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 117), url);
         String event = adItem.getContentId();
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 252), event);
         String imgDir = adItem.getAdToken();
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249), imgDir);
         String stringBuilder = AdInfoUtils.getAdIdentifier(adItem);
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 91), stringBuilder);
         String value = String.valueOf(adItem.getAdStyle());
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2), value);
         value = String.valueOf(adType);
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130), value);
         // Duration is sent only when positive; 0 or a negative value leaves the key out.
         if(duration > 0) {
            value = String.valueOf(duration);
            info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 19), value);
         }

         // -1 marks a missing main ad.
         String materialValue = String.valueOf(adItem.getMainAd() == null? -1 : adItem.getMainAd().getAdType());
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 175), materialValue);
         materialValue = String.valueOf(downWay);
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 116), materialValue);
         AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 46), info), XorStringDecoder.decodeXor(new byte[]{}, 51));
         adInfo.setPackageName(adItem.getBrandName());
         adInfo.setDeepLink(adItem.getConfigName());
         adInfo.setPid(pid);
         adInfo.setReportUrl(url);
         dispatchEvent(adInfo);
      }

   }


    /**
     * Reports a source event with the report URL, icon, target URL and report type. A null item
     * sends nothing. Title, config name and reportUrl become the record's package name, deep link
     * and report URL.
     */
    public static void reportAdSourceEvent(final String reportUrl, AdItem adItem, int reportType, int adCount, String suuid) {
        if (adItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put(XorStringDecoder.decode(new byte[]{}, 226), XorStringDecoder.decode(new byte[]{}, 89));
        params.put(XorStringDecoder.decode(new byte[]{}, 39), reportUrl);
        params.put(XorStringDecoder.decode(new byte[]{}, 204), adItem.getIconUrl());
        params.put(XorStringDecoder.decode(new byte[]{}, 20), adItem.getTargetUrl());
        params.put(XorStringDecoder.decode(new byte[]{}, 235), String.valueOf(reportType));
        // Only report type 0 carries suuid and the ad count.
        if (reportType == 0) {
            params.put(XorStringDecoder.decode(new byte[]{}, 253), suuid);
            params.put(XorStringDecoder.decode(new byte[]{}, 141), String.valueOf(adCount));
        }
        AdItem3 markInfo = adItem.getShakeConfig();
        // The shake landing URL, deeplink and material type are added whenever a shake config
        // exists, visible or not.
        if (markInfo != null) {
            params.put(XorStringDecoder.decode(new byte[]{}, 48), markInfo.getLandingUrl());
            params.put(StringDecryptor.decode(new byte[]{}, 140), markInfo.getDeeplink());
            params.put(XorStringDecoder.decode(new byte[]{}, 250), String.valueOf(markInfo.getMaterialType()));
        }
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decode(new byte[]{}, 174), params), StringDecryptor.decode(new byte[]{}, 164));
        adInfo.setPackageName(adItem.getTitle());
        adInfo.setDeepLink(adItem.getConfigName());
        adInfo.setReportUrl(reportUrl);
        dispatchEvent(adInfo);
    }

    /**
     * Common sink for hand-built records: a null record is ignored; otherwise it is written with
     * PageCacheDatabase.insertPage before ReportManager.report is called, so the stored copy
     * exists by the time the report is handed on.
     */
    private static void dispatchEvent(AdInfo adInfo) {
        if (adInfo != null) {
            PageCacheDatabase.getInstance().insertPage(adInfo);
            ReportManager.getInstance().report(adInfo);
        }
    }

    /**
     * Reports a network request's performance: url, status code, timeout, interaction and click
     * types, begin time and request time, plus one space-dependent value and the mapped ad type.
     * adItem must not be null because getSpace() is called on it directly.
     */
    public static void reportAdPerformance(AdItem adItem, String beginTime, String url, int statusCode, int timeout, int interactType, int clickType, long requestTime, int adType) {

        Map<String, String> params = new HashMap<String, String>();
        params.put(XorStringDecoder.decode(new byte[]{}, 216), StringDecryptor.decode(new byte[]{}, 14));
        params.put(StringDecryptor.decode(new byte[]{}, 114), url);
        params.put(StringDecryptor.decode(new byte[]{}, 195), String.valueOf(statusCode));
        params.put(StringDecryptor.decode(new byte[]{}, 210), String.valueOf(timeout));
        params.put(XorStringDecoder.decode(new byte[]{}, 183), String.valueOf(interactType));
        params.put(StringDecryptor.decode(new byte[]{}, 54), String.valueOf(clickType));
        params.put(XorStringDecoder.decode(new byte[]{}, 12), beginTime);
        params.put(XorStringDecoder.decode(new byte[]{}, 186), String.valueOf(requestTime));

        AdConfig adConfig = adItem.getSpace();
        if (adConfig != null) {
            String buleFlag = null;
            // With preload enabled the value is the time since getDuration(); otherwise it is the
            // space's splash type. The key is left out when the item has no space.
            if (adItem.isPreloadEnabled()) {
                buleFlag = String.valueOf((System.currentTimeMillis() - adItem.getDuration()));
            } else {
                buleFlag = String.valueOf(adConfig.getSplashType());
            }
            params.put(StringDecryptor.decode(new byte[]{}, 126), buleFlag);
        }

        EventReporter.addCommonParams(params);

        // replaces the value put under the same key at the start
        String adPosType  = String.valueOf(MobileAdUtils.mapAdTypeCode(adType));
        params.put(XorStringDecoder.decode(new byte[]{}, 216), adPosType);

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decode(new byte[]{}, 123), params),
                XorStringDecoder.decode(new byte[]{}, 10));
        // The request url becomes the record's report URL.
        adInfo.setReportUrl(url);
        dispatchEvent(adInfo);
    }

    /**
     * Sends two fixed pairs with type as the pid and a fixed decoded value as the report URL.
     */
    public static void reportEvent(String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decode(new byte[]{}, 229), StringDecryptor.decode(new byte[]{}, 146));
        params.put(StringDecryptor.decode(new byte[]{}, 127), XorStringDecoder.decode(new byte[]{}, 39));
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decode(new byte[]{}, 97), params), XorStringDecoder.decode(new byte[]{}, 183));
        adInfo.setPid(type);
        adInfo.setReportUrl(StringDecryptor.decode(new byte[]{}, 175));
        dispatchEvent(adInfo);
    }

    /**
     * Common sink for map-based reports: the map is applied to a fixed template to build an
     * AdInfo, deepLink, cType and pkgName fill the deep link, pid and package name, and the report
     * URL is read back from the map under a fixed key. The JSON, when given, is stored as text in
     * the app-name slot. The record is stored, then reported.
     */
    private static void sendEvent(String deepLink, String pkgName, String cType, JSONObject appInfoJson, Map<String, String> params) {
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(
                XorStringDecoder.decode(new byte[]{}, 159), params), StringDecryptor.decode(new byte[]{}, 224));
        adInfo.setDeepLink(deepLink);
        adInfo.setPid(cType);
        adInfo.setPackageName(pkgName);
        // A null map skips the report-URL lookup; a map without that key gives a null report URL.
        if (params != null) {
            adInfo.setReportUrl(params.get(StringDecryptor.decode(new byte[]{}, 81)));
        }
        if (appInfoJson != null) {
            adInfo.setAppName(appInfoJson.toString());
        }
        // insertPage runs before report, the same order dispatchEvent uses.
        PageCacheDatabase.getInstance().insertPage(adInfo);
        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Reports a show with page type, report URL, icon, target URL, one package value, material
     * type, an app flag, position and button. A null item sends nothing. pid becomes the record's
     * pid, with config name and title as deep link and package name.
     */
    public static void reportAdShow(AdItem adItem, String pid, String reportUrl, String position, String button) {
        if (adItem == null) {
            return;
        }

        int is_app = 0;

        AdStatusInfo statusInfo = adItem.getInteractInfo();
        // The app flag is 1 only when the interact status code is 1; a missing interact info or
        // any other code gives 0.
        if (statusInfo != null) {
            int type = statusInfo.getStatusCode();
            if (1 == type) {
                is_app = 1;
            }
        }

        // the ext info's value wins over the bid info's
        String pkgName = "";

        AppInfo bidInfo = adItem.getBidInfo();
        AdDetailInfo detailInfo = adItem.getExtInfo();
        if (bidInfo != null) {
            pkgName = bidInfo.getAppName();
        }

        // Assigned after the bid-info value, so the landing page replaces the app name whenever
        // ext info exists.
        if (detailInfo != null) {
            pkgName = detailInfo.getLandingPage();
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decode(new byte[]{}, 248), XorStringDecoder.decode(new byte[]{}, 80));
        params.put(StringDecryptor.decode(new byte[]{}, 27), adItem.getPageType());
        params.put(StringDecryptor.decode(new byte[]{}, 254), reportUrl);
        params.put(StringDecryptor.decode(new byte[]{}, 103), adItem.getIconUrl());
        params.put(StringDecryptor.decode(new byte[]{}, 60), adItem.getTargetUrl());
        params.put(XorStringDecoder.decode(new byte[]{}, 227), pkgName);
        params.put(XorStringDecoder.decode(new byte[]{}, 234), String.valueOf(adItem.getMaterialType()));
        params.put(XorStringDecoder.decode(new byte[]{}, 212), String.valueOf(is_app));
        params.put(XorStringDecoder.decode(new byte[]{}, 101), position);
        params.put(StringDecryptor.decode(new byte[]{}, 237), button);

        sendEvent(adItem.getConfigName(), adItem.getTitle(), pid, null, params);
    }

    /**
     * Reports a single caller-chosen key and value with the item's target URL. A null item sends
     * nothing. A caller key equal to one of the fixed keys replaces that fixed value because it is
     * put last.
     */
    public static void reportAdTrack(AdItem adItem,String key,String value) {
        if (adItem == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decode(new byte[]{}, 30),XorStringDecoder.decode(new byte[]{}, 23));
        params.put(StringDecryptor.decode(new byte[]{}, 54),adItem.getTargetUrl());
        params.put(key,value);
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decode(new byte[]{}, 123), params), XorStringDecoder.decode(new byte[]{}, 167));
        adInfo.setPackageName(adItem.getTitle());
        adInfo.setDeepLink(adItem.getConfigName());
        // The page type becomes the report URL, the title the package name and the config name the
        // deep link.
        adInfo.setReportUrl(adItem.getPageType());
        dispatchEvent(adInfo);
    }

    /**
     * Reports page type, icon, target URL, show count, landing page or bid app name, and the
     * config mark, then stores and reports the record directly. A null item sends nothing.
     */
    public static void reportAdInfo(AdItem adItem, String pid) {
        if (adItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decode(new byte[]{}, 177), StringDecryptor.decode(new byte[]{}, 133));
        params.put(XorStringDecoder.decode(new byte[]{}, 7), adItem.getPageType());
        params.put(StringDecryptor.decode(new byte[]{}, 205), adItem.getIconUrl());
        params.put(XorStringDecoder.decode(new byte[]{}, 34), adItem.getTargetUrl());
        params.put(XorStringDecoder.decode(new byte[]{}, 41), String.valueOf(adItem.getMaxShowCount()));

        if (adItem.getExtInfo() != null) {
            params.put(StringDecryptor.decode(new byte[]{}, 212), adItem.getExtInfo().getLandingPage());
        } else if (adItem.getBidInfo() != null) {
            params.put(StringDecryptor.decode(new byte[]{}, 32), adItem.getBidInfo().getAppName());
        }

        // getConfig() is dereferenced without a check, so the item must carry a config.
        params.put(XorStringDecoder.decode(new byte[]{}, 241), String.valueOf(adItem.getConfig().getAdMark()));

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decode(new byte[]{}, 69), params), XorStringDecoder.decode(new byte[]{}, 247));

        adInfo.setDeepLink(adItem.getConfigName());
        adInfo.setPid(pid);
        adInfo.setPackageName(adItem.getTitle());
        PageCacheDatabase.getInstance().insertPage(adInfo);
        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Captures its arguments as finals and builds and sends the report inside an
     * AsyncExecutor.executeAsync task, so the caller is not blocked by device lookups or storage.
     */
    public static void reportAdStatusAsync(final String reportUrl, final String clientTime, final String adUrl,
                                           final int errorCode, final int dspCount,
                                           final int splashType, final int badAdCount,
                                           final int adSize, final int adType, final boolean isSplashThirdUnionEnabled) {

        // the report is built and submitted off the calling thread
        AsyncExecutor.executeAsync(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(XorStringDecoder.decode(new byte[]{}, 73), StringDecryptor.decode(new byte[]{}, 214));
                params.put(StringDecryptor.decode(new byte[]{}, 54), adUrl);
                params.put(StringDecryptor.decode(new byte[]{}, 75), String.valueOf(errorCode));
                params.put(StringDecryptor.decode(new byte[]{}, 53), String.valueOf(splashType));
                params.put(StringDecryptor.decode(new byte[]{}, 86), String.valueOf(dspCount));
                // isSplashThirdUnionEnabled selects which of two keys holds the bad-ad count; only
                // one is ever present.
                if(isSplashThirdUnionEnabled){
                    params.put(XorStringDecoder.decode(new byte[]{}, 110), String.valueOf(badAdCount));
                }else{
                    params.put(XorStringDecoder.decode(new byte[]{}, 43), String.valueOf(badAdCount));
                }
                params.put(XorStringDecoder.decode(new byte[]{}, 10), String.valueOf(adSize));

                // a failure skips the remaining device values
                try {
                    // If the IMEI lookup throws, the OAID and location lookups after it are never
                    // tried.
                    params.put(XorStringDecoder.decode(new byte[]{}, 183), DeviceInfoProvider.getInstance().getRawImei());
                    params.put(XorStringDecoder.decode(new byte[]{}, 30), DeviceInfoProvider.getInstance().getRawOaid());
                    params.put(StringDecryptor.decode(new byte[]{}, 117), DeviceInfoProvider.getInstance().getRawLocationString());
                } catch (Exception ignored) {
                }

                // Time since clientTime's leading number; an unreadable value gives now + 1.
                params.put(XorStringDecoder.decode(new byte[]{}, 133), String.valueOf(System.currentTimeMillis() - parseTimeMillis(clientTime)));
                AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decode(new byte[]{}, 181), params), XorStringDecoder.decode(new byte[]{}, 93));
                // reportUrl, clientTime and adUrl become the record's package name, deep link and
                // report URL.
                adInfo.setPackageName(reportUrl);
                adInfo.setDeepLink(clientTime);
                adInfo.setReportUrl(adUrl);
                dispatchEvent(adInfo);
            }
        });
    }


    /**
     * Builds and sends a timed status report inside an AsyncExecutor.executeAsync task.
     * fullscreenFlag picks which key holds maxViewSize, device details are best-effort, and adId,
     * token and type become the record's package name, deep link and report URL.
     */
    public static void reportTimedStatus(final String adId, final String token, final String type,
                                         final int equalFlag,
                                         final int reason,
                                         final int elapseTime,
                                         final int maxViewSize,
                                         final int timeGap,
                                         final boolean fullscreenFlag) {
        AsyncExecutor.executeAsync(new Runnable() {
            @Override public void run() {
                Map<String, String> params = new HashMap<>();

                params.put(StringDecoder.decode(new byte[]{}, 35),
                        StringDecoder.decode(new byte[]{}, 21));

                String valueType = type;
                params.put(StringDecoder.decode(new byte[]{}, 174), valueType);
                String value0 = String.valueOf(equalFlag);
                params.put(StringDecoder.decode(new byte[]{}, 62), value0);
                String value = String.valueOf(elapseTime);
                params.put(StringDecoder.decode(new byte[]{}, 4), value);
                String value1 = String.valueOf(reason);
                params.put(StringDecryptor.decode(new byte[]{}, 239), value1);

                // Only one of the two view-size keys is present in a record.
                if (fullscreenFlag) {
                    String value2 = String.valueOf(maxViewSize);
                    params.put(StringDecoder.decode(new byte[]{}, 200), value2);
                } else {
                    String value2 = String.valueOf(maxViewSize);
                    params.put(StringDecoder.decode(new byte[]{}, 227), value2);
                }

                String value3 = String.valueOf(timeGap);
                params.put(StringDecoder.decode(new byte[]{}, 25), value3);

                // Time since the token's leading number; an unreadable token gives now + 1.
                String value4 = String.valueOf(System.currentTimeMillis() - parseTimeMillis(token));
                params.put(StringDecryptor.decode(new byte[]{}, 31), value4);

                // Device details are optional; the first failure skips the rest.
                String keyImei = StringDecryptor.decode(new byte[]{}, 234);
                try {
                    params.put(keyImei, DeviceInfoProvider.getInstance().getRawImei());
                    String keyOaid = StringDecryptor.decode(new byte[]{}, 111);
                    params.put(keyOaid, DeviceInfoProvider.getInstance().getRawOaid());
                    String keyLocation = StringDecryptor.decode(new byte[]{}, 163);
                    params.put(keyLocation, DeviceInfoProvider.getInstance().getRawLocationString());
                } catch (Exception ignored) {
                }

                AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecoder.decode(new byte[]{}, 162), params),
                        StringDecoder.decode(new byte[]{}, 179));
                adInfo.setPackageName(adId);
                adInfo.setDeepLink(token);
                adInfo.setReportUrl(type);
                dispatchEvent(adInfo);
            }
        });

    }

    /**
     * Builds a timed detail report inside an AsyncExecutor.executeAsync task and sends it with
     * key, s and source as deep link, package name and pid.
     */
    public static void reportTimedDetail(final String token, final String key, final String s, final String source, final int gapTime, final int maxTime, final int maxViewSize, final int id, final int flag, final int extension, final int spId, final int timeGap, final boolean fullScreen) {

        AsyncExecutor.executeAsync(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<>();

                String keyPackageType = StringDecoder.decode(new byte[]{}, 176);
                String valuePackageType = StringDecryptor.decode(new byte[]{}, 235);
                params.put(keyPackageType, valuePackageType);
                String keyToken = StringDecoder.decode(new byte[]{}, 236);
                String valueToken = token;
                params.put(keyToken, valueToken);

                String value0 = String.valueOf(id);
                params.put(StringDecoder.decode(new byte[]{}, 48), value0);

                String value1 = String.valueOf(maxViewSize);
                params.put(StringDecoder.decode(new byte[]{}, 12), value1);

                String value2 = String.valueOf(maxTime);
                params.put(StringDecryptor.decode(new byte[]{}, 212), value2);

                String value5 = String.valueOf(flag);
                params.put(StringDecryptor.decode(new byte[]{}, 61), value5);

                // fullScreen picks which key holds timeGap; only one appears.
                if (fullScreen) {
                    String value3 = String.valueOf(timeGap);
                    params.put(StringDecryptor.decode(new byte[]{}, 118), value3);
                } else {
                    String value3 = String.valueOf(timeGap);
                    params.put(StringDecoder.decode(new byte[]{}, 125), value3);
                }

                String value4 = String.valueOf(extension);
                params.put(StringDecryptor.decode(new byte[]{}, 94), value4);

                // -1 means no sp id was given and the key is left out.
                if (spId != -1) {
                    String value6 = String.valueOf(spId);
                    params.put(StringDecryptor.decode(new byte[]{}, 186), value6);
                }

                // Device details are optional; the first failure skips the rest.
                String key3 = StringDecryptor.decode(new byte[]{}, 177);
                try {
                    params.put(key3, DeviceInfoProvider.getInstance().getRawImei());
                    String key4 = StringDecryptor.decode(new byte[]{}, 117);
                    params.put(key4, DeviceInfoProvider.getInstance().getRawOaid());
                    String key5 = StringDecryptor.decode(new byte[]{}, 254);
                    params.put(key5, DeviceInfoProvider.getInstance().getRawLocationString());
                } catch (Exception ignored) {
                }

                // key serves both as the time source here and as the deep link passed to
                // sendEvent.
                String value7 = String.valueOf(System.currentTimeMillis() - parseTimeMillis(key));
                params.put(StringDecryptor.decode(new byte[]{}, 217), value7);

                sendEvent(key, s, source, null, params);
            }
        });
    }

    /**
     * Reports a download with source, type i, optional start and end times, main-ad text, version
     * and app name. A null item sends nothing, and any exception while building drops the report
     * silently.
     */
    public static void reportAdDownload(AdItem item, String source, String appName, long downloadTime, long summary, String editVersion, int i) {
        if (item == null) {
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            String keyDownload = StringDecoder.decode(new byte[]{}, 196);
            String valueDownload = StringDecryptor.decode(new byte[]{}, 184);
            params.put(keyDownload, valueDownload);
            String keySource = StringDecryptor.decode(new byte[]{}, 7);
            params.put(keySource, source);

            String keyType = StringDecryptor.decode(new byte[]{}, 205);
            String valueType = String.valueOf(i);
            params.put(keyType, valueType);

            // Only type 1 carries the two time values.
            if (1 == i) {
                String keyStartTime = StringDecoder.decode(new byte[]{}, 64);
                String valueStartTime = String.valueOf(downloadTime);
                params.put(keyStartTime, valueStartTime);

                String keyEndTime = StringDecoder.decode(new byte[]{}, 242);
                String valueEndTime = String.valueOf(summary);
                params.put(keyEndTime, valueEndTime);
            }

            String keyId = StringDecoder.decode(new byte[]{}, 90);
            // String.valueOf on the main ad sends that object's toString text, or null when there
            // is none.
            String valueId = String.valueOf(item.getMainAd());
            params.put(keyId, valueId);

            String keyInstallTime = StringDecoder.decode(new byte[]{}, 88);
            params.put(keyInstallTime, editVersion);

            String keyVersion = StringDecryptor.decode(new byte[]{}, 191);
            params.put(keyVersion, appName);

            AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecoder.decode(new byte[]{}, 191), params),
                    StringDecryptor.decode(new byte[]{}, 74));
            adInfo.setPackageName(item.getTitle());
            adInfo.setDeepLink(item.getConfigName());
            // source becomes the report URL, the title the package name and the config name the
            // deep link.
            adInfo.setReportUrl(source);
            AdReportUtil3.dispatchEvent(adInfo);
        } catch (Exception ignored) {

        }
    }

    /**
     * Delegates to reportAppInfoOfType with type 2.
     */
    public static void reportAppInfo(String reportUrl, int adId) {
        reportAppInfoOfType(reportUrl, adId, 2);
    }

    /**
     * Reports a report URL, an ad id and the fields of the AppInfoProvider entry for type, plus
     * the type. Any exception, including a missing entry, is swallowed and nothing is sent.
     */
    public static void reportAppInfoOfType(String reportUrl, int adId, int type) {
        try {
            Map<String, String> params = new HashMap<>();

            String keyPackageName = StringDecryptor.decode(new byte[]{}, 104);
            String valuePackageName = StringDecryptor.decode(new byte[]{}, 137);
            params.put(keyPackageName, valuePackageName);
            String keyToken = StringDecoder.decode(new byte[]{}, 112);
            String valueToken = reportUrl;
            params.put(keyToken, valueToken);

            String keyAppId = StringDecoder.decode(new byte[]{}, 96);
            // Each field repeats getAppInfo(type); a null entry throws on the first and the catch
            // drops the whole report.
            String valueAppId = AppInfoProvider.getInstance().getAppInfo(type).getAppId();
            params.put(keyAppId, valueAppId);

            String keyAdId = StringDecoder.decode(new byte[]{}, 126);
            String valueAdId = String.valueOf(adId);
            params.put(keyAdId, valueAdId);

            String keyPackage = StringDecoder.decode(new byte[]{}, 155);
            String valuePackage = AppInfoProvider.getInstance().getAppInfo(type).getPackageName();
            params.put(keyPackage, valuePackage);

            String keyVersionName = StringDecryptor.decode(new byte[]{}, 87);
            String valueVersionName = AppInfoProvider.getInstance().getAppInfo(type).getVersionName();
            params.put(keyVersionName, valueVersionName);

            String keyVersionCode = StringDecryptor.decode(new byte[]{}, 139);
            String value = AppInfoProvider.getInstance().getAppInfo(type).getVersionCode();
            params.put(keyVersionCode, value);

            String keyType = StringDecoder.decode(new byte[]{}, 204);
            String valueType = String.valueOf(type);
            params.put(keyType, valueType);

            AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecoder.decode(new byte[]{}, 63), params),
                    StringDecoder.decode(new byte[]{}, 136));
            AdReportUtil3.dispatchEvent(adInfo);
        } catch (Exception ignored) {

        }
    }

    /**
     * Reports a detailed event from plain values: token, content, level, API version and counter,
     * direction and config name, one action value and two derived times. type, source and token
     * become the record's package name, deep link and report URL.
     */
    public static void reportDetailedEvent(String type, String source, String token, String content, int infoLevel, int apiVersion, int apiCounter, int direction, String configName, int actionA, boolean isBackgroundReport) {
        Map<String, String> params = new HashMap<>();
        String keyInfoType = StringDecryptor.decode(new byte[]{}, 8);
        String valueInfoType = StringDecoder.decode(new byte[]{}, 224);
        params.put(keyInfoType, valueInfoType);
        String keyToken = StringDecryptor.decode(new byte[]{}, 236);
        String valueToken = token;
        params.put(keyToken, valueToken);
        String keyUrl = StringDecoder.decode(new byte[]{}, 59);
        String valueUrl = content;
        params.put(keyUrl, valueUrl);
        String keyVersion = StringDecoder.decode(new byte[]{}, 26);
        String valueVersion = String.valueOf(infoLevel);
        params.put(keyVersion, valueVersion);
        String keyBuild = StringDecoder.decode(new byte[]{}, 248);
        String valueBuild = String.valueOf(apiVersion);
        params.put(keyBuild, valueBuild);
        String keyCounter = StringDecryptor.decode(new byte[]{}, 180);
        String valueCounter = String.valueOf(apiCounter);
        params.put(keyCounter, valueCounter);
        String keyDirection = StringDecoder.decode(new byte[]{}, 122);
        String valueDirection = String.valueOf(direction);
        params.put(keyDirection, valueDirection);
        String keyConfigName = StringDecoder.decode(new byte[]{}, 98);
        params.put(keyConfigName, configName);
        // isBackgroundReport picks which key holds actionA; only one appears.
        if (isBackgroundReport) {
            String keyActionB = StringDecryptor.decode(new byte[]{}, 103);
            String valueActionB = String.valueOf(actionA);
            params.put(keyActionB, valueActionB);
        } else {
            String keyActionC = StringDecryptor.decode(new byte[]{}, 99);
            String valueActionC = String.valueOf(actionA);
            params.put(keyActionC, valueActionC);
        }
        String keyActionD = StringDecoder.decode(new byte[]{}, 79);
        // Time since source's leading number; an unreadable value gives now + 1.
        String valueActionD = String.valueOf(System.currentTimeMillis() - parseTimeMillis(source));
        params.put(keyActionD, valueActionD);
        String keyActionF = StringDecoder.decode(new byte[]{}, 237);
        // token is also read as a unit code; an unrecognised one gives -1.
        String valueActionF = String.valueOf(toTimeUnitMillis(token));
        params.put(keyActionF, valueActionF);
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecoder.decode(new byte[]{}, 104), params),
                StringDecryptor.decode(new byte[]{}, 27));
        adInfo.setPackageName(type);
        adInfo.setDeepLink(source);
        adInfo.setReportUrl(token);
        AdReportUtil3.dispatchEvent(adInfo);
    }

    /**
     * Reports icon, page type, target URL, show count, landing page or bid version, download
     * descriptor fields and the integer i. A null item sends nothing. Title, config name and page
     * type become package name, deep link and report URL.
     */
    public static void reportAdInfo(AdItem adItem, int i) {
        if (adItem == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String keyStyle = StringDecoder.decode(new byte[]{}, 122);
        String valueStyle = StringDecryptor.decode(new byte[]{}, 14);
        map.put(keyStyle, valueStyle);
        String imageUrl = adItem.getIconUrl();
        String keyImageUrl = StringDecoder.decode(new byte[]{}, 222);
        map.put(keyImageUrl, imageUrl);
        String pageType = adItem.getPageType();
        String keyPageType = StringDecoder.decode(new byte[]{}, 64);
        map.put(keyPageType, pageType);
        String targetUrl = adItem.getTargetUrl();
        String keyTargetUrl = StringDecryptor.decode(new byte[]{}, 72);
        map.put(keyTargetUrl, targetUrl);
        String adExpired = String.valueOf(adItem.getMaxShowCount());
        String keyAdExpired = StringDecoder.decode(new byte[]{}, 244);
        map.put(keyAdExpired, adExpired);
        // Ext info's landing page wins over the bid info's version; with neither, no key is added.
        if (adItem.getExtInfo() != null) {
            String requestId = adItem.getExtInfo().getLandingPage();
            String keyRequestId = StringDecoder.decode(new byte[]{}, 109);
            map.put(keyRequestId, requestId);
        } else if (adItem.getBidInfo() != null) {
            String requestId = adItem.getBidInfo().getVersion();
            String keyRequestId = StringDecoder.decode(new byte[]{}, 62);
            map.put(keyRequestId, requestId);
        }
        AdDescriptor descriptor = adItem.getDownloadInfo();
        if (descriptor != null) {
            String content = String.valueOf(descriptor.getCreateTime());
            String keyContent = StringDecryptor.decode(new byte[]{}, 221);
            map.put(keyContent, content);
            String summary = descriptor.getSummary();
            String keySummary = StringDecryptor.decode(new byte[]{}, 149);
            map.put(keySummary, summary);
        }
        String infoType = String.valueOf(i);
        String keyInfoType = StringDecoder.decode(new byte[]{}, 98);
        map.put(keyInfoType, infoType);
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecoder.decode(new byte[]{}, 158), map),
                StringDecoder.decode(new byte[]{}, 166));
        adInfo.setPackageName(adItem.getTitle());
        adInfo.setDeepLink(adItem.getConfigName());
        adInfo.setReportUrl(adItem.getPageType());
        AdReportUtil3.dispatchEvent(adInfo);
    }


    /**
     * 批量上报
     */
    public static void reportAdBatch(List<AdItem> adItemList, int pageSize, int adMode, int enabledCount,
            String style, String errorCode, String reportUrl, String posId, int validCount, int posCount,
            int priority
    ) {
        // adItemList must not be null, because the loop below iterates it directly. Each non-null
        // item adds one JSON object to the list; delay and piece info are overwritten on each
        // pass, so the values from the last non-null item are sent. Null items are skipped.
        JSONArray adList = new JSONArray();
        Map<String, String> adMap = new HashMap<String, String>();
        String[] pieceInfo = null;
        int delayTime = 0;
        for (AdItem adItem : adItemList) {
            if (adItem == null) {
                continue;
            }
            delayTime = adItem.getDelay();
            JSONObject adJson = new JSONObject();
            // Both values here are the content id.
            String nativeLayerPackage = adItem.getContentId();
            String sourceType = adItem.getContentId();
            int sourceCategory = adItem.getAdStyle();
            String title = "";
            AppAdInfo appInfo = adItem.getDownloadInfo();
            AdDetailInfo adDetailInfo = adItem.getExtInfo();
            // Assigned first, then replaced by ext info's share title when ext info exists.
            if (appInfo != null) {
                title = appInfo.getAppName();
            }
            if (adDetailInfo != null) {
                title = adDetailInfo.getShareTitle();
            }

            if (!TextUtils.isEmpty(nativeLayerPackage)) {
                JsonUtils.putJsonString(adJson,
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), nativeLayerPackage);
            }
            if (!TextUtils.isEmpty(sourceType)) {
                JsonUtils.putJsonString(adJson,
                        XorStringDecoder.decodeXor(new byte[]{}, 181), sourceType);
            }
            // A style of 0 is left out of the JSON object.
            if (sourceCategory != 0) {
                JsonUtils.putJsonString(adJson,
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 217),
                        String.valueOf(sourceCategory));
            }
            if (!TextUtils.isEmpty(title)) {
                JsonUtils.putJsonString(adJson,
                        XorStringDecoder.decodeXor(new byte[]{}, 147), title);
            }
            JsonUtils.putJsonString(adJson,
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 153),
                    String.valueOf(priority));

            // Objects with no fields are not added, but the priority put just above makes every
            // object non-empty.
            if (adJson.length() > 0) {
                adList.put(adJson);
            }

            // Only the last non-null item's piece info survives the loop.
            pieceInfo = collectPieceInfo(adItem);
        }
        adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 191),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 177));
        adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 7),
                String.valueOf(adMode));
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 153),
                posId);
        adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 6),
                String.valueOf(1));
        adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 86),
                String.valueOf(pageSize));
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 95),
                String.valueOf(delayTime));
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130),
                String.valueOf(enabledCount));
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 97),
                String.valueOf(validCount));
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 226),
                String.valueOf(posCount));
        // The whole JSON array is sent as one string value.
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163),
                adList.toString());
        // style supplies the time source; an unreadable value gives now + 1.
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 108),
                String.valueOf(System.currentTimeMillis() - parseTimeMillis(style)));
        // posId is read as a unit code; an unrecognised one gives -1.
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62),
                String.valueOf(toTimeUnitMillis(posId)));
        // Piece ids and the first piece type are sent only when collectPieceInfo returned a
        // result.
        if (pieceInfo != null) {
            adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 20),
                    pieceInfo[0]);
            adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 249),
                    pieceInfo[1]);
        }
        // Priority from the first list element's space, or 0 when the list is empty or that
        // element has no space; a null first element would throw here.
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184),
                String.valueOf(!adItemList.isEmpty() && adItemList.get(0).getSpace() != null ?
                        adItemList.get(0).getSpace().getPriority() : 0));
        // The JSON passed to sendEvent has a fixed key, the value -99, the priority as version and
        // an empty extra; sendEvent stores its text in the app-name slot.
        KeyValueJson keyValueJson = new KeyValueJson();
        keyValueJson.setKey(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25));
        keyValueJson.setValue(String.valueOf(-99));
        keyValueJson.setVersion(String.valueOf(priority));
        keyValueJson.setExtra("");
        sendEvent(style, errorCode, reportUrl, keyValueJson.toJson(), adMap);
    }


    /**
     * 收集配置中的事件信息
     *
     * @return 信息数组，第一个元素为以分隔符连接的Id，第二个元素为第一个类型；没有Id时返回null
     */
    private static String[] collectPieceInfo(AdItem adItem) {
        StringBuilder pieceIds = new StringBuilder();
        StringBuilder pieceTypes = new StringBuilder();
        if (adItem != null && adItem.getSpace() != null && adItem.getSpace().getPackageMap() != null) {
            // Iterates the package map's values in the map's own order; null configs are skipped.
            for (AdEventConfig adEventConfig : adItem.getSpace().getPackageMap().values()) {
                if (adEventConfig == null) {
                    continue;
                }
                // Each text is followed by the decoded separator, so one config gives text plus
                // separator.
                pieceIds.append(adEventConfig.getText()).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 134));
                // Only the first non-null config's type is kept.
                if (pieceTypes.length() == 0) {
                    pieceTypes.append(adEventConfig.getType());
                }
            }
            // 去掉末尾的分隔符
            if (pieceIds.length() != 0) {
                // deleteCharAt removes exactly one character from the end, which trims the
                // trailing separator fully only when it is one character long.
                pieceIds.deleteCharAt(pieceIds.length() - 1);
            }
        }
        // An item with no usable configs leaves the builder empty and yields null, which callers
        // check before reading the array.
        if (pieceIds.length() != 0) {
            return new String[]{pieceIds.toString(), pieceTypes.toString()};
        }
        return null;
    }

    public static void reportAdEvent(List<AdItem> adItems, String eventType, String reportUrl, int reportTime,
            int count, int adMode, int pageSize, int priority, boolean isCache
    ) {
        // A null or empty list sends nothing, and only the first element is reported; a null first
        // element also sends nothing.
        if (adItems == null || adItems.isEmpty()) {
            return;
        }
        AdItem adItem = adItems.get(0);
        if (adItem == null) {
            return;
        }
        String adId = adItem.getContentId();
        AppAdInfo appInfo = adItem.getDownloadInfo();
        AdDetailInfo adDetailInfo = adItem.getExtInfo();
        // Defaults to the content id, then replaced by the download app name, then by ext info's
        // share title when each exists.
        String title = adId;
        if (appInfo != null) {
            title = appInfo.getAppName();
        }
        if (adDetailInfo != null) {
            title = adDetailInfo.getShareTitle();
        }
        int adStyle = adItem.getAdStyle();
        String traceId = adItem.getRequestId();
        String backupUrl = adItem.getContentId();
        // Logs the content id through Logger before building the report.
        Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 22), XorStringDecoder.decodeXor(new byte[]{}, 70) + adId);
        Map<String, String> aUrlMap = new HashMap<String, String>();
        aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 47), StringDecryptor.decodeAndDecrypt(new byte[]{}, 190));
        aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 214), String.valueOf(adMode));
        aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 153), eventType);
        aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 95), String.valueOf(1));
        aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 239), adId);
        aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 90), title);
        aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 80), backupUrl);
        aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 58), String.valueOf(count));
        aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 136),
                adItem.getDelay() + "");
        // Both branches put the page size under the same key.
        if (isCache) {
            aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25),
                    String.valueOf(pageSize));
        } else {
            aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25), String.valueOf(pageSize));
        }
        aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 236), String.valueOf(priority));

        // Source type 4 sends 2 when ext info exists and 1 otherwise.
        if (adItem.getSourceType() == 4) {
            aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 106),
                    String.valueOf(adItem.getExtInfo() != null ? 2 : 1));
        }
        // -1 marks a missing space.
        int modelId = adItem.getSpace() == null ? -1 : adItem.getSpace().getStyle();
        aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 125), "" + modelId);
        // The material type is added only when eventType equals one of two fixed decoded values.
        if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 123).equals(eventType)
                || XorStringDecoder.decodeXor(new byte[]{}, 52).equals(eventType)) {
            aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 203),
                    String.valueOf(getMaterialType(adItem)));
        }

        aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 253),
                String.valueOf(adStyle));

        if (9 == adItem.getSourceType()) {
            aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249),
                    String.valueOf(adItem.getTemplateType()));
        }

        // One of two fixed decoded values, chosen by whether AdTypeUtils finds jump info.
        aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32),
                AdTypeUtils.getJumpInfo(adItem) != null ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 25) : XorStringDecoder.decodeXor(new byte[]{}, 65));

        // Here the jump title comes first and the main title second, the reverse of the
        // twelve-argument reportAdEvent.
        String picUrl = null;
        AdItem2 iconMark = adItem.getJumpInfo();
        if (iconMark != null && iconMark.canRender()) {
            picUrl = iconMark.getTitle();
        }

        AdItem2 imageMark = adItem.getMainAd();
        if (imageMark != null && imageMark.canRender()) {
            if (TextUtils.isEmpty(picUrl)) {
                picUrl = imageMark.getTitle();
            } else {
                picUrl = picUrl + StringDecryptor.decodeAndDecrypt(new byte[]{}, 92) + imageMark.getTitle();
            }
        }

        // The combined title is sent Base64 NO_WRAP encoded, or left out when neither material can
        // render.
        if (!TextUtils.isEmpty(picUrl)) {
            String rightUrl = Base64.encodeToString(picUrl.getBytes(), Base64.NO_WRAP);
            aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 122), rightUrl);
        }

        // Source types 9 and 4 add a marker that records which materials can render: a jump-only
        // or main-only constant, the jump constant with a suffix when both can, or an empty
        // string.
        if (adItem.getSourceType() == 9 || adItem.getSourceType() == 4) {
            AdItem2 adItemIcon = adItem.getJumpInfo();
            String adTaLogo = "";
            if (adItemIcon != null && adItemIcon.canRender()) {
                adTaLogo = XorStringDecoder.decodeXor(new byte[]{}, 191);
            }

            AdItem2 adImageTextStyleImg = adItem.getMainAd();
            if (adImageTextStyleImg != null && adImageTextStyleImg.canRender()) {
                if (TextUtils.isEmpty(adTaLogo)) {
                    adTaLogo = XorStringDecoder.decodeXor(new byte[]{}, 45);
                } else {
                    adTaLogo = adTaLogo + XorStringDecoder.decodeXor(new byte[]{}, 47);
                }
            }

            aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0), adTaLogo);
        }
        int sourceType = 1;
        if (adItem.getSpace() != null && adItem.getSpace().getExtraConfig() != null) {
            int materialCode = adItem.getSpace().getExtraConfig().getTargetType();
            // Target type 1 is sent as 2 and 2 as 3; other values, or a missing space or extra
            // config, stay 1.
            switch (materialCode) {
                case 1:
                    sourceType = 2;
                    break;
                case 2:
                    sourceType = 3;
                    break;
            }
        }
        aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 248), String.valueOf(sourceType));

        // Time since the request id's leading number; an unreadable id gives now + 1.
        long traceTime = parseTimeMillis(traceId);
        long disTime = System.currentTimeMillis() - traceTime;

        aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 225), "" + disTime);
        // eventType is read as a unit code; an unrecognised one gives -1.
        aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 181), "" + toTimeUnitMillis(eventType));

        int index = (adItems.isEmpty() || adItems.get(0).getSpace() == null) ? 0 : adItems.get(0).getSpace().getPriority();
        aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 4), String.valueOf(index));
        AdViewHelper.putAdInfo(adItem, aUrlMap);

        AdConfig cfg = adItem.getSpace();
        // Report type and click type of the space are sent only when the item has a space.
        if (cfg != null) {
            aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 115), String.valueOf(cfg.getReportType()));
            aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 218), String.valueOf(cfg.getClickType()));
        }

        KeyValueJson keyValueJson = new KeyValueJson();
        keyValueJson.setKey(StringDecryptor.decodeAndDecrypt(new byte[]{}, 215));
        keyValueJson.setValue(String.valueOf(-99));
        keyValueJson.setVersion(String.valueOf(1));
        keyValueJson.setExtra("");
        // The item state as text becomes the package name, with the request id as deep link and
        // reportUrl as pid.
        sendEvent(traceId, String.valueOf(adItem.getState()), reportUrl, keyValueJson.toJson(), aUrlMap);
    }


    /**
     * Reports page type, content id, style, share title or app name, space style, position index
     * and the request's position lists. Null item or null request info sends nothing. The request
     * id is set as the record's token.
     */
    public static void reportAdStatus(AdItem adItem, AdRequestInfo adRequestInfo, int posIndex) {
        if (adItem == null || adRequestInfo == null) {
            return;
        }
        Map<String, String> adMap = new HashMap<String, String>();
        adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 151), XorStringDecoder.decodeXor(new byte[]{}, 82));
        String pageType = adItem.getPageType();
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 229), pageType);

        String iconSrc = adItem.getContentId();
        adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 90), iconSrc);

        String actionUrl = adItem.getContentId();
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 217), actionUrl);

        String category = String.valueOf(adItem.getAdStyle());
        adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 77), category);
        String appName = "";
        // Ext info's share title wins over the download info's app name; with neither, no key is
        // added.
        if (adItem.getExtInfo() != null) {
            appName = adItem.getExtInfo().getShareTitle();
            adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 130), appName);
        } else if (adItem.getDownloadInfo() != null) {
            appName = adItem.getDownloadInfo().getAppName();
            adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 59), appName);
        }

        // getSpace() is dereferenced without a check, so the item must carry a space config.
        adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 89), String.valueOf(adItem.getSpace().getStyle()));
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 13), String.valueOf(posIndex));

        // Each position collection is sent as its toString text and only when non-null.
        if (adRequestInfo.positionIds != null) {
            String positionIds = adRequestInfo.positionIds.toString();
            adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 128),
                    positionIds);
        }

        if (adRequestInfo.positionSwitches != null) {
            String positionSwitch = adRequestInfo.positionSwitches.toString();
            adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 251), positionSwitch);
        }

        if (adRequestInfo.positionStrategies != null) {
            String positionStrategy = adRequestInfo.positionStrategies.toString();
            adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 186), positionStrategy);
        }

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 197), adMap),
                XorStringDecoder.decodeXor(new byte[]{}, 23));
        adInfo.setToken(adItem.getRequestId());
        dispatchEvent(adInfo);
    }


    /**
     * adItems must not be null. Each non-null item adds a JSON object with id, show count, app
     * name, icon, installed flag, Base64 title and space render mode and style. The retry count
     * and piece info come from the last non-null item, and visible picks which key holds
     * responseSize.
     */
    public static void reportAdList(List<AdItem> adItems, int baseReportMode, int requestSize, int responseSize, String datetime,
                                    String sid, String traceId, String token, int realReportMode, int suc, boolean visible) {
        JSONArray dataArray = new JSONArray();
        Map<String, String> argus = new HashMap<>();
        String[] extraParams = null;
        int retryNum = 0;
        for (AdItem adItem : adItems) {
            if (adItem == null) {
                continue;
            }
            retryNum = adItem.getRetryCount();
            JSONObject dataObj = new JSONObject();
            if (!TextUtils.isEmpty(adItem.getContentId())) {
                String adId = adItem.getContentId();
                JsonUtils.putJsonString(dataObj, XorStringDecoder.decode(new byte[]{}, 141), adId);
            }
            // A show count of 0 is left out of the object.
            if (adItem.getMaxShowCount() != 0) {
                String maxShowCount = String.valueOf(adItem.getMaxShowCount());
                JsonUtils.putJsonString(dataObj, XorStringDecoder.decode(new byte[]{}, 138), maxShowCount);
            }
            AppAdInfo appInfo = adItem.getDownloadInfo();
            AdDetailInfo adDetailInfo = adItem.getExtInfo();
            String appName = "";
            if (appInfo != null) {
                appName = appInfo.getAppName();
            }
            // Ext info's share title replaces the download info's app name when both exist.
            if (adDetailInfo != null) {
                appName = adDetailInfo.getShareTitle();
            }
            if (!TextUtils.isEmpty(appName)) {
                JsonUtils.putJsonString(dataObj,
                        XorStringDecoder.decode(new byte[]{}, 178), appName);
            }
            if (!TextUtils.isEmpty(adItem.getIconUrl())) {
                String iconUrl = adItem.getIconUrl();
                JsonUtils.putJsonString(dataObj, XorStringDecoder.decode(new byte[]{}, 45), iconUrl);
            }
            // The installed check runs for every item, using the package AdTypeUtils.getAppPackage
            // returns and the SDK context.
            String appPackageStatusStr = String.valueOf(PackageUtils.isPackageInstalled(SdkManager2.getInstance().getContext(), AdTypeUtils.getAppPackage(adItem)));
            JsonUtils.putJsonString(dataObj, XorStringDecoder.decode(new byte[]{}, 8), appPackageStatusStr);
            AdItem2 adItem2 = adItem.getMainAd();
            if (adItem2 != null && adItem2.canRender()) {
                String inline = Base64.encodeToString(adItem2.getTitle().getBytes(), 2);
                JsonUtils.putJsonString(dataObj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 29), inline);
            }
            AdConfig adConfig = adItem.getSpace();
            if (adConfig != null) {
                String a = String.valueOf(adConfig.getRenderMode());
                JsonUtils.putJsonString(dataObj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 57), a);
                String b = String.valueOf(adConfig.getStyle());
                JsonUtils.putJsonString(dataObj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 17), b);
            }

            // Empty objects are not added to the array, but the installed flag above means every
            // object has at least one field.
            if (dataObj.length() > 0) {
                dataArray.put(dataObj);
            }
            extraParams = collectPieceInfo(adItem);
        }
        argus.put(XorStringDecoder.decode(new byte[]{}, 73), StringDecryptor.decodeAndDecrypt(new byte[]{}, 246));
        String width = String.valueOf(requestSize);
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 76), width);
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 93), token);
        String appId = String.valueOf(1);
        argus.put(XorStringDecoder.decode(new byte[]{}, 201), appId);
        String adCnt = String.valueOf(baseReportMode);
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 164), adCnt);
        String delay = String.valueOf(retryNum);
        argus.put(XorStringDecoder.decode(new byte[]{}, 97), delay);
        // Only one of the two response-size keys appears in a record.
        if (visible) {
            String imgNum = String.valueOf(responseSize);
            argus.put(XorStringDecoder.decode(new byte[]{}, 197), imgNum);
        } else {
            String imgNum = String.valueOf(responseSize);
            argus.put(XorStringDecoder.decode(new byte[]{}, 158), imgNum);
        }
        String imgNumMinLen = String.valueOf(realReportMode);
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 248), imgNumMinLen);
        String imgNumMaxLen = String.valueOf(suc);
        argus.put(XorStringDecoder.decode(new byte[]{}, 56), imgNumMaxLen);
        String imgDataStr = dataArray.toString();
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 174), imgDataStr);
        // Time since datetime's leading number; an unreadable value gives now + 1.
        String fetchTimestamp = String.valueOf(System.currentTimeMillis() - parseTimeMillis(datetime));
        argus.put(XorStringDecoder.decode(new byte[]{}, 218), fetchTimestamp);
        String reportType = String.valueOf(toTimeUnitMillis(token));
        argus.put(XorStringDecoder.decode(new byte[]{}, 106), reportType);
        // Report type of the first element's space, or 0 when the list is empty or the space is
        // missing.
        String fetchSource = String.valueOf(!adItems.isEmpty() && adItems.get(0).getSpace() != null ? adItems.get(0).getSpace().getReportType() : 0);
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176), fetchSource);
        if (extraParams != null) {
            argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 90), extraParams[0]);
            argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118), extraParams[1]);
        }
        KeyValueJson tokenJson = new KeyValueJson();
        tokenJson.setKey(XorStringDecoder.decode(new byte[]{}, 98));
        tokenJson.setValue(String.valueOf(-99));
        tokenJson.setVersion(String.valueOf(1));
        tokenJson.setExtra("");
        // datetime, sid and traceId become deep link, package name and pid, and the JSON holds a
        // fixed key, -99, version 1 and an empty extra.
        sendEvent(datetime, sid, traceId, tokenJson.toJson(), argus);
    }

    /**
     * Maps the space style to a material code: style 2 gives 3, style 1 gives 2, and style 0, any
     * other style, a null item or a missing space give 1.
     */
    public static int getMaterialType(AdItem adItem) {
        int imgNumMaxLen = 1;
        if (adItem == null) {
            return imgNumMaxLen;
        }
        AdConfig adConfig = adItem.getSpace();
        if (adConfig == null) {
            return imgNumMaxLen;
        } else {
            int materialType = adConfig.getStyle();
            switch (materialType) {
                case 2:
                    imgNumMaxLen = 3;
                    return imgNumMaxLen;
                case 1:
                    imgNumMaxLen = 2;
                    return imgNumMaxLen;
                case 0:
                    return imgNumMaxLen;
                default:
                    return imgNumMaxLen;
            }
        }
    }

    /**
     * Reports an AdError with token, fail and success counts, its ad id, token, material ids (as
     * Arrays.toString text), error code, and the caller's mode, size and minimum length. adError
     * must not be null. The request id, sid and traceId route the record, and the error message
     * rides in the JSON extra.
     */
    public static void reportAdError(AdError adError, String sid, String traceId, String token, int index, int suc, int fail, int realReportMode, int realReportSize, int realReportMinLen, boolean baseReportMode) {
        Map<String, String> argus = new HashMap<>();
        argus.put(XorStringDecoder.decode(new byte[]{}, 62), StringDecryptor.decodeAndDecrypt(new byte[]{}, 223));
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 245), token);
        argus.put(XorStringDecoder.decode(new byte[]{}, 50), String.valueOf(fail));
        argus.put(XorStringDecoder.decode(new byte[]{}, 119), String.valueOf(2));
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135), adError.getADID());
        argus.put(XorStringDecoder.decode(new byte[]{}, 242), adError.getToken());
        argus.put(XorStringDecoder.decode(new byte[]{}, 211), java.util.Arrays.toString(adError.getMaterialsIDs()));
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 47), String.valueOf(suc));
        argus.put(XorStringDecoder.decode(new byte[]{}, 189), String.valueOf(adError.getErrorCode()));
        argus.put(XorStringDecoder.decode(new byte[]{}, 172), String.valueOf(realReportMode));
        // baseReportMode picks which key holds realReportSize; only one appears.
        if (baseReportMode) {
            String totalNum = String.valueOf(realReportSize);
            argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14), totalNum);
        } else {
            String totalNum = String.valueOf(realReportSize);
            argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 22), totalNum);
        }
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 159), String.valueOf(realReportMinLen));
        if (!StringDecryptor.decodeAndDecrypt(new byte[]{}, 68).equals(token)) {
            XorStringDecoder.decode(new byte[]{}, 28).equals(token);
        }
        // Time since the error's request id leading number; an unreadable id gives now + 1.
        String delay = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adError.getRequestId()));
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 172), delay);
        // token is read as a unit code; an unrecognised one gives -1.
        String reportType = String.valueOf(toTimeUnitMillis(token));
        argus.put(XorStringDecoder.decode(new byte[]{}, 97), reportType);
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 138), XorStringDecoder.decode(new byte[]{}, 180));
        KeyValueJson errorTokenJson = new KeyValueJson();
        errorTokenJson.setKey(XorStringDecoder.decode(new byte[]{}, 245));
        errorTokenJson.setValue(String.valueOf(-99));
        errorTokenJson.setVersion(XorStringDecoder.decode(new byte[]{}, 182));
        errorTokenJson.setExtra(adError.getErrorMsg());
        sendEvent(adError.getRequestId(), sid, traceId, errorTokenJson.toJson(), argus);
    }

    /**
     * Sends only a fixed pair and the status value, with no routing fields.
     */
    public static void reportStatus(int status) {
        Map<String, String> argus = new HashMap<>();
        argus.put(XorStringDecoder.decode(new byte[]{}, 215), StringDecryptor.decodeAndDecrypt(new byte[]{}, 190));
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 159), String.valueOf(status));
        sendEvent(null, null, null, null, argus);
    }

    /**
     * Builds the report inside an AsyncExecutor.executeAsync task; the null check runs in the
     * task, so a null item still queues a task that returns at once. ecpm becomes the record's
     * pid, with request id and slot id as deep link and package name.
     */
    public static void reportAdEvent(final AdItem adItem, final int w, final int h, final String ox, final String ecpm, final int btn, final int extra, final String key) {
        AsyncExecutor.executeAsync(new Runnable() {
            @Override
            public void run() {
                if (adItem == null) {
                    return;
                }
                Map<String, String> argus = new HashMap<>();
                argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 183), XorStringDecoder.decode(new byte[]{}, 116));
                argus.put(XorStringDecoder.decode(new byte[]{}, 170), key);
                argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), adItem.getContentId());
                argus.put(XorStringDecoder.decode(new byte[]{}, 54), adItem.getIconUrl());
                argus.put(XorStringDecoder.decode(new byte[]{}, 141), String.valueOf(adItem.getSpace() == null ? -1 : adItem.getSpace().getStyle()));
                // With ext info the share title, btn and extra are sent; otherwise only the
                // download app name when download info exists.
                if (adItem.getExtInfo() != null) {
                    argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 41), adItem.getExtInfo().getShareTitle());
                    argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 222), String.valueOf(btn));
                    argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 240), String.valueOf(extra));
                } else if (adItem.getDownloadInfo() != null) {
                    argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 182), adItem.getDownloadInfo().getAppName());
                }
                // The installed flag is added only on non-vivo phones with a non-empty download
                // package name.
                if (!SystemUtils.isVivoPhone() && adItem.getDownloadInfo() != null && !TextUtils.isEmpty(adItem.getDownloadInfo().getPackageName())) {
                    argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), String.valueOf(PackageUtils.isPackageInstalled(SdkManager2.getInstance().getContext(), adItem.getDownloadInfo().getPackageName())));
                }
                argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 81), String.valueOf(w));
                argus.put(XorStringDecoder.decode(new byte[]{}, 107), String.valueOf(adItem.getMaxShowCount()));
                AdStatusInfo adStatusInfo = adItem.getInteractInfo();
                // Only w equal to 1 adds the interact status code (empty when missing), ox and h.
                if (1 == w) {
                    String adStatus = adStatusInfo != null ? String.valueOf(adStatusInfo.getStatusCode()) : "";
                    argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32), adStatus);
                    argus.put(XorStringDecoder.decode(new byte[]{}, 195), ox);
                    argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 150), String.valueOf(h));
                }
                sendEvent(adItem.getRequestId(), adItem.getSlotId(), ecpm, null, argus);
            }
        });
    }

    /**
     * Reports a show with sid, content id, icon, space style (-1 when missing), share title with w
     * and h or the download app name, report mode and show count. A null item sends nothing. token
     * becomes the record's pid.
     */
    public static void reportAdShow(AdItem adItem, int reportMode, String token, int w, int h, String sid) {
        if (adItem == null) {
            return;
        }
        Map<String, String> argus = new HashMap<>();
        argus.put(XorStringDecoder.decode(new byte[]{}, 11), StringDecryptor.decodeAndDecrypt(new byte[]{}, 40));
        argus.put(XorStringDecoder.decode(new byte[]{}, 21), sid);
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 22), adItem.getContentId());
        argus.put(XorStringDecoder.decode(new byte[]{}, 175), adItem.getIconUrl());
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 87), String.valueOf(adItem.getSpace() == null ? -1 : adItem.getSpace().getStyle()));
        // w and h are sent only together with ext info; the download branch sends just the app
        // name.
        if (adItem.getExtInfo() != null) {
            argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 113), adItem.getExtInfo().getShareTitle());
            argus.put(XorStringDecoder.decode(new byte[]{}, 148), String.valueOf(w));
            argus.put(XorStringDecoder.decode(new byte[]{}, 111), String.valueOf(h));
        } else if (adItem.getDownloadInfo() != null) {
            argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 53), adItem.getDownloadInfo().getAppName());
        }
        argus.put(XorStringDecoder.decode(new byte[]{}, 106), String.valueOf(reportMode));
        argus.put(XorStringDecoder.decode(new byte[]{}, 24), String.valueOf(adItem.getMaxShowCount()));
        sendEvent(adItem.getRequestId(), adItem.getSlotId(), token, null, argus);
    }


    /**
     * Reports an item's status for one ItemInfo: style, content id, token, space report type, a
     * video status or main title, template type, a width bucket marker, the image URL and status.
     * Null item or item info sends nothing; the pid is an empty string.
     */
    public static void reportAdStatus(AdItem adItem, ItemInfo itemInfo, int status) {
        if (adItem == null || itemInfo == null) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 217), StringDecryptor.decodeAndDecrypt(new byte[]{}, 118));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 162), String.valueOf(adItem.getAdStyle()));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10), adItem.getContentId());
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 165), adItem.getAdToken());
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), String.valueOf(adItem.getSpace() == null ? -1 : adItem.getSpace().getReportType()));
        // Video info's status message wins; otherwise the main ad's title; with neither, nothing
        // is added.
        if (adItem.getVideoInfo() != null) {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216), adItem.getVideoInfo().getStatusMessage());
        } else if (adItem.getMainAd() != null) {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 114), adItem.getMainAd().getTitle());
        }
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 246), String.valueOf(adItem.getTemplateType()));
        // Widths 1–2, 3–4 and 5–6 each add a different fixed key and value; any other width adds
        // none.
        if (itemInfo.getWidth() == 1 || itemInfo.getWidth() == 2) {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 89), StringDecryptor.decodeAndDecrypt(new byte[]{}, 184));
        } else if (itemInfo.getWidth() == 3 || itemInfo.getWidth() == 4) {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 13), StringDecryptor.decodeAndDecrypt(new byte[]{}, 159));
        } else if (itemInfo.getWidth() == 5 || itemInfo.getWidth() == 6) {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75), StringDecryptor.decodeAndDecrypt(new byte[]{}, 128));
        }
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 161), itemInfo.getImageUrl());
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), String.valueOf(status));
        sendEvent(adItem.getRequestId(), adItem.getSlotId(), "", null, hashMap);
    }

    /**
     * Reports a step with optional cost totals, cache details for sourceId, the caller's label,
     * detail, extra, code, message and reason, and the config manager status. requestId and
     * positionId become deep link and package name.
     */
    public static void reportWithCostList(String sourceId, String label, String detail, String extra, int code, String message,
            String positionId, String requestId, List<Long> costs, String reason) {
        Map<String, String> hashMap = new HashMap<>();
        if (costs != null && costs.size() > 0) {
            // Total of all recorded costs
            long total = 0L;
            // Example: costs [120, 80] send 200 and 2. A null element would throw when it is
            // unboxed in this sum.
            for (Long cost : costs) {
                total += cost;
            }
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 11), String.valueOf(total));
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), String.valueOf(costs.size()));
        }
        // Cache details are added only for a non-empty sourceId with an AdCacheManager entry; the
        // flag is 1 when the SDK is enabled and the cache path is non-empty.
        if (!TextUtils.isEmpty(sourceId)) {
            AdCacheEntry entry = AdCacheManager.getInstance().getEntry(sourceId);
            if (entry != null) {
                hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 235), String.valueOf(SdkManager.getInstance().isEnabled()
                        && !TextUtils.isEmpty(AdCacheManager.getInstance().getCachePath(sourceId)) ? 1 : 0));
                hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72), String.valueOf(entry.state));
                hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 138), String.valueOf(entry.count));
                hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 145), entry.name);
            }
        }
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), StringDecryptor.decodeAndDecrypt(new byte[]{}, 143));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 214), sourceId);
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 195), label);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249), detail);
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 180), extra);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 209), String.valueOf(code));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 91), message);
        // The config manager's status is read at call time.
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 97), String.valueOf(ConfigManager.getInstance().getStatus()));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 106), reason);
        sendEvent(requestId, positionId, null, null, hashMap);
    }

    /**
     * Reports a result: sourceId, detail, amount, code and value, with succeeded choosing the key
     * for value. amount is sent under two keys. Common parameters are merged before sendEvent
     * routes by requestId and positionId.
     */
    public static void reportResult(String sourceId, String value, String detail, String requestId, String positionId, long amount, int code, boolean succeeded) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 15), StringDecryptor.decodeAndDecrypt(new byte[]{}, 116));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 156), sourceId);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), detail);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 138), String.valueOf(amount));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 195), String.valueOf(code));
        // Only one of the two value keys appears in a record.
        if (succeeded) {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 211), value);
        } else {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26), value);
        }
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 232), String.valueOf(amount));
        // Time since the request id's leading number.
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 241), String.valueOf(System.currentTimeMillis() - parseTimeMillis(requestId)));
        EventReporter.addCommonParams(hashMap);
        sendEvent(requestId, positionId, null, null, hashMap);
    }

    /**
     * Like reportResult but without amount; repeated is sent as 2 when true and 1 when false.
     */
    public static void reportResultWithFlags(String sourceId, String value, String detail, String requestId, String positionId, int code, boolean repeated, boolean succeeded) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 66), XorStringDecoder.decodeXor(new byte[]{}, 70));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 239), sourceId);
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 226), detail);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151), String.valueOf(code));
        if (succeeded) {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 58), value);
        } else {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 79), value);
        }
        // 2 for a repeated result, 1 otherwise.
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), String.valueOf(repeated ? 2 : 1));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 3), String.valueOf(System.currentTimeMillis() - parseTimeMillis(requestId)));
        EventReporter.addCommonParams(hashMap);
        sendEvent(requestId, positionId, null, null, hashMap);
    }

    /**
     * Forwards with code -1, which means no code is added.
     */
    public static void reportAdEvent(String sourceId, String value, String detail, String requestId, String positionId, boolean succeeded) {
        reportAdEvent(sourceId, value, detail, requestId, positionId, -1, succeeded);
    }

    /**
     * Reports sourceId, detail and value, with succeeded choosing the key for value, and an
     * optional code. requestId becomes the record's token and the record is sent through
     * dispatchEvent.
     */
    public static void reportAdEvent(String sourceId, String value, String detail, String requestId, String positionId, int code, boolean succeeded) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 143), StringDecryptor.decodeAndDecrypt(new byte[]{}, 155));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 180), sourceId);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 44), detail);
        if (succeeded) {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 88), value);
        } else {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 72), value);
        }
        // -1 means no code was given
        if (code != -1) {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 106), String.valueOf(code));
        }
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 237), hashMap), XorStringDecoder.decodeXor(new byte[]{}, 24));
        adInfo.setToken(requestId);
        adInfo.setPid(positionId);
        adInfo.setPid(sourceId);
        dispatchEvent(adInfo);
    }

    /**
     * Forwards to reportAdSimple with requestTimes -1. Arguments move by position: extra becomes
     * event (the pid), action becomes sdkType, detail becomes prototypeVersion, code becomes st
     * and message becomes materialType.
     */
    public static void reportAdAction(AdItem adItem, String extra, String action, String detail, int code, String message) {
        reportAdSimple(adItem, extra, action, detail, code, message, -1);
    }

    /**
     * Reports an action with content id, token, code, video status or main title, template type,
     * four coordinates, space report type, optional material and shake values for style 9, a
     * Base64 message, timings, helper and common parameters. A null item sends nothing; extra
     * becomes the pid.
     */
    public static void reportAdActionDetail(AdItem adItem, String extra, String action, String detail, int code, String message, int type, int x1, int y1, int x2, int y2) {
        if (adItem == null) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195), StringDecryptor.decodeAndDecrypt(new byte[]{}, 107));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195), action);
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 151), adItem.getContentId());
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 137), adItem.getAdToken());
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 208), String.valueOf(code));
        // Video info wins, adding its status message and a fixed flag of 1; otherwise the main
        // ad's title; with neither, nothing is added.
        if (adItem.getVideoInfo() != null) {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 146), adItem.getVideoInfo() == null ? "" : adItem.getVideoInfo().getStatusMessage());
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 59), String.valueOf(1));
        } else if (adItem.getMainAd() != null) {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 148), adItem.getMainAd() == null ? "" : adItem.getMainAd().getTitle());
        }
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 221), String.valueOf(adItem.getTemplateType()));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 210), String.valueOf(x1));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 107), String.valueOf(y1));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 153), String.valueOf(x2));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216), String.valueOf(y2));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 224), String.valueOf(adItem.getSpace() == null ? -1 : adItem.getSpace().getReportType()));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 189), String.valueOf(adItem.getTemplateType()));
        // Style 9 adds the material type, and with a shake config the visible flag as 1 or 0.
        if (adItem.getAdStyle() == 9) {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 199), String.valueOf(adItem.getMaterialType()));
        }
        // A non-empty message is sent Base64 NO_WRAP encoded; an empty one is left out.
        if (!TextUtils.isEmpty(message)) {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 66), Base64.encodeToString(message.getBytes(), 2));
        }
        if (adItem.getAdStyle() == 9) {
            AdItem3 extraInfo = adItem.getShakeConfig();
            if (extraInfo != null) {
                hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 78), extraInfo.isVisible() ? String.valueOf(1) : String.valueOf(0));
            }
        }
        // Time since the last request time and time since the request id's leading number.
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 152), String.valueOf(System.currentTimeMillis() - adItem.getLastRequestTime()));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 43), String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getRequestId())));
        AdViewHelper.putAdInfo(adItem, hashMap);
        EventReporter.addCommonParams(hashMap);
        sendEvent(adItem.getRequestId(), adItem.getSlotId(), extra, null, hashMap);
    }


    public static void reportAdSimple(AdItem adItem, String event, String sdkType, String prototypeVersion, int st, String materialType, int requestTimes) {

        // 如果当前广告素材为空的，不用上报.
        if (adItem == null) {
            return;
        }

        // Stamps the interval that reportAdAction and reportAdWithDurations later subtract from
        // the current time.
        adItem.setInterval(System.currentTimeMillis());

        // Collects URLs, st, ext rating or bid version, prototype version, config mark, show
        // count, a preload or splash value, template type and shake flag for source type 9, a
        // Base64 material text, timings, helper and common parameters. event becomes the record's
        // pid.
        Map<String, String> adParams = new HashMap<>();
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 87), StringDecryptor.decodeAndDecrypt(new byte[]{}, 217));
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111), sdkType);
        String key = adItem.getTargetUrl();
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 181), key);
        String pkg = adItem.getIconUrl();
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 174), pkg);
        String stStr = String.valueOf(st);
        adParams.put( XorStringDecoder.decodeXor(new byte[]{}, 146), stStr);

        // With ext info the rating and a fixed flag of 1 are sent; otherwise the bid info's
        // version, or nothing.
        if (adItem.getExtInfo() != null) {
            String isT = String.valueOf(adItem.getExtInfo().getRating());
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 116), isT);
            String isVivoBidPrice = String.valueOf(1);
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 138), isVivoBidPrice);
        } else if (adItem.getBidInfo() != null) {
            String isT = adItem.getBidInfo().getVersion();
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 154), isT);
        }
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 94), prototypeVersion);
        // -1 marks a missing config.
        int adCount = adItem.getConfig()==null? -1 : adItem.getConfig().getAdMark();
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 73), String.valueOf(adCount));
        // 展示次数
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 78), String.valueOf(adItem.getMaxShowCount()));
        AdConfig adConfig = adItem.getSpace();
        // With a space, a preloaded item sends the time since getDuration() and any other item
        // sends the splash type; without a space the key is left out.
        if (adConfig != null) {
            adParams.put(XorStringDecoder.decodeXor(new byte[]{},
                    174),
                    String.valueOf(adItem.isPreloadEnabled() ?
                            System.currentTimeMillis() - adItem.getDuration() : adConfig.getSplashType()));
        }
        if (adItem.getSourceType() == 9) {
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 169), String.valueOf(adItem.getTemplateType()));
        }
        // Material text is sent Base64 NO_WRAP encoded only when non-empty.
        if (!TextUtils.isEmpty(materialType)) {
            String encode = Base64.encodeToString(materialType.getBytes(), Base64.NO_WRAP);
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184), encode);
        }

        if (adItem.getSourceType() == 9) {
            AdItem3 adItem3 = adItem.getShakeConfig();
            // Source type 9 with a shake config sends visibility as 1 or 0.
            if (adItem3 != null) {
                adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{},
                        42),
                        adItem3.isVisible() ? String.valueOf(1) : String.valueOf(0));
            }
        }
        // 距广告下发的耗时
        String sourceTime = String.valueOf(System.currentTimeMillis() - adItem.getTimestamp());
        // Time since the setTimestamp stamp set by reportAdDetail(AdRequestInfo, AdItem, int,
        // ...).
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 205), sourceTime);

        String timeDiff = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getConfigName()));
        adParams.put( XorStringDecoder.decodeXor(new byte[]{}, 16), timeDiff);

        AdViewHelper.putAdInfo(adItem, adParams);

        // Common parameters are merged before the render time, so that key is written after them.
        EventReporter.addCommonParams(adParams);

        // -1 means no request count was given and the key is left out.
        if (requestTimes != -1) {
            String renderTime = String.valueOf(requestTimes);
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 155), renderTime);
        }

        sendEvent(adItem.getConfigName(), adItem.getTitle(), event, null, adParams);
    }

    /**
     * Forwards to reportAdEventWithTimes with no timing list, so no sum or count keys are sent.
     */
    public static void reportAdSimple(AdItem adItem, int event, String sdkType, String prototypeVersion) {
        reportAdEventWithTimes(adItem, event, sdkType, prototypeVersion, null);
    }

    /**
     * Forwards to the twelve-argument reportAdDetail with no size params and view size -1.
     */
    public static void reportAdDelegate(AdItem adItem, int clickArea, String event, String
            entryId, String prototypeVersion, int requestTimes, int adStyle, String sdkType, int adIndex, int adType) {
        reportAdDetail(adItem, clickArea, event, entryId, prototypeVersion, requestTimes, adStyle, null, -1, sdkType, adIndex, adType);
    }

    public static void reportAdDetail(AdItem adItem, int clickArea, String event, String entryId, String
            prototypeVersion, int requestTimes, int adStyle, AdSizeParams adSize, int viewSize, String sdkType, int adIndex, int adType) {

        // 如果当前广告素材为空的就不用上报
        if (adItem == null) {
            return;
        }

        // A null item sends nothing. The map gets entry id, URLs, a size marker, request count,
        // style (unless -999), ext rating or bid version, prototype version, mark, show count,
        // click area, titles, layout type, shake flag, timings, helper values, view size, a
        // material marker, ad index and mapped ad type. event becomes the pid.
        Map<String, String> adParams = new HashMap<>();
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 99), StringDecryptor.decodeAndDecrypt(new byte[]{}, 84));
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 34), entryId);
        String key = adItem.getTargetUrl();
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 117), key);
        String pkg = adItem.getIconUrl();
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 46), pkg);
        // adSize is used only as a presence switch for a fixed marker pair.
        if (adSize != null) {
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 240), XorStringDecoder.decodeXor(new byte[]{}, 31));
        }
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 125), String.valueOf(requestTimes));

        // -999 means no style was given.
        if (-999 != adStyle) {
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 178), String.valueOf(adStyle));
        }

        // With ext info the rating and a fixed flag of 1 are sent; otherwise the bid version.
        if (adItem.getExtInfo() != null) {
            String isT = String.valueOf(adItem.getExtInfo().getRating());
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 237), isT);
            String isVivoBidPrice = String.valueOf(1);
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 75), isVivoBidPrice);
        } else if (adItem.getBidInfo() != null) {
            String isT = adItem.getBidInfo().getVersion();
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72), isT);
        }
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 106), prototypeVersion);
        int adCount = adItem.getConfig()==null? -1 : adItem.getConfig().getAdMark();
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 66), String.valueOf(adCount));
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72), String.valueOf(adItem.getMaxShowCount()));
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 88), String.valueOf(clickArea));

        if (adItem.getSourceType() == 9) {
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 174), String.valueOf(adItem.getTemplateType()));
        }

        // 拼接可渲染素材的标题
        String materialType = "";
        // Main title first, then the jump title after a separator, counting only materials whose
        // canRender() is true.
        AdItem2 changeAdItem = adItem.getMainAd();
        if (changeAdItem != null && changeAdItem.canRender()) {
            materialType = changeAdItem.getTitle();
        }
        changeAdItem = adItem.getJumpInfo();
        if (changeAdItem != null && changeAdItem.canRender()) {
            if (TextUtils.isEmpty(materialType)) {
                materialType = changeAdItem.getTitle();
            } else {
                materialType = materialType + XorStringDecoder.decodeXor(new byte[]{}, 84) + changeAdItem.getTitle();
            }
        }
        // Sent Base64 NO_WRAP encoded only when at least one title was found.
        if (!TextUtils.isEmpty(materialType)) {
            String encode = Base64.encodeToString(materialType.getBytes(), Base64.NO_WRAP);
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 42), encode);
        }
        // 类型1、2上报为2、3，其余为1
        int clickAreaType = 1;
        AdConfig config = adItem.getSpace();
        // Target type 1 becomes 2 and 2 becomes 3; any other value, or a missing space or extra
        // config, is sent as 1.
        if (config != null && config.getExtraConfig() != null) {
            clickAreaType = config.getExtraConfig().getTargetType();
            if (clickAreaType == 1 || clickAreaType == 2) {
                clickAreaType++;
            } else {
                clickAreaType = 1;
            }
        }
        String sType = String.valueOf(clickAreaType);
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), sType);

        // Source type 9 with a skip-enabled shake config sends visibility as 1 or 0.
        if (adItem.getSourceType() == 9) {
            AdItem3 adItem3 = adItem.getShakeConfig();
            if (adItem3 != null && adItem3.isSkipEnabled()) {
                adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 207),
                        adItem3.isVisible() ? String.valueOf(1) : String.valueOf(0));
            }
        }

        // Time since the setTimestamp stamp from reportAdDetail(AdRequestInfo, AdItem, int, ...).
        String sourceTime = String.valueOf(System.currentTimeMillis() - adItem.getTimestamp());
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111), sourceTime);

        String timeDiff = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getConfigName()));
        adParams.put( StringDecryptor.decodeAndDecrypt(new byte[]{}, 60), timeDiff);

        AdConfig adConfig = adItem.getSpace();
        // Preloaded items send the time since getDuration(); others send the splash type; no
        // space, no key.
        if (adConfig != null) {
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26),
                    String.valueOf(adItem.isPreloadEnabled() ?
                            System.currentTimeMillis() - adItem.getDuration() : adConfig.getSplashType()));
        }
        AdViewHelper.putAdInfo(adItem, adParams);
        AdInfoUtils.putAdExtras(adItem, adParams);
        EventReporter.addCommonParams(adParams);

        // -1 means no view size was given.
        if (viewSize != -1) {
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 239), String.valueOf(viewSize));
        }

        // A non-empty sdkType turns on a marker built from which materials can render: a main-only
        // or jump-only constant, or the main constant with a suffix when both can.
        if (!TextUtils.isEmpty(sdkType)) {
            String mType = "";
            AdItem2 adItem2 = adItem.getMainAd();
            if (adItem2 != null && adItem2.canRender()) {
                mType = XorStringDecoder.decodeXor(new byte[]{}, 204);
            }
            adItem2 = adItem.getJumpInfo();
            if (adItem2 != null && adItem2.canRender()) {
                if (TextUtils.isEmpty(mType)) {
                    mType = XorStringDecoder.decodeXor(new byte[]{}, 155);
                } else {
                    mType = mType + StringDecryptor.decodeAndDecrypt(new byte[]{}, 118);
                }
            }
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 49), mType);
        }


        // -1 means no ad index was given.
        if (adIndex != -1) {
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), String.valueOf(adIndex));
        }

        // Written after the common parameters, so this mapped ad type is the value sent under its
        // key.
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 148),
                String.valueOf(MobileAdUtils.mapAdTypeCode(adType)));

        sendEvent(adItem.getConfigName(), adItem.getTitle(), event, null, adParams);
    }

    public static void reportAdLoad(AdRequestInfo request, AdItem adItem, AdParams adParams, int event, int time,
                                    String key, long orderId, String platform, int reason) {
        // Does nothing when adParams is null; otherwise unpacks the source append and splash
        // orientation and forwards to the ten-argument reportAdLoad.
        if (adParams == null) {
            return;
        }
        reportAdLoad(request, adItem, event, time, adParams.getSourceAppend(),
                key, adParams.getSplashOrientation(), orderId, platform, reason);
    }

    public static void reportAdLoad(AdRequestInfo request, AdItem adItem, int event, int time, String
            entryId, String key, int attrAge, long orderId, String platform, int reason) {

        // A null item sends nothing. The load record carries key, URLs, order id, reason,
        // platform, mark, ext or bid values, source-type-2 load fields, a reported title, request
        // fields, show count, material type, timings and a preload or splash value, then goes
        // through dispatchEvent.
        if (adItem == null) {
            return;
        }
        Map<String, String> adParams = new HashMap<>();
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 235), StringDecryptor.decodeAndDecrypt(new byte[]{}, 226));
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32), key);
        String targetUrl = adItem.getTargetUrl();
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 172), targetUrl);
        String iconUrl = adItem.getIconUrl();
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 138), iconUrl);
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 197), String.valueOf(orderId));
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184), String.valueOf(reason));
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 158), platform);
        // getConfig() is dereferenced without a check, so the item must carry a config.
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 238), String.valueOf(adItem.getConfig().getAdMark()));
        if (adItem.getExtInfo() != null) {
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 82), String.valueOf(1));
            String isT = String.valueOf(adItem.getExtInfo().getRating());
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 136), isT);
        } else if (adItem.getBidInfo() != null) {
            String isT = adItem.getBidInfo().getVersion();
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 112), isT);
        }

        // Source type 2 adds the event code, the time only when the event is 2, and the reported
        // flag as 2 or 1.
        if (adItem.getSourceType() == 2) {
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 158), String.valueOf(event));
            if (event == 2) {
                adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189), String.valueOf(time));
            }
            adParams.put( XorStringDecoder.decodeXor(new byte[]{}, 12), adItem.isReported()
                    ? String.valueOf(2) : String.valueOf(1));
        }

        if (adItem.isReported()) {
            AdItem2 adItem2 = adItem.getMainAd();
            if (adItem2 != null && adItem2.canRender()) {
                String mType = adItem2.getTitle();
                String encode = Base64.encodeToString(mType.getBytes(), Base64.NO_WRAP);
                adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 221), encode);
            }
        }
        // Request fields are optional; null request info leaves all nine out.
        if (request != null) {
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 58), String.valueOf(request.pageIndex));
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 138), String.valueOf(request.pageSize));
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 242), String.valueOf(request.timeoutMillis));
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 66), request.sceneId);
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 222), request.slotId);
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 251), request.sourceTag);
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 179), request.extraParams);
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 118), request.requestKey);
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24), String.valueOf(request.adCount));
        }

        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 220), String.valueOf(adItem.getMaxShowCount()));

        //物料素材类型
        int materialType = getMaterialType(adItem);
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 255), String.valueOf(materialType));

        // One time reading is shared by both differences below.
        long nowTime = System.currentTimeMillis();
        String timeDiff = String.valueOf(nowTime - parseTimeMillis(adItem.getConfigName()));
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10), timeDiff);

        String sourceTime = String.valueOf(nowTime - adItem.getTimestamp());
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 155), sourceTime);

        // When the item is not preloaded, getSpace() is dereferenced here, so such items need a
        // space config.
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 158),
                String.valueOf(adItem.isPreloadEnabled() ?
                        System.currentTimeMillis() - adItem.getDuration() : adItem.getSpace().getSplashType()));

        // Helper values, ad extras and then common parameters are merged last.
        AdViewHelper.putAdInfo(adItem, adParams);
        AdInfoUtils.putAdExtras(adItem, adParams);
        EventReporter.addCommonParams(adParams);
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 198), adParams),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 24));
        adInfo.setAppName(adItem.getTitle());
        adInfo.setDeepLink(adItem.getConfigName());
        adInfo.setToken(entryId);
        adInfo.setToken(key);
        dispatchEvent(adInfo);
    }


	/**
	 * Reports an event code with an optional sum and count of recorded times, cache details for
	 * source type 9, icon, title, target URL, landing page or bid version, mark and show count. A
	 * null item sends nothing. configName becomes the record's pid.
	 */
	public static void reportAdEventWithTimes(AdItem adb, int i, String configName, String title, List<Long> list) {
		if (adb == null) {
			return;
		}

		String str;
		Map<String, String> map = new HashMap<String, String>();
		if (list != null && list.size() > 0) {
			// sum of all recorded values
			long l = 0L;
			// Example: values [30, 45, 25] send 100 and 3; a null element would throw when
			// unboxed.
			for (Long longValue : list) {
				l += longValue.longValue();
			}
			str = String.valueOf(l);
			map.put(StringDecryptor.decode(new byte[]{}, 69), str);
			str = String.valueOf(list.size());
			map.put(XorStringDecoder.decode(new byte[]{}, 21), str);
		}
		String str3;
		// Cache details are added only for source type 9 items whose ext landing page has an
		// AdCacheManager entry; the flag is 1 when caching is enabled and the cache path is
		// non-empty.
		if (adb.getSourceType() == 9) {
			if (!(adb.getExtInfo() == null || TextUtils.isEmpty(adb.getExtInfo().getLandingPage()))) {
				str3 = adb.getExtInfo().getLandingPage();
				AdCacheManager cacheManager = AdCacheManager.getInstance();
				AdCacheEntry entry = cacheManager.getEntry(str3);
				if (entry != null) {
					str = String.valueOf(SdkManager.getInstance().isCacheEnabled() && !TextUtils.isEmpty(AdCacheManager.getInstance().getCachePath(str3)) ? 1 : 0);
					map.put(XorStringDecoder.decode(new byte[]{}, 36), str);
					str = String.valueOf(entry.state);
					map.put(StringDecryptor.decode(new byte[]{}, 60), str);
					str = String.valueOf(entry.size);
					map.put(StringDecryptor.decode(new byte[]{}, 73), str);
					str = entry.path;
					map.put(XorStringDecoder.decode(new byte[]{}, 51), str);
				}
			}
		}
		map.put(XorStringDecoder.decode(new byte[]{}, 111), XorStringDecoder.decode(new byte[]{}, 203));
		str = adb.getIconUrl();
		map.put(StringDecryptor.decode(new byte[]{}, 238), str);
		map.put(StringDecryptor.decode(new byte[]{}, 172), title);
		str3 = adb.getTargetUrl();
		map.put(XorStringDecoder.decode(new byte[]{}, 241), str3);
		// Ext info's landing page wins over the bid info's version.
		if (adb.getExtInfo() != null) {
			str3 = adb.getExtInfo().getLandingPage();
			map.put(StringDecryptor.decode(new byte[]{}, 88), str3);
		} else if (adb.getBidInfo() != null) {
			str3 = adb.getBidInfo().getVersion();
			map.put(StringDecryptor.decode(new byte[]{}, 45), str3);
		}
		// -1 marks a missing config.
		str3 = String.valueOf(adb.getConfig() == null ? -1 : adb.getConfig().getAdMark());
		map.put(StringDecryptor.decode(new byte[]{}, 15), str3);
		str3 = String.valueOf(adb.getMaxShowCount());
		map.put(StringDecryptor.decode(new byte[]{}, 161), str3);
		str = String.valueOf(i);
		map.put(StringDecryptor.decode(new byte[]{}, 64), str);
		sendEvent(adb.getConfigName(), adb.getTitle(), configName, null, map);
	}

	/**
	 * Forwards to the six-argument reportAdDetail: i becomes cpsShowType, id becomes buttonStyle,
	 * hms is false and a fixed decoded value is the package name.
	 */
	public static void reportAdEvent(AdItem adb, int i, AdRequestInfo requestInfo, String id) {
		reportAdDetail(adb, i, requestInfo, id, false, XorStringDecoder.decode(new byte[]{}, 155));
	}

	/**
	 * Reports detail with URLs, landing page, show count, request timing fields, package name,
	 * shake fields, id, state, mark, template type and optional i and osrContent. A null item
	 * sends nothing; the pid is an empty string.
	 */
	public static void reportAdDetails(AdItem adb, AdRequestInfo requestInfo, String adPlacementId,
									   String id, String i, int eventPositionId, String osrContent) {
		if (adb == null) {
			return;
		}

		String str;
		Map<String, String> map = new HashMap<String, String>();
		map.put(StringDecryptor.decode(new byte[]{}, 6), StringDecryptor.decode(new byte[]{}, 46));
		str = adb.getTargetUrl();
		map.put(XorStringDecoder.decode(new byte[]{}, 246), str);
		if (adb.getExtInfo() != null) {
			str = adb.getExtInfo().getLandingPage();
			map.put(StringDecryptor.decode(new byte[]{}, 119), str);
		}
		str = adb.getIconUrl();
		map.put(XorStringDecoder.decode(new byte[]{}, 211), str);
		str = String.valueOf(adb.getMaxShowCount());
		map.put(StringDecryptor.decode(new byte[]{}, 109), str);
		// Request fields and putReportParams run only when request info is non-null.
		if (requestInfo != null) {
			map.put(XorStringDecoder.decode(new byte[]{}, 96), requestInfo.requestId);
			str = String.valueOf(requestInfo.requestCount);
			map.put(StringDecryptor.decode(new byte[]{}, 143), str);
			str = String.valueOf(requestInfo.loadTime);
			map.put(XorStringDecoder.decode(new byte[]{}, 125), str);
			str = String.valueOf(requestInfo.renderTime);
			map.put(XorStringDecoder.decode(new byte[]{}, 200), str);
			str = String.valueOf(requestInfo.showTime);
			map.put(StringDecryptor.decode(new byte[]{}, 205), str);
			str = String.valueOf(requestInfo.clickTime);
			map.put(StringDecryptor.decode(new byte[]{}, 74), str);
			str = String.valueOf(requestInfo.scene);
			map.put(StringDecryptor.decode(new byte[]{}, 67), str);
			str = String.valueOf(requestInfo.version);
			map.put(XorStringDecoder.decode(new byte[]{}, 111), str);
			MobileAdUtils.putReportParams(requestInfo, map, adb.getSpace());
		}
		if (adb.getDownloadInfo() != null) {
			str = adb.getDownloadInfo().getPackageName();
			map.put(StringDecryptor.decode(new byte[]{}, 48), str);
		}
		AdItem3 shakeConfig = adb.getShakeConfig();
		// Placement id (if non-empty), event position (if not -1) and the shake URLs and type are
		// added only when the shake config is both skip-enabled and visible.
		if (shakeConfig != null) {
			if (shakeConfig.isSkipEnabled() && shakeConfig.isVisible()) {
				if (!TextUtils.isEmpty(adPlacementId)) {
					map.put(XorStringDecoder.decode(new byte[]{}, 240), adPlacementId);
				}
				if (eventPositionId != -1) {
					map.put(StringDecryptor.decode(new byte[]{}, 46), String.valueOf(eventPositionId));
				}
				str = shakeConfig.getLandingUrl();
				map.put(StringDecryptor.decode(new byte[]{}, 113), str);
				str = shakeConfig.getDeeplink();
				map.put(XorStringDecoder.decode(new byte[]{}, 209), str);
				map.put(StringDecryptor.decode(new byte[]{}, 69), String.valueOf(shakeConfig.getMaterialType()));
			}
			// Source type 9 with any shake config sends visibility as 1 or 0.
			if (adb.getSourceType() == 9) {
				map.put(StringDecryptor.decode(new byte[]{}, 73), shakeConfig.isVisible() ? String.valueOf(1) : String.valueOf(0));
			}
		}
		map.put(StringDecryptor.decode(new byte[]{}, 78), id);
		// State is sent only when a download URL exists.
		if (adb.getDownloadInfo() != null && !TextUtils.isEmpty(adb.getDownloadInfo().getDownloadUrl())) {
			str = String.valueOf(adb.getState());
			map.put(StringDecryptor.decode(new byte[]{}, 193), str);
		}
		str = String.valueOf(adb.getConfig() != null ? adb.getConfig().getAdMark() : -1);
		map.put(XorStringDecoder.decode(new byte[]{}, 87), str);
		if (adb.getSourceType() == 9) {
			map.put(StringDecryptor.decode(new byte[]{}, 197), String.valueOf(adb.getTemplateType()));
		}
		if (!TextUtils.isEmpty(i)) {
			map.put(XorStringDecoder.decode(new byte[]{}, 150), i);
		}
		// osrContent is sent Base64 NO_WRAP encoded when non-empty.
		if (!TextUtils.isEmpty(osrContent)) {
			map.put(XorStringDecoder.decode(new byte[]{}, 71), Base64.encodeToString(osrContent.getBytes(), Base64.NO_WRAP));
		}
		str = String.valueOf(System.currentTimeMillis()-parseTimeMillis(adb.getConfigName()));
		map.put(StringDecryptor.decode(new byte[]{}, 206),str);
		// Helper additions and then common parameters are merged last.
		AdViewHelper.putAdInfo(adb, map);
		EventReporter.addCommonParams(map);
		sendEvent(adb.getConfigName(), adb.getTitle(), "", null, map);
	}

	/**
	 * 上报广告事件
	 */
	public static void reportAdEventExtended(AdItem adb, int i, AdRequestInfo requestInfo,
											 String id, boolean z, String action, int subType) {
		// Forwards with no extra params; reportAdEventWithParams then adds no size params either.
		reportAdEventWithParams(adb, i, requestInfo, id, z, action, subType, null);
	}

	public static void reportAdEventWithParams(AdItem adb, int i, AdRequestInfo requestInfo,
											   String id, boolean z, String action, int subType, Map<String, String> extraParams) {
		// Forwards to reportAdEventFull with adSize null.
		reportAdEventFull(adb, i, requestInfo, id, z, action, subType, extraParams, null);
	}

	public static void reportAdEventFull(AdItem adb, int i, AdRequestInfo requestInfo,
										 String id, boolean z, String action, int subType,
										 Map<String, String> extraParams,
										 AdSizeParams adSize) {
		// A null item sends nothing. Caller extras are copied first, so fixed keys replace caller
		// values of the same name. The parameters i and subType are reused as working variables
		// further down.
		if (adb == null) {
			return;
		}

		String str;
		Map<String, String> map = new HashMap<String, String>();
		if (extraParams != null) {
			map.putAll(extraParams);
		}
		map.put(XorStringDecoder.decode(new byte[]{}, 80), StringDecryptor.decode(new byte[]{}, 79));
		str = adb.getTargetUrl();
		map.put(XorStringDecoder.decode(new byte[]{}, 255), str);
		// adSize is used only as a presence switch for a fixed marker pair.
		if (adSize != null) {
			map.put(XorStringDecoder.decode(new byte[]{}, 177), XorStringDecoder.decode(new byte[]{}, 0));
		}
		// -1 means no sub type was given.
		if (subType != -1) {
			str = String.valueOf(subType);
			map.put(XorStringDecoder.decode(new byte[]{}, 130), str);
		}
		if (adb.getExtInfo() != null) {
			str = adb.getExtInfo().getLandingPage();
			map.put(StringDecryptor.decode(new byte[]{}, 186), str);
		}
		str = adb.getIconUrl();
		map.put(StringDecryptor.decode(new byte[]{}, 242), str);
		str = String.valueOf(adb.getMaxShowCount());
		map.put(XorStringDecoder.decode(new byte[]{}, 75), str);
		if (requestInfo != null) {
			map.put(StringDecryptor.decode(new byte[]{}, 153), requestInfo.requestId);
			str = String.valueOf(requestInfo.requestCount);
			map.put(XorStringDecoder.decode(new byte[]{}, 205), str);
			str = String.valueOf(requestInfo.loadTime);
			map.put(StringDecryptor.decode(new byte[]{}, 241), str);
			str = String.valueOf(requestInfo.renderTime);
			map.put(StringDecryptor.decode(new byte[]{}, 252), str);
			str = String.valueOf(requestInfo.showTime);
			map.put(XorStringDecoder.decode(new byte[]{}, 22), str);
			str = String.valueOf(requestInfo.clickTime);
			map.put(XorStringDecoder.decode(new byte[]{}, 217), str);
			str = String.valueOf(requestInfo.triggerType);
			map.put(StringDecryptor.decode(new byte[]{}, 140), str);
			str = String.valueOf(requestInfo.clickArea);
			map.put(XorStringDecoder.decode(new byte[]{}, 45), str);
			str = String.valueOf(requestInfo.scene);
			map.put(XorStringDecoder.decode(new byte[]{}, 180), str);
			str = String.valueOf(requestInfo.version);
			map.put(StringDecryptor.decode(new byte[]{}, 65), str);
			// i is sent only when the request's trigger type is 1 or 4.
			if (requestInfo.triggerType == 1 || requestInfo.triggerType == 4) {
				str = String.valueOf(i);
				map.put(XorStringDecoder.decode(new byte[]{}, 163), str);
			}
			MobileAdUtils.putReportParams(requestInfo, map, adb.getSpace());
		}
		if (adb.getDownloadInfo() != null) {
			str = adb.getDownloadInfo().getPackageName();
			map.put(StringDecryptor.decode(new byte[]{}, 190), str);
		}
		map.put(XorStringDecoder.decode(new byte[]{}, 235), id);
		// Source type 9 with a skip-enabled shake config sends visibility as 1 or 0.
		if (adb.getSourceType() == 9) {
			AdItem3 shakeConfig = adb.getShakeConfig();
			if (shakeConfig != null && shakeConfig.isSkipEnabled()) {
				map.put(StringDecryptor.decode(new byte[]{}, 235), shakeConfig.isVisible() ? String.valueOf(1) : String.valueOf(0));
			}
		}
		if (adb.getDownloadInfo() != null && !TextUtils.isEmpty(adb.getDownloadInfo().getDownloadUrl())) {
			str = String.valueOf(adb.getState());
			map.put(XorStringDecoder.decode(new byte[]{}, 130), str);
		}
		str = String.valueOf(adb.getConfig() == null ? -1 : adb.getConfig().getAdMark());
		map.put(StringDecryptor.decode(new byte[]{}, 177), str);
		// z is sent as 1 or 0 only for items AdTypeUtils.isSupportedAd accepts.
		if (AdTypeUtils.isSupportedAd(adb)) {
			map.put(XorStringDecoder.decode(new byte[]{}, 85), z ? String.valueOf(1) : String.valueOf(0));
		}
		if (adb.getSourceType() == 9) {
			map.put(XorStringDecoder.decode(new byte[]{}, 90), String.valueOf(adb.getTemplateType()));
		}
		if (!TextUtils.isEmpty(action)) {
			map.put(StringDecryptor.decode(new byte[]{}, 78), action);
		}
		// For reported items, action equal to a fixed decoded value picks the main ad's title; any
		// other action picks the jump info's title; it is sent Base64 NO_WRAP encoded when that
		// material can render.
		if (adb.isReported()) {
			AdItem2 material;
			if (TextUtils.equals(action, XorStringDecoder.decode(new byte[]{}, 180))) {
				material = adb.getMainAd();
			} else {
				material = adb.getJumpInfo();
			}
			if (material != null && material.canRender()) {
				str = Base64.encodeToString(material.getTitle().getBytes(), Base64.NO_WRAP);
				map.put(XorStringDecoder.decode(new byte[]{}, 185), str);
			}
		}
		// style modes 1 and 2 are reported as 2 and 3, anything else as 1
		i = 1;
		// Example: video level 2 sends 3, level 1 sends 2, level 0 or no video config sends 1.
		if (!(adb.getSpace() == null || adb.getSpace().getVideoConfig() == null)) {
			subType = adb.getSpace().getVideoConfig().getLevel();
			if (subType == 1 || subType == 2) {
				i = subType + 1;
			}
		}
		str = String.valueOf(i);
		map.put(XorStringDecoder.decode(new byte[]{}, 206), str);
		str = String.valueOf(System.currentTimeMillis()-parseTimeMillis(adb.getConfigName()));
		map.put(XorStringDecoder.decode(new byte[]{}, 25),str);
		// Helper values, ad extras and common parameters are merged last.
		AdViewHelper.putAdInfo(adb, map);
		AdInfoUtils.putAdExtras(adb, map);
		EventReporter.addCommonParams(map);
		sendEvent(adb.getConfigName(), adb.getTitle(), "", null, map);
	}


    public static void reportAdDetail(AdItem adItem, int cpsShowType, AdRequestInfo info,
            String buttonStyle, boolean hms, String packageName) {
        // A null item sends nothing. The record carries URLs, landing page, show count, button
        // style, request-info fields when present, app name, config name, an HMS flag, template
        // type, package name, state and a request duration. The request's type becomes the pid, or
        // an empty string without request info.
        if (adItem == null) {
            return;
        }
        Map<String, String> map = new java.util.HashMap<String, String>();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 92), XorStringDecoder.decodeXor(new byte[]{}, 98));
        String targetUrl = adItem.getTargetUrl();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 35), targetUrl);
        if (adItem.getExtInfo() != null) {
            String k = adItem.getExtInfo().getLandingPage();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 58), k);
        }
        String iconUrl = adItem.getIconUrl();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176), iconUrl);
        String maxShowCount = String.valueOf(adItem.getMaxShowCount());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 144), maxShowCount);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 43), buttonStyle);
        String type = "";
        // The ad count is sent under two keys.
        if (info != null) {
            String adCount = String.valueOf(info.adCount);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 217), adCount);
            String adCountCopy = String.valueOf(info.adCount);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 139), adCountCopy);
            String requestWidth = String.valueOf(info.requestWidth);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 227), requestWidth);
            String requestHeight = String.valueOf(info.requestHeight);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 12), requestHeight);
            String displayStyle = String.valueOf(info.displayStyle);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 73), displayStyle);
            String requestMode = String.valueOf(info.requestMode);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 162), requestMode);
            String adSource = String.valueOf(info.adSource);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 233), adSource);
            // cpsShowType is sent only when the display style is 1 or 4.
            if (info.displayStyle == 1 || info.displayStyle == 4) {
                String index = String.valueOf(cpsShowType);
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 54), index);
            }
            String requestId = String.valueOf(info.requestId);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 154), requestId);
            String client_pkg = info.client_pkg;
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 167), client_pkg);
            String appPackage = String.valueOf(info.appPackage);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 167), appPackage);
            type = String.valueOf(info.type);
            MobileAdUtils.putReportParams(info, map, adItem.getSpace());
        }

        if (adItem.getDownloadInfo() != null) {
            String appName = adItem.getDownloadInfo().getAppName();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216), appName);
        }
        // -1 marks a missing config.
        String localSource = String.valueOf(adItem.getConfig() == null ? -1 : adItem.getConfig().getName());
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 201), localSource);

        // The hms flag is sent as 1 or 0 only for items AdTypeUtils.isHmsAd accepts.
        if(AdTypeUtils.isHmsAd(adItem)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 116), hms ? String.valueOf(1) : String.valueOf(0));
        }

        if (adItem.getSourceType() == 9) {
            String templateType = String.valueOf(adItem.getTemplateType());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 81), templateType);
        }

        if (!TextUtils.isEmpty(packageName)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 90), packageName);
        }

        // 下载类广告参数
        if ((adItem.getDownloadInfo() != null && !TextUtils.isEmpty(adItem.getDownloadInfo().getPackageName()))) {
            String state = String.valueOf(adItem.getState());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 8), state);
        }

        String request_duration = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getConfigName()));
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 146), request_duration);

        // Helper values, ad extras and common parameters are merged before sendEvent.
        AdViewHelper.putAdInfo(adItem, map);
        AdInfoUtils.putAdExtras(adItem, map);

        EventReporter.addCommonParams(map);

        sendEvent(adItem.getConfigName(), adItem.getTitle(), type, null, map);
    }


    /**
     * 执行广告事件相关上报
     */
    public static void reportAdAction(AdItem adItem, int onClickEvent, int durationWithAction, int type, String icon, String click_pkg) {
        // A null item sends nothing. The record carries icon, URLs, config name, bid version or
        // ext-dependent click fields, ad extras, show count, position, and two durations;
        // click_pkg becomes the pid.
        if (adItem == null) {
            return;
        }
        Map<String, String> map = new java.util.HashMap<String, String>();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 66), StringDecryptor.decodeAndDecrypt(new byte[]{}, 97));
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 68), icon);
        String targetUrl = adItem.getTargetUrl();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 156), targetUrl);
        String iconUrl = adItem.getIconUrl();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 1), iconUrl);
        String localSource = String.valueOf(adItem.getConfig() == null ? -1 : adItem.getConfig().getName());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 66), localSource);
        // Without ext info only the bid version is added. With ext info, onClickEvent 1 sends the
        // duration and a fixed value; any other value sends a different fixed value; both then
        // send onClickEvent and the landing page.
        if (adItem.getExtInfo() == null) {
            if (adItem.getBidInfo() != null) {
                String j = adItem.getBidInfo().getVersion();
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85), j);
            }
        } else {
            if (onClickEvent == 1) {
                String app_down_duration = String.valueOf(durationWithAction);
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 87), app_down_duration);
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 7), StringDecryptor.decodeAndDecrypt(new byte[]{}, 26));
            } else {
                String click_down_action = XorStringDecoder.decodeXor(new byte[]{}, 58);
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135), click_down_action);
            }
            String show_type = String.valueOf(onClickEvent);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 185), show_type);
            String k = adItem.getExtInfo().getLandingPage();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 167), k);
        }
        AdInfoUtils.putAdExtras(adItem, map);
        String showCount = String.valueOf(adItem.getMaxShowCount());
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 39), showCount);
        String click_postion = String.valueOf(type);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 180), click_postion);

        // Time since the last setInterval stamp from reportAdDetailWithExtras, the twelve-argument
        // reportAdEvent or reportAdSimple.
        String show_duration = String.valueOf(System.currentTimeMillis() - adItem.getInterval());
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 221), show_duration);
        String request_duration = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getConfigName()));
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 238), request_duration);
        new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 165), map), XorStringDecoder.decodeXor(new byte[]{}, 213));
        sendEvent(adItem.getConfigName(), adItem.getTitle(), click_pkg, null, map);
    }

    public static void reportAdInfo(AdItem adItem, String buttonStyle, String appPackKey, int cpsShowType, int showIfShowCount, int onClickEvent) {
        // Forwards to the eight-argument reportAdDetail: buttonStyle becomes the pid, appPackKey
        // the report flow, cpsShowType the source, showIfShowCount the error code and onClickEvent
        // the error index, with an empty report URL and no extras.
        reportAdDetail(adItem, buttonStyle, appPackKey, cpsShowType, showIfShowCount, onClickEvent, "", null);
    }

    /**
     * Reports durations with optional latency sum and count, cache details for source type 9,
     * upload value, URLs, config name, position, template type, delay, ext-dependent click fields,
     * show count, wait type and two timings. A null item sends nothing; appInstalled becomes the
     * pid.
     */
    public static void reportAdWithDurations(AdItem adItem, String appInstalled, String upload, int click_postion, int click_share, int waitType, String taskId, int position, List<Long> everyDuration) {
        if (adItem == null) {
            return;
        }
        Map<String, String> paramMap = new java.util.HashMap<String, String>();
        if (everyDuration != null && everyDuration.size() > 0) {
            // 累计各次耗时
            long latency_total = 0;
            // Example: durations [50, 70] send 120 and 2; a null element would throw when unboxed.
            for (Long latency : everyDuration) {
                latency_total += latency;
            }
            String latency_total_value = String.valueOf(latency_total);
            paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65), latency_total_value);
            String total_count_value = String.valueOf(everyDuration.size());
            paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 68), total_count_value);
        }

        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 232), StringDecryptor.decodeAndDecrypt(new byte[]{}, 190));

        // 图片缓存信息
        if (adItem.getSourceType() == 9 && adItem.getExtInfo() != null && !TextUtils.isEmpty(adItem.getExtInfo().getLandingPage())) {
            String id = adItem.getExtInfo().getLandingPage();
            AdCacheEntry cacheEntry = AdCacheManager.getInstance().getEntry(id);
            if (cacheEntry != null) {
                String cacheStatus = String.valueOf(SdkManager.getInstance().isCacheEnabled()
                        && !TextUtils.isEmpty(AdCacheManager.getInstance().getCachePath(id)) ? 1 : 0);
                paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85), cacheStatus);
                String imgLatency = String.valueOf(cacheEntry.duration);
                paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 45), imgLatency);
                String imgCount = String.valueOf(cacheEntry.count);
                paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 193), imgCount);
                String imgSize = String.valueOf(cacheEntry.size);
                paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 43), imgSize);
            }
        }

        paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 252), upload);
        String client_pkg = adItem.getTargetUrl();
        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 248), client_pkg);
        String appPackage = adItem.getIconUrl();
        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196), appPackage);

        String localData = String.valueOf(adItem.getConfig() == null ? -1 : adItem.getConfig().getName());
        paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 46), localData);
        String positionValue = String.valueOf(position);
        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), positionValue);
        String templateType = String.valueOf(adItem.getTemplateType());
        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), templateType);
        String delay = String.valueOf(adItem.getDelay());
        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 178), delay);

        // With ext info and no taskId, click_postion 1 sends click_share and a fixed value, any
        // other value sends a different pair. With a taskId, a match with a fixed decoded value
        // sends click_share and its pair, otherwise another pair. Without ext info only the bid
        // version is sent.
        if (adItem.getExtInfo() != null) {
            if (TextUtils.isEmpty(taskId)) {
                if (click_postion == 1) {
                    String up_x = String.valueOf(click_share);
                    paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 123), up_x);
                    paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 238), StringDecryptor.decodeAndDecrypt(new byte[]{}, 156));
                } else {
                    paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 75), StringDecryptor.decodeAndDecrypt(new byte[]{}, 158));
                }
            } else {
                if (XorStringDecoder.decodeXor(new byte[]{}, 213).equals(taskId)) {
                    String down_x = String.valueOf(click_share);
                    paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 63), down_x);
                    paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 124), XorStringDecoder.decodeXor(new byte[]{}, 211));
                } else {
                    paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), StringDecryptor.decodeAndDecrypt(new byte[]{}, 115));
                }
            }
            String show_type = String.valueOf(click_postion);
            paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 125), show_type);
            String k = adItem.getExtInfo().getLandingPage();
            paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 157), k);
        } else {
            if (adItem.getBidInfo() != null) {
                String j = adItem.getBidInfo().getVersion();
                paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 106), j);
            }
        }

        String client_pkg_push = String.valueOf(adItem.getMaxShowCount());
        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 231), client_pkg_push);
        String click_time = String.valueOf(waitType);
        paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 192), click_time);

        // Time since the last setInterval stamp on the item.
        String show_duration = String.valueOf(System.currentTimeMillis() - adItem.getInterval());
        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 100), show_duration);
        String request_postion = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getConfigName()));
        paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 107), request_postion);
        AdInfoUtils.putAdExtras(adItem, paramMap);
        sendEvent(adItem.getConfigName(), adItem.getTitle(), appInstalled, null, paramMap);
    }


    public static void reportAdDetail(AdItem adInfo,
                                      String id,
                                      String reportFlow,
                                      int sourceFrom,
                                      int errorCode,
                                      int errorIndex,
                                      String reportUrl,
                                      Map<String, String> extraValues) {
        // A null item sends nothing. The record gets report flow, URLs, position id, delay,
        // ext-dependent error fields, bid app name, template type, show count, error index and two
        // timings. Caller extras are copied near the end, so they replace any fixed key of the
        // same name; ad extras are merged after them.
        if (adInfo == null) {
            return;
        }
        Map<String, String> map1 = new HashMap<>();
        map1.put(StringDecryptor.decode(new byte[]{}, 160), XorStringDecoder.decode(new byte[]{}, 231));
        map1.put(StringDecryptor.decode(new byte[]{}, 8), reportFlow);
        String targetUrl = adInfo.getTargetUrl();
        map1.put(StringDecryptor.decode(new byte[]{}, 172), targetUrl);
        String iconUrl = adInfo.getIconUrl();
        map1.put(XorStringDecoder.decode(new byte[]{}, 103), iconUrl);
        String str = String.valueOf(adInfo.getConfig() == null ? -1 : adInfo.getConfig().getPosId());
        map1.put(XorStringDecoder.decode(new byte[]{}, 231), str);
        String delay = String.valueOf(adInfo.getDelay());
        map1.put(StringDecryptor.decode(new byte[]{}, 125), delay);
        // With ext info and an empty reportUrl, sourceFrom 1 sends the error code and one pair,
        // other values another pair. A reportUrl equal to a fixed decoded value sends the error
        // code and its pair; any other reportUrl sends a fixed pair.
        if (adInfo.getExtInfo() != null) {
            if (TextUtils.isEmpty(reportUrl)) {
                if (sourceFrom == 1) {
                    String errorCodeStr = String.valueOf(errorCode);
                    map1.put(XorStringDecoder.decode(new byte[]{}, 171), errorCodeStr);
                    map1.put(XorStringDecoder.decode(new byte[]{}, 176),
                            StringDecryptor.decode(new byte[]{}, 205));
                } else {
                    map1.put(XorStringDecoder.decode(new byte[]{}, 178),
                            XorStringDecoder.decode(new byte[]{}, 137));
                }
            } else if (XorStringDecoder.decode(new byte[]{}, 152).equals(reportUrl)) {
                String str1 = String.valueOf(errorCode);
                map1.put(StringDecryptor.decode(new byte[]{}, 154), str1);
                map1.put(StringDecryptor.decode(new byte[]{}, 114),
                        XorStringDecoder.decode(new byte[]{}, 90));
            } else {
                map1.put(XorStringDecoder.decode(new byte[]{}, 79), XorStringDecoder.decode(new byte[]{}, 133));
            }
            String type = String.valueOf(sourceFrom);
            map1.put(XorStringDecoder.decode(new byte[]{}, 229), type);
            // The ext info's deep link is sent, together with sourceFrom, in every ext branch.
            String packageName = adInfo.getExtInfo().getDeepLink();
            map1.put(StringDecryptor.decode(new byte[]{}, 79), packageName);
        } else if (adInfo.getBidInfo() != null) {
            String title = adInfo.getBidInfo().getAppName();
            map1.put(XorStringDecoder.decode(new byte[]{}, 185), title);
        }
        String voucherType = String.valueOf(adInfo.getTemplateType());
        map1.put(StringDecryptor.decode(new byte[]{}, 42), voucherType);
        String maxShowCount = String.valueOf(adInfo.getMaxShowCount());
        map1.put(StringDecryptor.decode(new byte[]{}, 88), maxShowCount);
        String adIndex = String.valueOf(errorIndex);
        map1.put(XorStringDecoder.decode(new byte[]{}, 104), adIndex);
        // Time since the last setInterval stamp.
        String pastTime = String.valueOf(System.currentTimeMillis() - adInfo.getInterval());
        map1.put(XorStringDecoder.decode(new byte[]{}, 55), pastTime);
        String currentWaitTime = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adInfo.getConfigName()));
        map1.put(StringDecryptor.decode(new byte[]{}, 32), currentWaitTime);
        if (extraValues != null) {
            map1.putAll(extraValues);
        }
        AdInfoUtils.putAdExtras(adInfo, map1);
        sendEvent(adInfo.getConfigName(), adInfo.getTitle(), id, null, map1);
    }

    public static void reportAdList(List<AdItem> adInfoList, String id, int sourceFrom, int total, int connectedIndex) {
        // A null or empty list sends nothing. Each non-null item adds a JSON object with icon,
        // target URL, non-zero show count and non-empty bid app name; objects with no fields are
        // skipped.
        if (adInfoList == null || adInfoList.size() == 0) {
            return;
        }
        JSONArray array = new JSONArray();
        for (AdItem info : adInfoList) {
            if (info == null) {
                continue;
            }
            JSONObject object = new JSONObject();
            if (!TextUtils.isEmpty(info.getIconUrl())) {
                String iconUrl = info.getIconUrl();
                JsonUtils.putJsonString(object, XorStringDecoder.decode(new byte[]{}, 176), iconUrl);
            }
            if (!TextUtils.isEmpty(info.getTargetUrl())) {
                String targetUrl = info.getTargetUrl();
                JsonUtils.putJsonString(object, XorStringDecoder.decode(new byte[]{}, 23), targetUrl);
            }

            if (info.getMaxShowCount() != 0) {
                String maxShowCount = String.valueOf(info.getMaxShowCount());
                JsonUtils.putJsonString(object, XorStringDecoder.decode(new byte[]{}, 82), maxShowCount);
            }

            AppInfo bidInfo = info.getBidInfo();
            String appName = bidInfo == null ? "" : bidInfo.getAppName();
            if (!TextUtils.isEmpty(appName)) {
                JsonUtils.putJsonString(object, XorStringDecoder.decode(new byte[]{}, 210), appName);
            }
            if (object.length() > 0) {
                array.put(object);
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decode(new byte[]{}, 139), StringDecryptor.decode(new byte[]{}, 24));
        map.put(XorStringDecoder.decode(new byte[]{}, 117), id);
        String rawCount = String.valueOf(total);
        map.put(StringDecryptor.decode(new byte[]{}, 48), rawCount);
        String subCount = String.valueOf(connectedIndex);
        map.put(StringDecryptor.decode(new byte[]{}, 182), subCount);
        String type = String.valueOf(sourceFrom);
        map.put(StringDecryptor.decode(new byte[]{}, 65), type);
        String result = array.toString();
        map.put(XorStringDecoder.decode(new byte[]{}, 139), result);
        // Routing slots are empty strings rather than null here.
        sendEvent("", "", "", null, map);
    }

    public static void reportAdResult(AdItem adInfo,
                                      String reportFlow,
                                      String reportUrl,
                                      String id,
                                      long delta,
                                      String uid) {
        // A null item sends nothing. Cache values are added first when uid is non-empty and has an
        // AdCacheManager entry; the same entry duration is sent under two keys.
        if (adInfo == null) {
            return;
        }
        Map<String, String> paramValues = new HashMap<>();
        if (!TextUtils.isEmpty(uid)) {
            AdCacheEntry entry = AdCacheManager.getInstance().getEntry(uid);
            if (entry != null) {
                boolean qpEnable = SdkManager.getInstance().isCacheEnabled()
                        && !TextUtils.isEmpty(AdCacheManager.getInstance().getCachePath(uid));
                int qpState = qpEnable ? 1 : 0;
                String qpStateStr = String.valueOf(qpState);
                paramValues.put(StringDecryptor.decode(new byte[]{}, 199), qpStateStr);
                String cacheDur = String.valueOf(entry.duration);
                paramValues.put(XorStringDecoder.decode(new byte[]{}, 146), cacheDur);
                String lastDur = String.valueOf(entry.duration);
                paramValues.put(XorStringDecoder.decode(new byte[]{}, 12), lastDur);
            }
        }
        paramValues.put(XorStringDecoder.decode(new byte[]{}, 164), StringDecryptor.decode(new byte[]{}, 89));
        paramValues.put(StringDecryptor.decode(new byte[]{}, 79), reportUrl);
        String deepLink = adInfo.getTargetUrl();
        paramValues.put(XorStringDecoder.decode(new byte[]{}, 72), deepLink);
        String deltaStr = String.valueOf(delta);
        paramValues.put(XorStringDecoder.decode(new byte[]{}, 218), deltaStr);
        String iconUrl = adInfo.getIconUrl();
        paramValues.put(StringDecryptor.decode(new byte[]{}, 244), iconUrl);
        // Ext info's deep link, or an empty string without ext info.
        String packageName = adInfo.getExtInfo() != null ? adInfo.getExtInfo().getDeepLink() : "";
        paramValues.put(StringDecryptor.decode(new byte[]{}, 4), packageName);
        String maxShowCount = String.valueOf(adInfo.getMaxShowCount());
        paramValues.put(XorStringDecoder.decode(new byte[]{}, 188), maxShowCount);
        paramValues.put(StringDecryptor.decode(new byte[]{}, 20), id);
        // -1 marks a missing config.
        String str = String.valueOf(adInfo.getConfig() == null ? -1 : adInfo.getConfig().getPosId());
        paramValues.put(XorStringDecoder.decode(new byte[]{}, 98), str);

        String reportStr = AdInfo.applyParams(StringDecryptor.decode(new byte[]{}, 184), paramValues);
        AdInfo adReportInfo = new AdInfo(reportStr, XorStringDecoder.decode(new byte[]{}, 252));
        adReportInfo.setPackageName(adInfo.getTitle());
        adReportInfo.setDeepLink(adInfo.getConfigName());
        // reportFlow becomes the pid and reportUrl the report URL; title and config name fill
        // package name and deep link.
        adReportInfo.setPid(reportFlow);
        adReportInfo.setReportUrl(reportUrl);
        dispatchEvent(adReportInfo);
    }

    public static void reportAdPlayback(AdItem adInfo,
                                        int type,
                                        int duration,
                                        int playCount,
                                        String reportFlow,
                                        String reportUrl,
                                        List<Long> playRecords) {
        // A null item sends nothing. The playback record carries an optional sum and count of play
        // records, cache details for source type 9, URLs, an AdInfoUtils description, show count,
        // type, a positive duration, position id and play count.
        if (adInfo == null) {
            return;
        }
        Map<String, String> paramValues = new HashMap<>();
        if (playRecords != null && playRecords.size() > 0) {
            long recordSumN = 0;
            // Example: records [1000, 2500] send 3500 and 2; a null element would throw when
            // unboxed.
            for (Long d : playRecords) {
                recordSumN += d;
            }
            final String recordSumNStr = String.valueOf(recordSumN);
            paramValues.put(StringDecryptor.decode(new byte[]{}, 4), recordSumNStr);
            final String recordSizeNStr = String.valueOf(playRecords.size());
            paramValues.put(StringDecryptor.decode(new byte[]{}, 149), recordSizeNStr);
        }

        // Cache details require source type 9, ext info and a non-empty landing page with an
        // AdCacheManager entry.
        if (adInfo.getSourceType() == 9 && adInfo.getExtInfo() != null && !TextUtils.isEmpty(adInfo.getExtInfo().getLandingPage())) {
            String uid = adInfo.getExtInfo().getLandingPage();
            AdCacheEntry entry = AdCacheManager.getInstance().getEntry(uid);
            if (entry != null) {
                boolean qpEnable = SdkManager.getInstance().isCacheEnabled()
                        && !TextUtils.isEmpty(AdCacheManager.getInstance().getCachePath(uid));
                int qpState = qpEnable ? 1 : 0;
                String qpStateStr = String.valueOf(qpState);
                paramValues.put(XorStringDecoder.decode(new byte[]{}, 152), qpStateStr);
                String cacheDur = String.valueOf(entry.duration);
                paramValues.put(XorStringDecoder.decode(new byte[]{}, 97), cacheDur);
                String lastDur = String.valueOf(entry.duration);
                paramValues.put(StringDecryptor.decode(new byte[]{}, 207), lastDur);
                String traceId = entry.name;
                paramValues.put(StringDecryptor.decode(new byte[]{}, 22), traceId);
            }
        }
        paramValues.put(StringDecryptor.decode(new byte[]{}, 109), StringDecryptor.decode(new byte[]{}, 136));
        paramValues.put(XorStringDecoder.decode(new byte[]{}, 201), reportUrl);


        String deepLink = adInfo.getTargetUrl();
        paramValues.put(StringDecryptor.decode(new byte[]{}, 31), deepLink);
        String iconUrl = adInfo.getIconUrl();
        paramValues.put(StringDecryptor.decode(new byte[]{}, 126), iconUrl);
        String adDescription = AdInfoUtils.getAdDescription(adInfo);
        paramValues.put(XorStringDecoder.decode(new byte[]{}, 84), adDescription);
        String maxShowCount = String.valueOf(adInfo.getMaxShowCount());
        paramValues.put(StringDecryptor.decode(new byte[]{}, 4), maxShowCount);
        String typeStr = String.valueOf(type);
        paramValues.put(StringDecryptor.decode(new byte[]{}, 55), typeStr);

        // Duration is sent only when positive.
        if (duration > 0) {
            String durationStr = String.valueOf(duration);
            paramValues.put(XorStringDecoder.decode(new byte[]{}, 15), durationStr);
        }

        String str = String.valueOf(adInfo.getConfig() == null ? -1 : adInfo.getConfig().getPosId());
        paramValues.put(StringDecryptor.decode(new byte[]{}, 114), str);
        String playCountStr = String.valueOf(playCount);
        paramValues.put(XorStringDecoder.decode(new byte[]{}, 58), playCountStr);

        String reportStr = AdInfo.applyParams(XorStringDecoder.decode(new byte[]{}, 42), paramValues);
        AdInfo adReportInfo = new AdInfo(reportStr, XorStringDecoder.decode(new byte[]{}, 0));
        adReportInfo.setPackageName(adInfo.getTitle());
        adReportInfo.setDeepLink(adInfo.getConfigName());
        adReportInfo.setPid(reportFlow);
        adReportInfo.setReportUrl(reportUrl);
        dispatchEvent(adReportInfo);
    }


    /**
     * Reports url, version, label and id, with sendWithUrl choosing which key holds the id.
     * downloadPkg, deeplink and reportUrl become the record's package name, deep link and report
     * URL.
     */
    public static void reportEvent(String reportUrl, String appVersion, String id, String downloadPkg, String deeplink, String assistLabel, boolean sendWithUrl) {
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decode(new byte[]{}, 73), XorStringDecoder.decode(new byte[]{}, 68));
        map.put(XorStringDecoder.decode(new byte[]{}, 59), reportUrl);
        map.put(XorStringDecoder.decode(new byte[]{}, 25), appVersion);
        map.put(XorStringDecoder.decode(new byte[]{}, 52), assistLabel);
        if (sendWithUrl) {
            map.put(StringDecryptor.decode(new byte[]{}, 140), id);
        } else {
            map.put(XorStringDecoder.decode(new byte[]{}, 136), id);
        }
        String reportStr = AdInfo.applyParams(StringDecryptor.decode(new byte[]{}, 227), map);
        AdInfo adReportInfo = new AdInfo(reportStr, StringDecryptor.decode(new byte[]{}, 28));
        adReportInfo.setPackageName(downloadPkg);
        adReportInfo.setDeepLink(deeplink);
        adReportInfo.setReportUrl(reportUrl);
        dispatchEvent(adReportInfo);
    }

    public static void reportAdDisplay(String reportUrl,
                                       AdItem adInfo,
                                       String eventTag,
                                       long ts,
                                       int errorCode) {
        // A null item sends nothing. The record carries report URL, icon, target URL, error code,
        // load-dependent times, a time since eventTag and a load flag.
        if (adInfo == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String egm = StringDecryptor.decode(new byte[]{}, 199);
        String egmValue = XorStringDecoder.decode(new byte[]{}, 131);
        map.put(egm, egmValue);

        map.put(XorStringDecoder.decode(new byte[]{}, 157), reportUrl);
        String iconUrl = adInfo.getIconUrl();
        map.put(StringDecryptor.decode(new byte[]{}, 170), iconUrl);
        String targetUrl = adInfo.getTargetUrl();
        map.put(StringDecryptor.decode(new byte[]{}, 10), targetUrl);
        String errorCodeStr = String.valueOf(errorCode);
        map.put(StringDecryptor.decode(new byte[]{}, 197), errorCodeStr);

        long currentTimeMillis = System.currentTimeMillis();
        // Only items that are not loaded send the end time and the time since ts.
        if (!adInfo.isLoaded()) {
            String endTime = String.valueOf(adInfo.getEndTime());
            map.put(StringDecryptor.decode(new byte[]{}, 232), endTime);
            String reqTimeStr = String.valueOf(currentTimeMillis - ts);
            map.put(StringDecryptor.decode(new byte[]{}, 162), reqTimeStr);

        }

        // Time since eventTag's leading number; an unreadable value gives now + 1.
        String pastTimeStr = String.valueOf(currentTimeMillis - parseTimeMillis(eventTag));
        map.put(XorStringDecoder.decode(new byte[]{}, 219), pastTimeStr);
        // 1 when loaded, 0 otherwise.
        String cacheMiss = String.valueOf(adInfo.isLoaded() ? 1 : 0);
        map.put(XorStringDecoder.decode(new byte[]{}, 70), cacheMiss);
        AdInfoUtils.putAdExtras(adInfo, map);

        String reportStr = AdInfo.applyParams(StringDecryptor.decode(new byte[]{}, 168), map);
        AdInfo adReportInfo = new AdInfo(reportStr, XorStringDecoder.decode(new byte[]{}, 149));
        adReportInfo.setPackageName(adInfo.getTitle());
        adReportInfo.setDeepLink(adInfo.getConfigName());
        adReportInfo.setReportUrl(reportUrl);
        dispatchEvent(adReportInfo);
    }


    public static void reportAdResult(String str, AdItem adItem, int type, int errorCode, String adErrorStr) {
        // A null item sends nothing. str is both a parameter and the report URL; shake fields are
        // added whenever a shake config exists.
        if (null != adItem) {
            Map<String, String> map = new HashMap<>();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), XorStringDecoder.decodeXor(new byte[]{}, 124));
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 174), str);
            String token = adItem.getIconUrl();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 122), token);
            String url = adItem.getTargetUrl();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 209), url);
            String strType = String.valueOf(type);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 131), strType);
            // error details are only attached for type 0
            if (type == 0) {
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 198), adErrorStr);
                String defcodeStr = String.valueOf(errorCode);
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 237), defcodeStr);
            }
            AdItem3 shake = adItem.getShakeConfig();
            if (shake != null) {
                String url2 = shake.getLandingUrl();
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 118), url2);
                String url3 = shake.getDeeplink();
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 83), url3);

                String matType = String.valueOf(shake.getMaterialType());
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130), matType);
            }
            AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 134), map), XorStringDecoder.decodeXor(new byte[]{}, 100));
            adInfo.setPackageName(adItem.getTitle());
            adInfo.setDeepLink(adItem.getConfigName());
            adInfo.setReportUrl(str);
            dispatchEvent(adInfo);
        }
    }

    public static void reportExitFloatAds(String str, List<ExitFloatItem> adItems, int type) {
        JSONArray jsonArray = new JSONArray();
        // A null or empty list sends nothing at all. Each entry with a non-null AdItem adds a JSON
        // object with target URL, bid package, icon and type; entries or items that are null are
        // skipped.
        if (adItems != null && adItems.size() > 0) {
            for (ExitFloatItem item : adItems) {
                if (item == null) {
                    continue;
                }
                AdItem adItem = item.getAdItem();
                if (adItem == null) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject();
                if (!TextUtils.isEmpty(adItem.getTargetUrl())) {
                    String targetUrl = adItem.getTargetUrl();
                    JsonUtils.putJsonString(jsonObject, XorStringDecoder.decodeXor(new byte[]{}, 147), targetUrl);
                }
                AppInfo bidinfo = adItem.getBidInfo();
                if (bidinfo != null && !TextUtils.isEmpty(bidinfo.getPackageName())) {
                    String packageName = bidinfo.getPackageName();
                    JsonUtils.putJsonString(jsonObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), packageName);
                }
                if (!TextUtils.isEmpty(adItem.getIconUrl())) {
                    String iconUrl = adItem.getIconUrl();
                    JsonUtils.putJsonString(jsonObject, XorStringDecoder.decodeXor(new byte[]{}, 117), iconUrl);
                }
                String downloadStatus = String.valueOf(type);
                JsonUtils.putJsonString(jsonObject, XorStringDecoder.decodeXor(new byte[]{}, 86), downloadStatus);
                if (jsonObject.length() > 0) {
                    jsonArray.put(jsonObject);
                }
            }
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176), StringDecryptor.decodeAndDecrypt(new byte[]{}, 229));
            mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 173), str);
            String data = jsonArray.toString();
            mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 104), data);
            // str is sent as a parameter and also set as the report URL.
            AdInfo adInfo1 = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 107), mapParams), XorStringDecoder.decodeXor(new byte[]{}, 109));
            adInfo1.setReportUrl(str);
            dispatchEvent(adInfo1);
        }
    }

    public static void reportAdState(AdItem adItem, int actionType, String picId) {
        // A null item sends nothing. The record carries action type, icon, page type, mark, and
        // share title or bid app name; picId becomes the pid and the page type the report URL.
        if (null == adItem) {
            //参数缺省
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 48), StringDecryptor.decodeAndDecrypt(new byte[]{}, 178));
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 33), String.valueOf(actionType));
        String token = adItem.getIconUrl();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 161), token);
        String pageType = adItem.getPageType();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 118), pageType);
        // -1 marks a missing config.
        String configVer = String.valueOf(adItem.getConfig() == null ? -1 : adItem.getConfig().getAdMark());
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 182), configVer);
        if (adItem.getExtInfo() != null) {
            String name = adItem.getExtInfo().getShareTitle();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196), name);
        } else if (adItem.getBidInfo() != null) {
            String name = adItem.getBidInfo().getAppName();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 186), name);
        }
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 23), map), StringDecryptor.decodeAndDecrypt(new byte[]{}, 156));
        adInfo.setDeepLink(adItem.getConfigName());
        adInfo.setPackageName(adItem.getTitle());
        adInfo.setPid(picId);
        adInfo.setReportUrl(adItem.getPageType());
        dispatchEvent(adInfo);
    }

    /**
     * 广告事件上报
     *
     * @param item      广告
     * @param eventType 事件类型
     */
    public static void sendAdEvent(AdItem item, AdEventType eventType, String pickId, String clickType) {
        // Every numeric slot is -999, the value AdReportUtil2.reportAd receives for unused
        // coordinates, and the extra slot is null.
        AdReportUtil2.reportAd(item, eventType, -999, -999,
                -999, -999, -999, -999,
                -999, -999, pickId, null, clickType);
    }


    public static void sendAdEventWithRange(AdItem item, AdEventType eventType, int width, int height,
                                            int clipX, int clipY, String pickId, String clickType) {
        // Like sendAdEvent, but the caller's width, height and clip position fill four of the
        // eight numeric slots; the rest stay -999.
        AdReportUtil2.reportAd(item, eventType, -999, -999,
                -999, -999, width, height,
                clipX, clipY, pickId, null, clickType);
    }

    /**
     * 广告事件上报
     *
     * @param item      广告
     * @param eventType 事件类型
     */
    public static void sendAdEventWithExtra(AdItem item, AdEventType eventType, int rx, int ry,
                                            int dx, int dy, int sx, int sy,
                                            int width, int height, String pickId, AdClickType position, String clickType) {
        // Forwards with no bid info.
        sendAdEventWithLayout(item, eventType, rx, ry, dx, dy, null, sx, sy, width, height, pickId, position, clickType);

    }

    /**
     * 广告事件上报
     *
     * @param item      广告
     * @param eventType 事件类型
     */
    public static void sendAdEventWithLayout(AdItem item, AdEventType eventType, int rx, int ry,
                                             int dx, int dy, BidInfo extInfo, int sx, int sy,
                                             int width, int height, String pickId, AdClickType position, String clickType) {
        // Fills the remaining slots with 0 for the substitute target and empty strings for the
        // four text fields.
        sendAdEventFull(item, eventType, rx, ry, dx, dy, extInfo, sx, sy, width, height, pickId, 0, "", "", "", "", position, clickType);
    }

    public static void sendAdEventFull(AdItem item, AdEventType eventType, int rx, int ry,
                                       int dx, int dy, BidInfo extInfo, int sx, int sy,
                                       int width, int height, String pickId, int substituteTarget, String tuwenType, String systemCallDown
            , String systemCallUp, String date, AdClickType position, String clickType) {
        // Adds two more empty strings and hands everything to AdReportUtil2.dispatchAdReport.
        AdReportUtil2.dispatchAdReport(item, eventType, rx, ry, dx, dy, extInfo, sx, sy, width, height, pickId, substituteTarget, tuwenType, systemCallDown, systemCallUp, date, "", "", position, clickType);
    }


    /**
     * 上报广告链接
     *
     * @param item 广告
     */
    public static void reportAdUrl(AdItem item, boolean isSdkCpc, int eventId, int position, String key) {

        // A null item or an empty source name sends nothing. The source name is a URL whose
        // placeholders are replaced with URL-encoded values; the finished URL itself, not a
        // parameter map, becomes the record.
        if (null == item) {
            //参数缺省
            return;
        }
        if (TextUtils.isEmpty(item.getSourceName())) {
            return;
        }

        String url = item.getSourceName();

        // For SDK CPC items on page index 2, an event id outside 1 to the item's ad count is
        // replaced by 10001, but only when the URL contains the matching marker.
        if (isSdkCpc) {

            if (item.getPageIndex() == 2) {
                if (eventId <= 0 || eventId > item.getAdCount()) {
                    //非法，则重置为10001
                    if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244))) {
                        String defValue = String.valueOf(10001);
                        String replaceValue = HttpUtils.urlEncode(defValue);
                        url = url.replace(XorStringDecoder.decodeXor(new byte[]{}, 139), replaceValue);
                    }
                }
            }

        } else {
            if (url.contains(XorStringDecoder.decodeXor(new byte[]{}, 207))) {
                //非法，则重置为10001
                String defValue = String.valueOf(position < 1 || position > 3 ? 10001 : position);
                String replaceValue = HttpUtils.urlEncode(defValue);
                url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 91), replaceValue);
            }
        }


        // When the URL has the event marker, the event id is URL-encoded and substituted.
        if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 226))) {
            String replaceValue = HttpUtils.urlEncode(String.valueOf(eventId));
            url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 103), replaceValue);
        }
        // The record is flagged with status 1, state 1, key as pid and AdEventType.LINK as its
        // model before dispatchEvent stores and reports it.
        AdInfo adInfo = new AdInfo(url, StringDecryptor.decodeAndDecrypt(new byte[]{}, 52));
        adInfo.setStatus(1);
        adInfo.setState(1);
        adInfo.setPid(key);
        adInfo.setModel(AdEventType.LINK);
        adInfo.setReportUrl(item.getPageType());
        dispatchEvent(adInfo);
    }

    public static void reportAdInfo(AdItem item, boolean isSdkCpd, int position, int state, int errorType, String desc, String key) {

        // A null item or an empty source name sends nothing. The record carries page type, icon,
        // target URL, show count, content, mark, share title or bid app name, SDK-dependent fields
        // and the ad count; key becomes the pid.
        if (null == item) {
            //参数缺省
            return;
        }
        if (TextUtils.isEmpty(item.getSourceName())) {
            return;
        }

        Map<String, String> mapParams = new HashMap<>();
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 237), StringDecryptor.decodeAndDecrypt(new byte[]{}, 254));
        String pageType = item.getPageType();
        mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 125), pageType);
        String token = item.getIconUrl();
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 145), token);
        String jumpUrl = item.getTargetUrl();
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216), jumpUrl);
        String freq = String.valueOf(item.getMaxShowCount());
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35), freq);
        if (!TextUtils.isEmpty(item.getContent())) {
            String content = String.valueOf(item.getContent());
            mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 170), content);
        }
        String configVer = String.valueOf(item.getConfig() == null ? -1 : item.getConfig().getAdMark());
        mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 111), configVer);
        if (item.getExtInfo() != null) {
            String name = item.getExtInfo().getShareTitle();
            mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 150), name);
        } else if (item.getBidInfo() != null) {
            String name = item.getBidInfo().getAppName();
            mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 236), name);
        }
        // SDK CPD items send a fixed pair and, on page index 2, the position (replaced by 10001
        // when outside 1 to the ad count); on other pages the ad count.
        if (isSdkCpd) {
            mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 14), StringDecryptor.decodeAndDecrypt(new byte[]{}, 6));
            if (item.getPageIndex() == 2) {
                String id = String.valueOf(position);
                mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 145), id);
            } else {
                String adCount = String.valueOf(item.getAdCount());
                mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 176), adCount);
            }

            //是否有效
            if (item.getPageIndex() == 2) {
                if (position <= 0 || position > item.getAdCount()) {
                    //非法，则重置为10001
                    String id = String.valueOf(10001);
                    mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 225), id);
                }
            }
        } else {
            // Non-CPD items send a fixed pair and state, position and error type only when each is
            // not -1, plus desc when non-empty.
            mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 216), XorStringDecoder.decodeXor(new byte[]{}, 201));
            if (state != -1) {
                String strstate = String.valueOf(state);
                mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 21), strstate);
            }

            if (position != -1) {
                String aId = String.valueOf(position);
                mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 145), aId);
            }

            if (errorType != -1) {
                String lastError = String.valueOf(errorType);
                mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 39), lastError);
            }

            if (!TextUtils.isEmpty(desc)) {
                String handle = desc;
                mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65), handle);
            }
        }

        String adCount = String.valueOf(item.getAdCount());
        mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 153), adCount);
        sendEvent(item.getConfigName(), item.getTitle(), key, null, mapParams);
    }

    public static void reportAdAction(AdItem item, String act, String pickId) {
        // A null item or an empty act sends nothing. The record carries a fixed cause, page type,
        // icon, target URL, show count, act, mark, and share title or bid app name; pickId becomes
        // the pid.
        if (null == item || TextUtils.isEmpty(act)) {
            //参数缺省
            return;
        }
        Map<String, String> mapParams = new HashMap<>();
        String cause = StringDecryptor.decodeAndDecrypt(new byte[]{}, 53);
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 143), cause);
        String pageType = item.getPageType();
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 42), pageType);
        String token = item.getIconUrl();
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 172), token);
        String jumpUrl = item.getTargetUrl();
        mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 176), jumpUrl);
        String freq = String.valueOf(item.getMaxShowCount());
        mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 60), freq);
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 33), act);
        String configVer = String.valueOf(item.getConfig() == null ? -1 : item.getConfig().getAdMark());
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 167), configVer);
        if (item.getExtInfo() != null) {
            String name = item.getExtInfo().getShareTitle();
            mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 153), name);
        } else if (item.getBidInfo() != null) {
            String name = item.getBidInfo().getAppName();
            mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 152), name);
        }
        sendEvent(item.getConfigName(), item.getTitle(), pickId, null, mapParams);
    }


    public static void reportAdStatus(com.vivo.ad.model.AdItem adItem, String str, int i, int i2) {

        // A null item sends nothing. The record carries page type, icon, target URL, both
        // integers, a shake endpoint or UFO description, show count, mark and landing page or bid
        // version; str becomes the pid.
        if (adItem == null) return;

        Map<String, String> ext = new HashMap<>();

        ext.put(XorStringDecoder.decodeXor(new byte[]{}, 240), StringDecryptor.decodeAndDecrypt(new byte[]{}, 252));

        String pageType = adItem.getPageType();

        ext.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 212), pageType);

        String iconUrl = adItem.getIconUrl();

        String str2 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 149);

        ext.put(str2, iconUrl);

        String targetUrl = adItem.getTargetUrl();

        String str3 = XorStringDecoder.decodeXor(new byte[]{}, 235);

        ext.put(str3, targetUrl);

        String valueOf = String.valueOf(i);

        String str4 = XorStringDecoder.decodeXor(new byte[]{}, 77);

        ext.put(str4, valueOf);

        String valueOf2 = String.valueOf(i2);

        String str5 = XorStringDecoder.decodeXor(new byte[]{}, 54);

        ext.put(str5, valueOf2);

        com.vivo.ad.model.AdItem3 shakeConfig = adItem.getShakeConfig();

        // The shake config's endpoint wins; otherwise the UFO description; with neither, nothing
        // is added.
        if (shakeConfig != null) {

            String endpoint = shakeConfig.getEndpoint();

            String str18 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 7);

            ext.put(str18, endpoint);

        } else if (adItem.getUfo() != null) {

            String configJson = adItem.getUfo().getDesc();

            String str20 = XorStringDecoder.decodeXor(new byte[]{}, 110);

            ext.put(str20, configJson);
        }

        String valueOf3 = String.valueOf(adItem.getMaxShowCount());

        String str6 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 54);

        ext.put(str6, valueOf3);

        // -1 marks a missing config.
        String valueOf4 = String.valueOf(adItem.getConfig() == null ? -1 : adItem.getConfig().getAdMark());

        String str7 = XorStringDecoder.decodeXor(new byte[]{}, 235);

        ext.put(str7, valueOf4);

        String str8;

        if (adItem.getExtInfo() != null) {

            String landing = adItem.getExtInfo().getLandingPage();

            str8 = XorStringDecoder.decodeXor(new byte[]{}, 15);

            ext.put(str8, landing);

        } else if (adItem.getBidInfo() != null) {

            String prid1 = adItem.getBidInfo().getVersion();

            str8 = XorStringDecoder.decodeXor(new byte[]{}, 106);

            ext.put(str8, prid1);
        }

        String configName = adItem.getConfigName();

        String title = adItem.getTitle();

        sendEvent(configName, title, str, null, ext);
    }

    public static void reportAdState(com.vivo.ad.model.AdItem adItem, String str, int i) {

        // A null item sends nothing. str becomes the pid, with config name and title as deep link
        // and package name.
        if (adItem == null) return;

        Map<String, String> map = new HashMap<>();

        map.put(XorStringDecoder.decodeXor(new byte[]{}, 212), XorStringDecoder.decodeXor(new byte[]{}, 4));

        String pageType = adItem.getPageType();

        String str4 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 170);
        map.put(str4, pageType);

        String valueOf = String.valueOf(i);
        String str5 = XorStringDecoder.decodeXor(new byte[]{}, 41);
        map.put(str5, valueOf);

        String iconUrl = adItem.getIconUrl();
        String str6 = XorStringDecoder.decodeXor(new byte[]{}, 88);
        map.put(str6, iconUrl);

        String targetUrl = adItem.getTargetUrl();
        String str7 = XorStringDecoder.decodeXor(new byte[]{}, 196);
        map.put(str7, targetUrl);

        com.vivo.ad.model.AdItem3 shakeConfig = adItem.getShakeConfig();
        // Material types 5 and 12 send the brand name; other types send the shake endpoint when a
        // shake config exists.
        if (adItem.getMaterialType() == 5 || adItem.getMaterialType() == 12) {

            String name = adItem.getBrandName();
            String str12 = XorStringDecoder.decodeXor(new byte[]{}, 248);
            map.put(str12, name);

        } else {

            if (shakeConfig != null) {

                String shakeConfig2 = shakeConfig.getEndpoint();
                String str9 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 119);
                map.put(str9, shakeConfig2);
            }
        }


        String valueOf2 = String.valueOf(adItem.getMaxShowCount());
        String str13 = XorStringDecoder.decodeXor(new byte[]{}, 187);
        map.put(str13, valueOf2);

        String valueOf3 = String.valueOf(adItem.getConfig() == null ? -1 : adItem.getConfig().getAdMark());
        String str10 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 123);
        map.put(str10, valueOf3);

        if (adItem.getExtInfo() != null) {

            String landing = adItem.getExtInfo().getLandingPage();
            String str11 = XorStringDecoder.decodeXor(new byte[]{}, 44);
            map.put(str11, landing);

        } else if (adItem.getBidInfo() != null) {

            String prid2 = adItem.getBidInfo().getVersion();
            String str11 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 155);
            map.put(str11, prid2);
        }

        String configName = adItem.getConfigName();

        String title = adItem.getTitle();

        sendEvent(configName, title, str, null, map);
    }

    public static void reportAdEvent(com.vivo.ad.model.AdItem adItem, int i, final int i2, String str, String str2) {

        // A null item sends nothing. The record is built from page type, URLs, i, mark, landing
        // page or bid version, i2 and str, then stored and reported directly with str2 as pid.
        if (adItem == null) return;

        Map<String, String> map = new HashMap<>();

        map.put(XorStringDecoder.decodeXor(new byte[]{}, 191), XorStringDecoder.decodeXor(new byte[]{}, 201));
        String pageType = adItem.getPageType();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 44), pageType);

        String targetUrl = adItem.getTargetUrl();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 81), targetUrl);

        String iconUrl = adItem.getIconUrl();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 254), iconUrl);

        String valueOf = String.valueOf(i);
        String decryptAndDecrypt = StringDecryptor.decodeAndDecrypt(new byte[]{}, 58);
        map.put(decryptAndDecrypt, valueOf);

        // getConfig() is dereferenced without a check, so the item must carry a config.
        String valueOf2 = String.valueOf(adItem.getConfig().getAdMark());
        String decryptAndDecrypt2 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 177);
        map.put(decryptAndDecrypt2, valueOf2);

        if (adItem.getExtInfo() != null) {

            String landing = adItem.getExtInfo().getLandingPage();
            String str3 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 189);
            map.put(str3, landing);

        } else if (adItem.getBidInfo() != null) {

            String prid3 = adItem.getBidInfo().getVersion();
            String str3 = XorStringDecoder.decodeXor(new byte[]{}, 72);
            map.put(str3, prid3);
        }

        final String valueOf3 = String.valueOf(i2);

        String str3 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 33);

        map.put(str3, valueOf3);

        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 41), str);

        String applyParams = com.vivo.mobilead.cache.AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 242), map);
        String url = StringDecryptor.decodeAndDecrypt(new byte[]{}, 49);
        com.vivo.mobilead.cache.AdInfo adInfo = new com.vivo.mobilead.cache.AdInfo(applyParams, url);

        String configName = adItem.getConfigName();
        adInfo.setDeepLink(configName);

        adInfo.setPid(str2);
        String title = adItem.getTitle();
        adInfo.setPackageName(title);

        // Stored, then reported, the same order as dispatchEvent.
        com.vivo.mobilead.cache.PageCacheDatabase.getInstance().insertPage(adInfo);

        com.vivo.mobilead.manager.ReportManager.getInstance().report(adInfo);
    }

    public static void reportAdWithCoordinates(com.vivo.ad.model.AdItem adItem, String str, double d, double d2, double d3) {

        // Forwards with no extra map.
        reportAdWithCoordinatesAndExtras(adItem, str, d, d2, d3, null);

    }

    public static void reportAdWithCoordinatesAndExtras(com.vivo.ad.model.AdItem adItem, String str, double d, double d2, double d3, Map<String, String> map) {

        // A null item sends nothing. Caller entries are copied first, so fixed keys replace caller
        // values of the same name.
        if (adItem == null) return;

        Map<String, String> tmp = new HashMap<>();

        if (map != null) {

            tmp.putAll(map);
        }

        tmp.put(XorStringDecoder.decodeXor(new byte[]{}, 218), StringDecryptor.decodeAndDecrypt(new byte[]{}, 134));

        String pageType = adItem.getPageType();
        tmp.put(XorStringDecoder.decodeXor(new byte[]{}, 172), pageType);


        String iconUrl = adItem.getIconUrl();
        String str2 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 80);
        tmp.put(str2, iconUrl);

        String targetUrl = adItem.getTargetUrl();
        String str3 = XorStringDecoder.decodeXor(new byte[]{}, 8);
        tmp.put(str3, targetUrl);

        String valueOf = String.valueOf(adItem.getMaxShowCount());
        String str4 = XorStringDecoder.decodeXor(new byte[]{}, 243);
        tmp.put(str4, valueOf);

        String str5;

        if (adItem.getExtInfo() != null) {

            String landing = adItem.getExtInfo().getLandingPage();
            str5 = XorStringDecoder.decodeXor(new byte[]{}, 161);
            tmp.put(str5, landing);

        } else if (adItem.getBidInfo() != null) {

            String prid4 = adItem.getBidInfo().getVersion();
            str5 = XorStringDecoder.decodeXor(new byte[]{}, 10);
            tmp.put(str5, prid4);
        }

        // getConfig() is dereferenced without a check, so the item must carry a config.
        String valueOf2 = String.valueOf(adItem.getConfig().getAdMark());

        String str6 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 128);

        tmp.put(str6, valueOf2);

        // Reads the static mode from BaseParser.AdSettings at call time.
        String valueOf3 = String.valueOf(com.vivo.mobilead.parser.BaseParser.AdSettings.mode);

        String str7 = XorStringDecoder.decodeXor(new byte[]{}, 26);

        tmp.put(str7, valueOf3);

        // 2 for a reported item, 1 otherwise.
        String valueOf4 = adItem.isReported() ? String.valueOf(2) : String.valueOf(1);

        String str8 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 146);

        tmp.put(str8, valueOf4);

        // Only reported items carry the Base64 title and the three coordinate values d3, d and d2.
        if (adItem.isReported()) {

            com.vivo.ad.model.AdItem2 adItem2 = adItem.getMainAd();

            if (adItem2 != null && adItem2.canRender()) {

                String card_title = adItem2.getTitle();

                String base64Title = Base64.encodeToString(card_title.getBytes(), Base64.NO_WRAP);

                String str9 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 124);

                tmp.put(str9, base64Title);
            }

            String valueOf8 = String.valueOf(d3);

            String str13 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 147);

            tmp.put(str13, valueOf8);

            String valueOf6 = String.valueOf(d);

            String str11 = XorStringDecoder.decodeXor(new byte[]{}, 118);

            tmp.put(str11, valueOf6);

            String valueOf7 = String.valueOf(d2);

            String str12 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 205);

            tmp.put(str12, valueOf7);
        }

        String applyParams4 = com.vivo.mobilead.cache.AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 156), tmp);

        String url = StringDecryptor.decodeAndDecrypt(new byte[]{}, 160);

        com.vivo.mobilead.cache.AdInfo adInfo = new com.vivo.mobilead.cache.AdInfo(applyParams4, url);
        String configName2 = adItem.getConfigName();

        adInfo.setDeepLink(configName2);

        adInfo.setPid(str);

        String title = adItem.getTitle();

        adInfo.setPackageName(title);

        // Stored, then reported, matching dispatchEvent.
        com.vivo.mobilead.cache.PageCacheDatabase.getInstance().insertPage(adInfo);

        com.vivo.mobilead.manager.ReportManager.getInstance().report(adInfo);
    }

    public static void reportAdLog(com.vivo.ad.model.AdItem adItem, String str, String str2, String str3) {

        // A null item sends nothing; any exception while building, such as a missing config, drops
        // the report silently.
        if (adItem == null) return;

        try {
            Map<String, String> hashMap = new HashMap();

            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 24), StringDecryptor.decodeAndDecrypt(new byte[]{}, 47));

            String str18 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 193);
            hashMap.put(str18, str);

            String pageType = adItem.getPageType();
            String str13 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 14);
            hashMap.put(str13, pageType);

            String targetUrl = adItem.getTargetUrl();
            String str14 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 193);
            hashMap.put(str14, targetUrl);

            String iconUrl = adItem.getIconUrl();
            String str15 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 207);
            hashMap.put(str15, iconUrl);

            String valueOf = String.valueOf(adItem.getConfig().getAdMark());
            String str16 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 166);
            hashMap.put(str16, valueOf);

            String str17;

            // Without ext info the bid info is read directly; if both are missing that call throws
            // and the catch drops the whole report.
            if (adItem.getExtInfo() != null) {

                String landing = adItem.getExtInfo().getLandingPage();
                str17 = XorStringDecoder.decodeXor(new byte[]{}, 178);
                hashMap.put(str17, landing);

            } else {

                String prid6 = adItem.getBidInfo().getVersion();
                str17 = XorStringDecoder.decodeXor(new byte[]{}, 117);
                hashMap.put(str17, prid6);

            }

            String valueOf2 = String.valueOf(adItem.getMaxShowCount());
            String str20 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 135);
            hashMap.put(str20, valueOf2);


            String applyParams4 = com.vivo.mobilead.cache.AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 90), hashMap);
            String url = StringDecryptor.decodeAndDecrypt(new byte[]{}, 0);
            com.vivo.mobilead.cache.AdInfo adInfo = new com.vivo.mobilead.cache.AdInfo(applyParams4, url);

            String configName = adItem.getConfigName();
            adInfo.setDeepLink(configName);

            // str2 becomes the pid, str3 the token and the page type the report URL.
            adInfo.setPid(str2);

            adInfo.setToken(str3);

            String pageType2 = adItem.getPageType();
            adInfo.setReportUrl(pageType2);

            dispatchEvent(adInfo);

        } catch (Exception e) {
        }
    }

    public static void reportAppEvent(String str, int i) {

        // Delegates to reportAppInfo with type 2.
        reportAppInfo(str, i, 2);
    }

    public static void reportEventWithCodes(int code, String token, String appName, String packageName, String targetType) {

        // Builds a record from app name, package name, target type, code and token; any exception
        // is swallowed and nothing is sent.
        try {

            Map<String, String> hashMap = new HashMap();

            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244), StringDecryptor.decodeAndDecrypt(new byte[]{}, 75));

            String str22 = XorStringDecoder.decodeXor(new byte[]{}, 111);
            hashMap.put(str22, appName);

            String str16 = XorStringDecoder.decodeXor(new byte[]{}, 22);
            hashMap.put(str16, packageName);

            String str17 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 160);
            hashMap.put(str17, targetType);

            String valueOf = String.valueOf(code);
            String str18 = XorStringDecoder.decodeXor(new byte[]{}, 145);
            hashMap.put(str18, valueOf);

            String str19 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 212);
            hashMap.put(str19, token);

            String applyParams4 = com.vivo.mobilead.cache.AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 1), hashMap);
            com.vivo.mobilead.cache.AdInfo adInfo = new com.vivo.mobilead.cache.AdInfo(applyParams4, XorStringDecoder.decodeXor(new byte[]{}, 82));

            dispatchEvent(adInfo);


        } catch (Exception e) {
        }
    }

    public static void reportAppInfo(String str, int i, int i2) {

        // Reports str and i with the AppInfoProvider fields for type i2; any exception, including
        // a missing entry, is swallowed and nothing is sent.
        try {

            Map<String, String> hashMap = new HashMap();

            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 94), StringDecryptor.decodeAndDecrypt(new byte[]{}, 62));

            String str20 = XorStringDecoder.decodeXor(new byte[]{}, 114);
            hashMap.put(str20, str);

            // Each field repeats getAppInfo(i2); a null entry throws on the first.
            String appId = AppInfoProvider.getInstance().getAppInfo(i2).getAppId();
            String str21 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 220);
            hashMap.put(str21, appId);

            String packageName = AppInfoProvider.getInstance().getAppInfo(i2).getPackageName();
            String str22 = XorStringDecoder.decodeXor(new byte[]{}, 56);
            hashMap.put(str22, packageName);

            String versionName = AppInfoProvider.getInstance().getAppInfo(i2).getVersionName();
            String str23 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 248);
            hashMap.put(str23, versionName);

            String versionCode = AppInfoProvider.getInstance().getAppInfo(i2).getVersionCode();
            String str13 = XorStringDecoder.decodeXor(new byte[]{}, 122);
            hashMap.put(str13, versionCode);

            String str14 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 220);
            hashMap.put(str14, String.valueOf(i2));

            String str15 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 26);
            hashMap.put(str15, String.valueOf(i));

            String str16 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 178);
            String applyParams4 = com.vivo.mobilead.cache.AdInfo.applyParams(str16, hashMap);
            com.vivo.mobilead.cache.AdInfo adInfo = new com.vivo.mobilead.cache.AdInfo(applyParams4, XorStringDecoder.decodeXor(new byte[]{}, 168));

            dispatchEvent(adInfo);


        } catch (Exception e) {
        }
    }


    // 将事件码列表连同设备信息一起上报，空列表不上报
    public static void reportAppInfoList(String eventType, List<Integer> codes) {
        // Any exception, from device lookups or JSON, is swallowed and nothing is sent.
        try {
            if (codes == null || codes.isEmpty()) {
                return;
            }
            Map<String, String> maps = new HashMap<>();
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 92),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 180));
            // Device id, version info and screen type are read through DeviceInfo with the SDK
            // context.
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189),
                    DeviceInfo.getInstance(SdkManager2.getInstance().getContext()).getDeviceId());
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 181),
                    DeviceInfo.getInstance(SdkManager2.getInstance().getContext()).getDeviceVersionInfo());
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 248),
                    String.valueOf(DeviceInfo.getInstance(SdkManager2.getInstance().getContext()).getScreenType()));

            JSONArray jsonArray = new JSONArray();
            // Each code becomes one JSON object holding the code as text and a fixed pair; a null
            // element would throw when unboxed.
            for (Integer code : codes) {
                int eventCode = code.intValue();
                JSONObject params = new JSONObject();
                params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 201), String.valueOf(eventCode));
                params.put(XorStringDecoder.decodeXor(new byte[]{}, 25),
                        XorStringDecoder.decodeXor(new byte[]{}, 54));
                jsonArray.put(params);
            }
            String idsMaps = jsonArray.toString();
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 161), idsMaps);

            dispatchEvent(new AdInfo(
                    AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243), maps)
                    , StringDecryptor.decodeAndDecrypt(new byte[]{}, 132)
            ));
        } catch (Exception e) {
        }
    }

    public static void reportPrimaryB(String adTag, int subType) {
        // Delegates to reportAppDetail with type 3.
        reportAppDetail(adTag, subType, 3);
    }

    public static void reportPrimaryC(String adTag, int subType) {
        // Delegates to reportAppDetail with type 3.
        reportAppDetail(adTag, subType, 3);
    }

    public static void reportPrimaryD(String adTag, int subType) {
        // Delegates to reportAppInfo2 with type 3.
        reportAppInfo2(adTag, subType, 3);
    }

    public static void reportSecondaryA(String eventType, int subType) {
        // Delegates to reportAppInfo with type 1.
        reportAppInfo(eventType, subType, 1);
    }

    public static void reportSecondaryB(String eventType, int subType) {
        // Delegates to reportAppDetail with type 1.
        reportAppDetail(eventType, subType, 1);
    }

    public static void reportSecondaryC(String eventType, int subType) {
        // Delegates to reportAppDetail with type 1.
        reportAppDetail(eventType, subType, 1);
    }

    public static void reportSecondaryD(String eventType, int subType) {
        // Delegates to reportAppInfo2 with type 1.
        reportAppInfo2(eventType, subType, 1);
    }

    public static void reportAdResult(AdItem item, String type, String reqId, String key, int subType, int errorCode) {
        // A null item sends nothing; any exception while building is swallowed. The request id
        // becomes the token and type the pid.
        if (item == null) {
            return;
        }
        try {
            Map<String, String> maps = new HashMap<>();
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 239), StringDecryptor.decodeAndDecrypt(new byte[]{}, 243));
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 96), type);
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 179), key);
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 111), reqId);
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 160), String.valueOf(subType));
            // 仅在 subType 为 0 时附带错误码
            if (subType == 0) {
                maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 131), String.valueOf(errorCode));
            }
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 34), String.valueOf(item.getAdStyle()));

            AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 116), maps), XorStringDecoder.decodeXor(new byte[]{}, 214));
            adInfo.setToken(item.getRequestId());
            adInfo.setToken(item.getRequestId());
            adInfo.setPid(type);
            dispatchEvent(adInfo);
        } catch (Exception e) {
        }
    }

    public static void reportAdEvent(AdItem item, String adTag) {
        // There is no null check, so item must not be null. The record carries slot id, content
        // id, URL, source type, landing page or bid version, SDK config create time and summary,
        // and adTag; the request id is the token and slot id the pid.
        Map<String, String> maps = new HashMap<>();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 42), StringDecryptor.decodeAndDecrypt(new byte[]{}, 26));
        String pos = item.getSlotId();
        maps.put(XorStringDecoder.decodeXor(new byte[]{}, 95), pos);
        String adId = item.getContentId();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26), adId);
        String url = item.getTargetUrl();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 56), url);
        String dspId = item.getSourceType() + "";
        maps.put(XorStringDecoder.decodeXor(new byte[]{}, 107), dspId);
        if (item.getExtInfo() != null) {
            String extId = item.getExtInfo().getLandingPage();
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 22), extId);
        } else if (item.getBidInfo() != null) {
            String extId = item.getBidInfo().getVersion();
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 148), extId);
        }
        // SDK config fields are added only when that config exists.
        AdDescriptor descriptor = item.getSdkConfig();
        if (descriptor != null) {
            String pr = descriptor.getCreateTime() + "";
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 205), pr);
            String pkg = descriptor.getSummary();
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 102), pkg);
        }
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 80), adTag);
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 42), maps), XorStringDecoder.decodeXor(new byte[]{}, 138));
        adInfo.setToken(item.getRequestId());
        adInfo.setToken(item.getRequestId());
        adInfo.setPid(item.getSlotId());
        dispatchEvent(adInfo);
    }

    public static void reportAdMetrics(AdItem item, int subType, int errorCode) {
        // A null item sends nothing. Same identity fields as reportAdEvent(AdItem, String), plus
        // subType and errorCode as text.
        if (item == null) {
            return;
        }

        Map<String, String> maps = new HashMap<>();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 143), XorStringDecoder.decodeXor(new byte[]{}, 30));
        String pos = item.getSlotId();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 139), pos);
        String adId = item.getContentId();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2), adId);
        String url = item.getTargetUrl();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), url);
        String dspId = item.getSourceType() + "";
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 20), dspId);
        if (item.getExtInfo() != null) {
            String extId = item.getExtInfo().getLandingPage();
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), extId);
        } else if (item.getBidInfo() != null) {
            String extId = item.getBidInfo().getVersion();
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 102), extId);
        }
        AdDescriptor descriptor = item.getSdkConfig();
        if (descriptor != null) {
            String pr = descriptor.getCreateTime() + "";
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 23), pr);
            String pkg = descriptor.getSummary();
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 62), pkg);
        }
        String typeCode = subType + "";
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 129), typeCode);
        String code = errorCode + "";
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 115), code);

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 160), maps), StringDecryptor.decodeAndDecrypt(new byte[]{}, 4));
        adInfo.setToken(item.getRequestId());
        adInfo.setToken(item.getRequestId());
        adInfo.setPid(item.getSlotId());
        dispatchEvent(adInfo);
    }

    // actionType: 0 为展示，1 为点击
    public static void reportAdAction(int actionType, int clickType, AdItem item, String pr, String rId, String adId, int actionValue) {
        // A null item sends nothing. actionType 0 adds a show marker, 1 adds a click marker and
        // clickType; any other value adds neither.
        if (item == null) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        if (actionType == 0) {
            String type = XorStringDecoder.decodeXor(new byte[]{}, 209);
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 57), type);
        } else if (actionType == 1) {
            String autoClick = StringDecryptor.decodeAndDecrypt(new byte[]{}, 71);
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 198), autoClick);
            String value = clickType + "";
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 222), value);
        }
        maps.put(XorStringDecoder.decodeXor(new byte[]{}, 108), rId);
        String pic = item.getContentId();
        maps.put(XorStringDecoder.decodeXor(new byte[]{}, 13), pic);
        String lpUrl = item.getTargetUrl();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 233), lpUrl);
        String action = actionValue + "";
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 60), action);
        if (item.getExtInfo() != null) {
            String adFrom = item.getExtInfo().getLandingPage();
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 203), adFrom);
        } else if (item.getBidInfo() != null) {
            String adFrom = item.getBidInfo().getVersion();
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 75), adFrom);
        }

        maps.put(XorStringDecoder.decodeXor(new byte[]{}, 14), adId);
        String showNum = item.getSourceType() + "";
        maps.put(XorStringDecoder.decodeXor(new byte[]{}, 110), showNum);

        // A positive size on the first template material, with video type 1, adds the skip time
        // for shows and a fixed 10 for clicks.
        if (item.getSpace() != null && item.getSpace().getTemplateList() != null) {
            List<AdMaterial> materialList = item.getSpace().getTemplateList();
            if (materialList != null && materialList.size() > 0) {
                AdMaterial temp = materialList.get(0);
                if (temp != null) {
                    int skipTime = temp.getSize();
                    if (skipTime > 0 && item.getVideoInfo() != null && item.getVideoInfo().getVideoType() == 1) {
                        if (actionType == 0) {
                            String waitTime = skipTime + "";
                            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 226), waitTime);
                        } else if (actionType == 1) {
                            String waitTime = String.valueOf(10);
                            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 208), waitTime);
                        }
                    }
                }
            }
        }
        // The request id fills both the deep link and package name slots, with pr as the pid.
        sendEvent(item.getRequestId(), item.getRequestId(), pr, null, maps);
    }

    /**
     * 获取时间单位具体值，无法识别的单位返回 -1
     */
    public static long toTimeUnitMillis(String unit) {
        if (unit == null) {
            return -1L;
        }

        // 先按哈希值分组，再比较字符串
        int index = -1;
        // The hash code only narrows the candidates; equals then confirms the match so a different
        // string with the same hash is not accepted.
        switch (unit.hashCode()) {
            case 49:
                if (unit.equals(XorStringDecoder.decodeXor(new byte[]{}, 44))) {
                    index = 0;
                }
                break;
            case 50:
                if (unit.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 100))) {
                    index = 1;
                }
                break;
            case 51:
                if (unit.equals(XorStringDecoder.decodeXor(new byte[]{}, 35))) {
                    index = 2;
                }
                break;
            case 52:
                if (unit.equals(XorStringDecoder.decodeXor(new byte[]{}, 156))) {
                    index = 3;
                }
                break;
            case 57:
                if (unit.equals(XorStringDecoder.decodeXor(new byte[]{}, 1))) {
                    index = 4;
                }
                break;
            default:
                break;
        }

        // Each matched index maps to a fixed TimeUnitUtil.toMillis argument (4, 3, 2, 5 or 9); no
        // match gives -1.
        switch (index) {
            case 0:
                return TimeUnitUtil.toMillis(4);
            case 1:
                return TimeUnitUtil.toMillis(3);
            case 2:
                return TimeUnitUtil.toMillis(2);
            case 3:
                return TimeUnitUtil.toMillis(5);
            case 4:
                return TimeUnitUtil.toMillis(9);
            default:
                return -1L;
        }
    }

    public static void reportAdWithArrays(AdItem item, AdRequestInfo adReportArrays, int ver) {
        // Null item or null arrays object sends nothing. getSpace() is dereferenced without a
        // check, so the item must carry a space config.
        if (item == null || adReportArrays == null) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        String type = XorStringDecoder.decodeXor(new byte[]{}, 67);
        values.put(XorStringDecoder.decodeXor(new byte[]{}, 7), type);

        String pos = item.getSlotId();
        values.put(XorStringDecoder.decodeXor(new byte[]{}, 232), pos);

        String adId = item.getContentId();
        values.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 207), adId);

        String url = item.getTargetUrl();
        values.put(XorStringDecoder.decodeXor(new byte[]{}, 102), url);

        String dspId = item.getSourceType() + "";
        values.put(XorStringDecoder.decodeXor(new byte[]{}, 122), dspId);

        if (item.getExtInfo() != null) {
            String extId = item.getExtInfo().getLandingPage();
            values.put(XorStringDecoder.decodeXor(new byte[]{}, 5), extId);
        } else if (item.getBidInfo() != null) {
            String extId = item.getBidInfo().getVersion();
            values.put(XorStringDecoder.decodeXor(new byte[]{}, 161), extId);
        }

        String adType = String.valueOf(item.getSpace().getStyle());
        values.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189), adType);

        String endIndex = ver + "";
        values.put(XorStringDecoder.decodeXor(new byte[]{}, 217), endIndex);

        // Each of the three JSON arrays is sent as its toString text only when non-null.
        JSONArray jsa = adReportArrays.reportArray;
        if (jsa != null) {
            String report = jsa.toString();
            values.put(XorStringDecoder.decodeXor(new byte[]{}, 22), report);
        }

        jsa = adReportArrays.positionArray;
        if (jsa != null) {
            String pn = jsa.toString();
            values.put(XorStringDecoder.decodeXor(new byte[]{}, 71), pn);
        }

        jsa = adReportArrays.tagArray;
        if (jsa != null) {
            String tn = jsa.toString();
            values.put(XorStringDecoder.decodeXor(new byte[]{}, 147), tn);
        }

        AdInfo info = new AdInfo(
                AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 180), values),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 114));
        // The request id becomes the record's token.
        info.setToken(item.getRequestId());
        dispatchEvent(info);
    }

    public static void reportAdAsync(final AdItem item, final String subType, final Map<String, String> extras) {
        // A null item sends nothing; otherwise the map is built and sent on a cached AsyncExecutor
        // thread via SafeRunnable.
        if (item == null) {
            return;
        }

        AsyncExecutor.executeCached(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> maps = new HashMap<>(8);
                String ss = StringDecryptor.decodeAndDecrypt(new byte[]{}, 192);
                maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 94), ss);

                // Caller extras are merged after the fixed pair, so a caller entry under the same
                // key replaces it; extras must not be null.
                maps.putAll(extras);
                // The request id fills both the deep link and package name slots, with subType as
                // the pid.
                sendEvent(item.getRequestId(), item.getRequestId(), subType, null, maps);
            }
        });
    }
}
