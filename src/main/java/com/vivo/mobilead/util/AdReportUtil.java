/*
 * Builds ad report events and hands each one to ReportManager. Every report path reads the SDK's
 * report flags from SdkManager and returns at once unless AdJumpHelper.isBitSet accepts that
 * method's bit index. It then fills a fresh string map from its arguments or from an AdItem,
 * passing most values through valueOrDefault. It wraps the map with AdInfo.applyParams into a new
 * AdInfo and calls report. The AdItem-based methods share one shape, while the basic, detailed,
 * full and exit-float methods take plain strings. No state is kept between calls, so the methods
 * can be called in any order and from separate places.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdStatusInfo;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.unified.exitFloat.ExitFloatItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告上报工具类
 */
public class AdReportUtil {
    // 空值按 -10000 上报
    private static String valueOrDefault(String value) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so valueOrDefault(null)
        // and valueOrDefault("") both return "-10000", while " " is kept as is. Text made by
        // String.valueOf from an int is never empty, so a material type of 3 always arrives as
        // "3".
        return TextUtils.isEmpty(value) ? String.valueOf(-10000) : value;
    }

    /**
     * Reports one event about a single AdItem, with the caller's eventId and otherMsg as two extra
     * values. Nothing is sent when flag bit 5 is not accepted or when adItem is null. Every value
     * placed in the map comes either from a decoded constant or from valueOrDefault, so no entry
     * holds null.
     */
    public static void reportAdEventB(AdItem adItem, String eventId, String otherMsg) {
        int reportEvent = SdkManager.getInstance().getReportFlags();
        // The flag check runs before the null check on adItem, so the SdkManager singleton is
        // consulted on every call even when nothing will be reported.
        if(!AdJumpHelper.isBitSet(reportEvent, 5)) return;
        if (adItem == null) return;
        boolean isDownload = AdTypeUtils.isDownloadAd(adItem);
        // The download flag is sent as text: "1" when AdTypeUtils.isDownloadAd says true and "0"
        // otherwise, so this entry never falls back to "-10000".
        String downloadType = String.valueOf(isDownload ? 1 : 0);
        String packageName = DeviceInfo2.getPackageName();
        // A missing config yields "", which valueOrDefault later turns into "-10000". A config
        // whose mark converts to, for example, 2 yields "2".
        String adMark = adItem.getConfig() == null ? "" : String.valueOf(adItem.getConfig().getAdMark());

        final Map<String, String> m = new HashMap();

        // The first entry pairs two decoded constants, so its value does not depend on the ad
        // item.
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 68), StringDecryptor.decodeAndDecrypt(new byte[]{}, 167));

        String text2 = valueOrDefault(adItem.getIconUrl());
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 94), text2);

        String text3 = valueOrDefault(String.valueOf(adItem.getMaterialType()));
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 246), text3);

        String text4 = valueOrDefault(downloadType);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 120), text4);

        String text5 = valueOrDefault(adItem.getTargetUrl());
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 96), text5);

        String text6 = valueOrDefault(eventId);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 170), text6);

        String text7 = valueOrDefault(adMark);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 62), text7);

        String text8 = valueOrDefault(otherMsg);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 68), text8);

        // The material type is written a second time here, under the key decoded in this call. It
        // is recomputed the same way as before, so both entries carry equal text.
        text3 = valueOrDefault(String.valueOf(adItem.getMaterialType()));
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 148), text3);

        // AdInfo.applyParams takes a decoded string together with the finished map, and its result
        // becomes the first constructor argument. All puts must therefore be done before this
        // line, because entries added after it would not reach this call.
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 137), m), StringDecryptor.decodeAndDecrypt(new byte[]{}, 78));
        // The config name goes to setDeepLink and the title goes to setPackageName, each
        // defaulting to "-10000" when null or empty, rather than into the parameter map.
        adInfo.setDeepLink(valueOrDefault(adItem.getConfigName()));
        adInfo.setPackageName(valueOrDefault(adItem.getTitle()));

        // The report is handed off through the ReportManager singleton. This method returns
        // nothing and does no checks afterwards.
        ReportManager.getInstance().report(adInfo);

    }

    /**
     * Follows the same steps as reportAdEventB and uses the same flag bit, 5. It sends no download
     * flag, so the map has one entry fewer, and its keys and wrapper strings come from different
     * decode calls.
     */
    public static void reportAdEventC(AdItem adItem, String eventId, String otherMsg) {
        int reportEvent = SdkManager.getInstance().getReportFlags();
        if(!AdJumpHelper.isBitSet(reportEvent, 5)) return;
        if (adItem == null) return;
        String packageName = DeviceInfo2.getPackageName();
        String adMark = adItem.getConfig() == null ? "" : String.valueOf(adItem.getConfig().getAdMark());

        final Map<String, String> m = new HashMap();
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 142), StringDecryptor.decodeAndDecrypt(new byte[]{}, 229));

        String text2 = valueOrDefault(adItem.getIconUrl());
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 71), text2);

        String text3 = valueOrDefault(String.valueOf(adItem.getMaterialType()));
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 122), text3);

        String text4 = valueOrDefault(adItem.getTargetUrl());
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 159), text4);

        String text5 = valueOrDefault(eventId);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 57), text5);

        String text6 = valueOrDefault(adMark);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 193), text6);

        String text7 = valueOrDefault(otherMsg);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 30), text7);

        String text8 = valueOrDefault(String.valueOf(adItem.getMaterialType()));
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 5), text8);
        // The key decode call used for the target URL above is repeated here for the wrapper
        // string, with the same arguments.
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 159), m), StringDecryptor.decodeAndDecrypt(new byte[]{}, 180));
        adInfo.setDeepLink(valueOrDefault(adItem.getConfigName()));
        adInfo.setPackageName(valueOrDefault(adItem.getTitle()));

        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Uses the same AdItem fields as reportAdEventB, including the download flag. Only this AdItem
     * method is gated on bit index 4, so a flag value that sets bit 5 but not bit 4 still allows
     * the other AdItem reports and suppresses this one.
     */
    public static void reportAdEventD(AdItem adItem, String eventId, String otherMsg) {
        int reportEvent = SdkManager.getInstance().getReportFlags();
        if(!AdJumpHelper.isBitSet(reportEvent, 4)) return;
        if (adItem == null) return;
        boolean isDownload = AdTypeUtils.isDownloadAd(adItem);
        String downloadType = String.valueOf(isDownload ? 1 : 0);
        String packageName = DeviceInfo2.getPackageName();
        String adMark = adItem.getConfig() == null ? "" : String.valueOf(adItem.getConfig().getAdMark());

        final Map<String, String> m = new HashMap();
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 32), StringDecryptor.decodeAndDecrypt(new byte[]{}, 12));

        String text2 = valueOrDefault(adItem.getIconUrl());
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 117), text2);

        String text3 = valueOrDefault(String.valueOf(adItem.getMaterialType()));
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 122), text3);

        String text4 = valueOrDefault(downloadType);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 86), text4);

        String text5 = valueOrDefault(adItem.getTargetUrl());
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 175), text5);

        String text6 = valueOrDefault(eventId);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 134), text6);

        String text7 = valueOrDefault(adMark);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 9), text7);

        String text8 = valueOrDefault(otherMsg);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 103), text8);

        text3 = valueOrDefault(String.valueOf(adItem.getMaterialType()));
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 170), text3);

        // Both the wrapper string and the constructor's second argument come from XorStringDecoder
        // here, whereas most sibling methods mix the two decoders.
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 69), m), XorStringDecoder.decodeXor(new byte[]{}, 195));
        adInfo.setDeepLink(valueOrDefault(adItem.getConfigName()));
        adInfo.setPackageName(valueOrDefault(adItem.getTitle()));

        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Gated on bit 5 like reportAdEventB and sends the same nine AdItem-derived and caller values,
     * each through its own decode calls for keys. The first entry's value also comes from
     * XorStringDecoder.
     */
    public static void reportAdEventE(AdItem adItem, String eventId, String otherMsg) {
        int reportEvent = SdkManager.getInstance().getReportFlags();
        if(!AdJumpHelper.isBitSet(reportEvent, 5)) return;
        if (adItem == null) return;
        boolean isDownload = AdTypeUtils.isDownloadAd(adItem);
        String downloadType = String.valueOf(isDownload ? 1 : 0);
        String packageName = DeviceInfo2.getPackageName();
        String adMark = adItem.getConfig() == null ? "" : String.valueOf(adItem.getConfig().getAdMark());

        final Map<String, String> m = new HashMap();
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 216), XorStringDecoder.decodeXor(new byte[]{}, 122));

        String text2 = valueOrDefault(adItem.getIconUrl());
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 233), text2);

        String text3 = valueOrDefault(String.valueOf(adItem.getMaterialType()));
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 123), text3);

        String text4 = valueOrDefault(downloadType);
        // The download flag's key is decoded by the same call and arguments as the material type's
        // key just above.
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 123), text4);

        String text5 = valueOrDefault(adItem.getTargetUrl());
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 218), text5);

        String text6 = valueOrDefault(eventId);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 13), text6);

        String text7 = valueOrDefault(adMark);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 201), text7);

        String text8 = valueOrDefault(otherMsg);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 86), text8);

        text3 = valueOrDefault(String.valueOf(adItem.getMaterialType()));
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 41), text3);

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 66), m), XorStringDecoder.decodeXor(new byte[]{}, 42));
        adInfo.setDeepLink(valueOrDefault(adItem.getConfigName()));
        adInfo.setPackageName(valueOrDefault(adItem.getTitle()));

        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Sends icon URL, material type, target URL, eventId, ad mark and otherMsg, plus the material
     * type again, without a download flag, under flag bit 5. A null adItem ends the call before
     * any map is built.
     */
    public static void reportAdEventF(AdItem adItem, String eventId, String otherMsg) {
        int reportEvent = SdkManager.getInstance().getReportFlags();
        if(!AdJumpHelper.isBitSet(reportEvent, 5)) return;
        if (adItem == null) return;
        String packageName = DeviceInfo2.getPackageName();
        String adMark = adItem.getConfig() == null ? "" : String.valueOf(adItem.getConfig().getAdMark());

        final Map<String, String> m = new HashMap();
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26), XorStringDecoder.decodeXor(new byte[]{}, 250));

        String text2 = valueOrDefault(adItem.getIconUrl());
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 69), text2);

        String text3 = valueOrDefault(String.valueOf(adItem.getMaterialType()));
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 4), text3);

        String text4 = valueOrDefault(adItem.getTargetUrl());
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124), text4);

        String text5 = valueOrDefault(eventId);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 173), text5);

        String text6 = valueOrDefault(adMark);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 55), text6);

        String text7 = valueOrDefault(otherMsg);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 185), text7);

        // The second material type entry repeats the text computed for the earlier one.
        String text8 = valueOrDefault(String.valueOf(adItem.getMaterialType()));
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 24), text8);

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 0), m), XorStringDecoder.decodeXor(new byte[]{}, 24));
        adInfo.setDeepLink(valueOrDefault(adItem.getConfigName()));
        adInfo.setPackageName(valueOrDefault(adItem.getTitle()));
        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Has the same structure and gating as reportAdEventF and differs only in the decode calls
     * used for keys, the first value and the wrapper. A caller picks between these siblings by the
     * event stream it wants, not by the data, since the inputs are identical.
     */
    public static void reportAdEventG(AdItem adItem, String eventId, String otherMsg) {
        int reportEvent = SdkManager.getInstance().getReportFlags();
        if(!AdJumpHelper.isBitSet(reportEvent, 5)) return;
        if (adItem == null) return;
        String packageName = DeviceInfo2.getPackageName();
        String adMark = adItem.getConfig() == null ? "" : String.valueOf(adItem.getConfig().getAdMark());

        final Map<String, String> m = new HashMap();
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 153), StringDecryptor.decodeAndDecrypt(new byte[]{}, 103));

        String text2 = valueOrDefault(adItem.getIconUrl());
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130), text2);

        String text3 = valueOrDefault(String.valueOf(adItem.getMaterialType()));
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 155), text3);

        String text4 = valueOrDefault(adItem.getTargetUrl());
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 253), text4);

        String text5 = valueOrDefault(eventId);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 245), text5);

        String text6 = valueOrDefault(adMark);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 166), text6);

        String text7 = valueOrDefault(otherMsg);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 219), text7);

        String text8 = valueOrDefault(String.valueOf(adItem.getMaterialType()));
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 184), text8);

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 202), m), XorStringDecoder.decodeXor(new byte[]{}, 30));
        adInfo.setDeepLink(valueOrDefault(adItem.getConfigName()));
        adInfo.setPackageName(valueOrDefault(adItem.getTitle()));
        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Delegates with an empty cachedStamp.
     */
    public static void reportBasicEventShort(String packageName, String sessionId, String action_type, String timestamp, String adId, String req_id) {
        reportBasicEvent(packageName, sessionId, action_type, timestamp, adId, req_id, "");
    }

    /**
     * Reports a plain event from caller strings, gated on bit index 1. sessionId is accepted but
     * not placed in the map or on the AdInfo. packageName is attached with setPackageName, and no
     * deep link is set.
     */
    public static void reportBasicEvent(String packageName, String sessionId, String action_type, String timestamp, String adId, String req_id, String cachedStamp) {
        int reportEvent = SdkManager.getInstance().getReportFlags();
        if(!AdJumpHelper.isBitSet(reportEvent, 1)) return;

        final Map<String, String> m = new HashMap();
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 19), StringDecryptor.decodeAndDecrypt(new byte[]{}, 95));

        String text2 = valueOrDefault(action_type);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 198), text2);

        String text3 = valueOrDefault(timestamp);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 154), text3);

        String text4 = valueOrDefault(adId);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 67), text4);

        String text5 = valueOrDefault(req_id);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 71), text5);

        // Unlike the other values, cachedStamp is not passed through valueOrDefault. A "" from
        // reportBasicEventShort is therefore sent as "", a null is sent as the text "null", and
        // any other stamp is sent unchanged.
        String text6 = String.valueOf(cachedStamp);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 58), text6);

        // The map holds six entries at this point: one constant entry and five values from the
        // arguments.
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 146), m), XorStringDecoder.decodeXor(new byte[]{}, 244));
        adInfo.setPackageName(valueOrDefault(packageName));

        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Delegates with cachedStamp set to "". Because reportDetailedEvent sends that through
     * valueOrDefault, the short form reports "-10000" for it.
     */
    public static void reportDetailedEventShort(String packageName, String sessionId, String position_id, String adId, String deeplink, String action_type, String timestamp, String req_id, String imeiOrOaid, String imei) {
        reportDetailedEvent(packageName, sessionId, position_id, adId, deeplink, action_type, timestamp, req_id, imeiOrOaid, imei, "");
    }

    /**
     * Reports an event carrying position, ad, action, time, request and two device identifier
     * values, gated on bit index 2. The deeplink and packageName arguments are set on the AdInfo
     * rather than put in the map. sessionId is not used.
     */
    public static void reportDetailedEvent(String packageName, String sessionId, String position_id, String adId, String deeplink, String action_type, String timestamp, String req_id, String imeiOrOaid, String imei, String cachedStamp) {
        int reportEvent = SdkManager.getInstance().getReportFlags();
        if(!AdJumpHelper.isBitSet(reportEvent, 2)) return;
        final Map<String, String> m = new HashMap();
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 16), XorStringDecoder.decodeXor(new byte[]{}, 151));

        String text2 = valueOrDefault(position_id);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 190), text2);

        String text3 = valueOrDefault(adId);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 208), text3);

        String text4 = valueOrDefault(action_type);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 90), text4);

        String text5 = valueOrDefault(timestamp);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65), text5);

        String text6 = valueOrDefault(req_id);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 42), text6);

        // Both identifier arguments follow the same default rule, so a caller with no identifier
        // can pass null or "" and "-10000" is sent.
        String text7 = valueOrDefault(imeiOrOaid);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 243), text7);

        String text8 = valueOrDefault(imei);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 223), text8);

        // Here cachedStamp goes through valueOrDefault, so an empty stamp becomes "-10000". The
        // same input gives "" in reportBasicEvent.
        String text9 = valueOrDefault(cachedStamp);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 162), text9);

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 40), m), XorStringDecoder.decodeXor(new byte[]{}, 117));
        adInfo.setDeepLink(valueOrDefault(deeplink));
        adInfo.setPackageName(valueOrDefault(packageName));

        ReportManager.getInstance().report(adInfo);
    }


    /**
     * Gated on bit index 3, the same bit as reportExitFloatList. It adds vendor_id, source_id and
     * adRequestTime to the detailed set, but carries no device identifiers. Ten values reach the
     * map, nine from arguments and one constant, while deeplink and packageName go onto the
     * AdInfo.
     */
    public static void reportFullEvent(String vendor_id, String packageName, String sessionId, String position_id, String adId, String deeplink, String action_type, String timestamp, String req_id, String source_id, String adRequestTime, String cachedStamp) {
        int reportEvent = SdkManager.getInstance().getReportFlags();
        if(!AdJumpHelper.isBitSet(reportEvent, 3)) return;
        final Map<String, String> m = new HashMap();
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 181), XorStringDecoder.decodeXor(new byte[]{}, 2));

        String text2 = valueOrDefault(vendor_id);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2), text2);

        String text3 = valueOrDefault(position_id);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 233), text3);

        String text4 = valueOrDefault(adId);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 116), text4);

        String text5 = valueOrDefault(action_type);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 230), text5);

        String text6 = valueOrDefault(timestamp);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 123), text6);

        String text7 = valueOrDefault(req_id);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), text7);

        String text8 = valueOrDefault(source_id);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 117), text8);

        // adRequestTime is sent as given, with no parsing, so its format is the caller's
        // responsibility. Only null or "" is replaced, by "-10000".
        String text9 = valueOrDefault(adRequestTime);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 59), text9);

        String text10 = valueOrDefault(cachedStamp);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 39), text10);


        // The map must be complete here, for the same reason as in the AdItem methods: it is
        // consumed by applyParams when the AdInfo is created.
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), m), XorStringDecoder.decodeXor(new byte[]{}, 8));
        adInfo.setDeepLink(valueOrDefault(deeplink));
        adInfo.setPackageName(valueOrDefault(packageName));

        ReportManager.getInstance().report(adInfo);
    }

    /**
     * 退出浮层
     */
    public static void reportExitFloatList(List<ExitFloatItem> dataList, String packageName, String sessionId, String action_type, String timestamp, String adId, String position_id, String req_id, String cachedStamp) {
        // Shares bit index 3 with reportFullEvent, so one flag turns both reports on or off
        // together.
        int reportEvent = SdkManager.getInstance().getReportFlags();
        if(!AdJumpHelper.isBitSet(reportEvent, 3)) return;
        JSONArray typeArray = new JSONArray();

        // A null or empty list skips the loop, leaving typeArray empty. Its toString() is "[]",
        // which is not empty, so the report then carries "[]" rather than "-10000".
        if (dataList != null && dataList.size() > 0) {
            for (ExitFloatItem exitFloatItem : dataList){
                // Null list entries and entries without an AdItem are skipped without adding
                // anything to the array, so the array can be shorter than dataList.
                if(exitFloatItem == null) continue;
                AdItem adItem = exitFloatItem.getAdItem();
                if(adItem == null) continue;
                JSONObject typeObject = new JSONObject();

                // The icon URL, config name and target URL are added only when non-empty, so an
                // item may lack these keys entirely instead of carrying "-10000".
                if (!TextUtils.isEmpty(adItem.getIconUrl())) {
                    JsonUtils.putJsonString(typeObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 111), adItem.getIconUrl());
                }

                if (!TextUtils.isEmpty(adItem.getConfigName())) {
                    JsonUtils.putJsonString(typeObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 17), adItem.getConfigName());
                }

                // The material type is always written, since String.valueOf of an int is never
                // empty.
                JsonUtils.putJsonString(typeObject, XorStringDecoder.decodeXor(new byte[]{}, 116), String.valueOf(adItem.getMaterialType()));

                if (!TextUtils.isEmpty(adItem.getTargetUrl())) {
                    JsonUtils.putJsonString(typeObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 141), adItem.getTargetUrl());
                }
                AdStatusInfo adStatusInfo = adItem.getInteractInfo();
                // The flag is 1 only when interact info exists and its status code equals 1. A
                // null AdStatusInfo or any other code, such as 2, gives 0.
                int deepLinkType = adStatusInfo != null && 1 == adStatusInfo.getStatusCode() ? 1 : 0;
                JsonUtils.putJsonString(typeObject, XorStringDecoder.decodeXor(new byte[]{}, 66), String.valueOf(deepLinkType));

                // Only objects that ended up with at least one entry are appended, so the array
                // order follows the list order of the kept items.
                if(typeObject.length() > 0) {
                    typeArray.put(typeObject);
                }
            }
        }

        final Map<String, String> m = new HashMap();
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 124), XorStringDecoder.decodeXor(new byte[]{}, 42));

        String text2 = valueOrDefault(action_type);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49), text2);

        String text3 = valueOrDefault(timestamp);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 217), text3);

        String text4 = valueOrDefault(adId);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 19), text4);

        String text5 = valueOrDefault(position_id);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 178), text5);

        String text6 = valueOrDefault(req_id);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 139), text6);

        String text7 = valueOrDefault(cachedStamp);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 139), text7);

        // The whole array is serialized into a single string value, so per-item details travel
        // inside one map entry.
        String text8 = valueOrDefault(typeArray.toString());
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), text8);

        // Only the package name is set on the AdInfo here; no deep link is attached, and sessionId
        // is not used.
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 174), m), XorStringDecoder.decodeXor(new byte[]{}, 5));
        adInfo.setPackageName(valueOrDefault(packageName));
        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Sends the same AdItem-derived values as reportAdEventB, including the download flag and the
     * repeated material type, under flag bit 5. Its own decode calls supply the keys, the constant
     * entry and the AdInfo strings.
     */
    public static void reportAdModelEvent(AdItem adItem, String eventId, String otherMsg) {
        int reportEvent = SdkManager.getInstance().getReportFlags();
        if(!AdJumpHelper.isBitSet(reportEvent, 5)) return;
        if (adItem == null) return;
        boolean isDownload = AdTypeUtils.isDownloadAd(adItem);
        String downloadType = String.valueOf(isDownload ? 1 : 0);
        String packageName = DeviceInfo2.getPackageName();
        String adMark = adItem.getConfig() == null ? "" : String.valueOf(adItem.getConfig().getAdMark());

        final Map<String, String> m = new HashMap();
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 113), XorStringDecoder.decodeXor(new byte[]{}, 8));

        String text2 = valueOrDefault(adItem.getIconUrl());
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 123), text2);

        String text3 = valueOrDefault(String.valueOf(adItem.getMaterialType()));
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 225), text3);

        String text4 = valueOrDefault(downloadType);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 96), text4);

        String text5 = valueOrDefault(adItem.getTargetUrl());
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 193), text5);

        String text6 = valueOrDefault(eventId);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 5), text6);

        String text7 = valueOrDefault(adMark);
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 109), text7);

        String text8 = valueOrDefault(otherMsg);
        m.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 45), text8);

        text3 = valueOrDefault(String.valueOf(adItem.getMaterialType()));
        m.put(XorStringDecoder.decodeXor(new byte[]{}, 218), text3);

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 165), m), StringDecryptor.decodeAndDecrypt(new byte[]{}, 18));
        adInfo.setDeepLink(valueOrDefault(adItem.getConfigName()));
        adInfo.setPackageName(valueOrDefault(adItem.getTitle()));

        ReportManager.getInstance().report(adInfo);
    }
}
