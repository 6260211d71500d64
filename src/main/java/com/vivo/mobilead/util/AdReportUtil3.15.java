package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.storage.AdCacheManager;
import com.vivo.mobilead.storagemodel.AdCacheEntry;
import com.vivo.mobilead.manager.SdkManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdReportUtil3 {

    public static void reportAdDetail(AdItem adInfo,
                                      String id,
                                      String reportFlow,
                                      int sourceFrom,
                                      int errorCode,
                                      int errorIndex,
                                      String reportUrl,
                                      Map<String, String> extraValues) {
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
        String str = String.valueOf(adInfo.getConfig() == null ? -1 : adInfo.getConfig().getId());
        map1.put(XorStringDecoder.decode(new byte[]{}, 231), str);
        String delay = String.valueOf(adInfo.getDelay());
        map1.put(StringDecryptor.decode(new byte[]{}, 125), delay);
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
            String packageName = adInfo.getExtInfo().getPackageName();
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
        sendEvent("", "", "", null, map);
    }

    public static void reportAdResult(AdItem adInfo,
                                      String reportFlow,
                                      String reportUrl,
                                      String id,
                                      long delta,
                                      String uid) {
        if (adInfo == null) {
            return;
        }
        Map<String, String> paramValues = new HashMap<>();
        if (!TextUtils.isEmpty(uid)) {
            AdCacheEntry entry = AdCacheManager.getInstance().getEntry(uid);
            if (entry != null) {
                boolean qpEnable = SdkManager.getInstance().isCacheEnabled()
                        && !TextUtils.isEmpty(AdCacheManager.getInstance().getCachedData(uid));
                int qpState = qpEnable ? 1 : 0;
                String qpStateStr = String.valueOf(qpState);
                paramValues.put(StringDecryptor.decode(new byte[]{}, 199), qpStateStr);
                String cacheDur = String.valueOf(entry.cacheDuration);
                paramValues.put(XorStringDecoder.decode(new byte[]{}, 146), cacheDur);
                String lastDur = String.valueOf(entry.lastDuration);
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
        String packageName = adInfo.getExtInfo() != null ? adInfo.getExtInfo().getPackageName() : "";
        paramValues.put(StringDecryptor.decode(new byte[]{}, 4), packageName);
        String maxShowCount = String.valueOf(adInfo.getMaxShowCount());
        paramValues.put(XorStringDecoder.decode(new byte[]{}, 188), maxShowCount);
        paramValues.put(StringDecryptor.decode(new byte[]{}, 20), id);
        String str = String.valueOf(adInfo.getConfig() == null ? -1 : adInfo.getConfig().getId());
        paramValues.put(XorStringDecoder.decode(new byte[]{}, 98), str);

        String reportStr = AdInfo.applyParams(StringDecryptor.decode(new byte[]{}, 184), paramValues);
        AdInfo adReportInfo = new AdInfo(reportStr, XorStringDecoder.decode(new byte[]{}, 252));
        adReportInfo.setPackageName(adInfo.getTitle());
        adReportInfo.setDeepLink(adInfo.getConfigName());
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
        if (adInfo == null) {
            return;
        }
        Map<String, String> paramValues = new HashMap<>();
        if (playRecords != null && playRecords.size() > 0) {
            long recordSumN = 0;
            for (Long d : playRecords) {
                recordSumN += d;
            }
            final String recordSumNStr = String.valueOf(recordSumN);
            paramValues.put(StringDecryptor.decode(new byte[]{}, 4), recordSumNStr);
            final String recordSizeNStr = String.valueOf(playRecords.size());
            paramValues.put(StringDecryptor.decode(new byte[]{}, 149), recordSizeNStr);
        }

        if (adInfo.getSourceType() == 9 && adInfo.getExtInfo() != null && !TextUtils.isEmpty(adInfo.getExtInfo().getUid())) {
            String uid = adInfo.getExtInfo().getUid();
            AdCacheEntry entry = AdCacheManager.getInstance().getEntry(uid);
            if (entry != null) {
                boolean qpEnable = SdkManager.getInstance().isCacheEnabled()
                        && !TextUtils.isEmpty(AdCacheManager.getInstance().getCachedData(uid));
                int qpState = qpEnable ? 1 : 0;
                String qpStateStr = String.valueOf(qpState);
                paramValues.put(XorStringDecoder.decode(new byte[]{}, 152), qpStateStr);
                String cacheDur = String.valueOf(entry.cacheDuration);
                paramValues.put(XorStringDecoder.decode(new byte[]{}, 97), cacheDur);
                String lastDur = String.valueOf(entry.lastDuration);
                paramValues.put(StringDecryptor.decode(new byte[]{}, 207), lastDur);
                String traceId = entry.traceId;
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

        if (duration > 0) {
            String durationStr = String.valueOf(duration);
            paramValues.put(XorStringDecoder.decode(new byte[]{}, 15), durationStr);
        }

        String str = String.valueOf(adInfo.getConfig() == null ? -1 : adInfo.getConfig().getId());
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
        if (!adInfo.isLoaded()) {
            String endTime = String.valueOf(adInfo.getEndTime());
            map.put(StringDecryptor.decode(new byte[]{}, 232), endTime);
            String reqTimeStr = String.valueOf(currentTimeMillis - ts);
            map.put(StringDecryptor.decode(new byte[]{}, 162), reqTimeStr);

        }

        String pastTimeStr = String.valueOf(currentTimeMillis - parseTimeMillis(eventTag));
        map.put(XorStringDecoder.decode(new byte[]{}, 219), pastTimeStr);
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
}
