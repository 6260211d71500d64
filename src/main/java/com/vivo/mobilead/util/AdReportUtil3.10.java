package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdStatusInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache.KeyValueJson;
import com.vivo.mobilead.manager.SdkManager2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdReportUtil3 {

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
            retryNum = adItem.getRetryNum();
            JSONObject dataObj = new JSONObject();
            if (!TextUtils.isEmpty(adItem.getAdId())) {
                String adId = adItem.getAdId();
                JsonUtils.putJsonString(dataObj, XorStringDecoder.decode(new byte[]{}, 141), adId);
            }
            if (adItem.getMaxShowCount() != 0) {
                String maxShowCount = String.valueOf(adItem.getMaxShowCount());
                JsonUtils.putJsonString(dataObj, XorStringDecoder.decode(new byte[]{}, 138), maxShowCount);
            }
            AppInfo appInfo = adItem.getAppInfo();
            AdDetailInfo adDetailInfo = adItem.getAdDetailInfo();
            String appName = "";
            if (appInfo != null) {
                appName = appInfo.getName();
            }
            if (adDetailInfo != null) {
                appName = adDetailInfo.getName();
            }
            if (!TextUtils.isEmpty(appName)) {
                JsonUtils.putJsonString(dataObj,
                        XorStringDecoder.decode(new byte[]{}, 178), appName);
            }
            if (!TextUtils.isEmpty(adItem.getIconUrl())) {
                String iconUrl = adItem.getIconUrl();
                JsonUtils.putJsonString(dataObj, XorStringDecoder.decode(new byte[]{}, 45), iconUrl);
            }
            String appPackageStatusStr = String.valueOf(AppStatusUtils.getAppStatus(adItem));
            JsonUtils.putJsonString(dataObj, XorStringDecoder.decode(new byte[]{}, 8), appPackageStatusStr);
            AdItem2 adItem2 = adItem.getExtraItem();
            if (adItem2 != null && adItem2.isEnabled()) {
                String inline = Base64.encodeToString(adItem2.getContent().getBytes(), 2);
                JsonUtils.putJsonString(dataObj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 29), inline);
            }
            AdConfig adConfig = adItem.getAdConfig();
            if (adConfig != null) {
                String a = String.valueOf(adConfig.getRenderType());
                JsonUtils.putJsonString(dataObj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 57), a);
                String b = String.valueOf(adConfig.getRenderStyle());
                JsonUtils.putJsonString(dataObj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 17), b);
            }

            if (dataObj.length() > 0) {
                dataArray.put(dataObj);
            }
            extraParams = getExtraParams(adItem);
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
        String fetchTimestamp = String.valueOf(System.currentTimeMillis() - getRequestTime(datetime));
        argus.put(XorStringDecoder.decode(new byte[]{}, 218), fetchTimestamp);
        String reportType = String.valueOf(getReportType(token));
        argus.put(XorStringDecoder.decode(new byte[]{}, 106), reportType);
        String fetchSource = String.valueOf(!adItems.isEmpty() && adItems.get(0).getAdConfig() != null ? adItems.get(0).getAdConfig().getFetchSource() : 0);
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176), fetchSource);
        if (extraParams != null) {
            argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 90), extraParams[0]);
            argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118), extraParams[1]);
        }
        KeyValueJson tokenJson = new KeyValueJson();
        tokenJson.setEventType(XorStringDecoder.decode(new byte[]{}, 98));
        tokenJson.setCode(String.valueOf(-99));
        tokenJson.setStatus(String.valueOf(1));
        tokenJson.setMessage("");
        sendEvent(datetime, sid, traceId, tokenJson.toJson(), argus);
    }

    public static int getMaterialType(AdItem adItem) {
        int imgNumMaxLen = 1;
        if (adItem == null) {
            return imgNumMaxLen;
        }
        AdConfig adConfig = adItem.getAdConfig();
        if (adConfig == null) {
            return imgNumMaxLen;
        } else {
            int materialType = adConfig.getMaterialType();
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

    public static void reportAdError(AdError adError, String sid, String traceId, String token, int index, int suc, int fail, int realReportMode, int realReportSize, int realReportMinLen, boolean baseReportMode) {
        Map<String, String> argus = new HashMap<>();
        argus.put(XorStringDecoder.decode(new byte[]{}, 62), StringDecryptor.decodeAndDecrypt(new byte[]{}, 223));
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 245), token);
        argus.put(XorStringDecoder.decode(new byte[]{}, 50), String.valueOf(fail));
        argus.put(XorStringDecoder.decode(new byte[]{}, 119), String.valueOf(2));
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135), adError.getADID());
        argus.put(XorStringDecoder.decode(new byte[]{}, 242), adError.getToken());
        argus.put(XorStringDecoder.decode(new byte[]{}, 211), adError.getMaterialsIDs());
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 47), String.valueOf(suc));
        argus.put(XorStringDecoder.decode(new byte[]{}, 189), String.valueOf(adError.getErrorCode()));
        argus.put(XorStringDecoder.decode(new byte[]{}, 172), String.valueOf(realReportMode));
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
        String delay = String.valueOf(System.currentTimeMillis() - getRequestTime(adError.getRequestId()));
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 172), delay);
        String reportType = String.valueOf(getReportType(token));
        argus.put(XorStringDecoder.decode(new byte[]{}, 97), reportType);
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 138), XorStringDecoder.decode(new byte[]{}, 180));
        KeyValueJson errorTokenJson = new KeyValueJson();
        errorTokenJson.setEventType(XorStringDecoder.decode(new byte[]{}, 245));
        errorTokenJson.setCode(String.valueOf(-99));
        errorTokenJson.setStatus(XorStringDecoder.decode(new byte[]{}, 182));
        errorTokenJson.setMessage(adError.getErrorMsg());
        sendEvent(adError.getRequestId(), sid, traceId, errorTokenJson.toJson(), argus);
    }

    public static void reportStatus(int status) {
        Map<String, String> argus = new HashMap<>();
        argus.put(XorStringDecoder.decode(new byte[]{}, 215), StringDecryptor.decodeAndDecrypt(new byte[]{}, 190));
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 159), String.valueOf(status));
        sendEvent(null, null, null, null, argus);
    }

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
                argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), adItem.getAdId());
                argus.put(XorStringDecoder.decode(new byte[]{}, 54), adItem.getIconUrl());
                argus.put(XorStringDecoder.decode(new byte[]{}, 141), String.valueOf(adItem.getAdSource() == null ? -1 : adItem.getAdSource().getType()));
                if (adItem.getAdDetailInfo() != null) {
                    argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 41), adItem.getAdDetailInfo().getName());
                    argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 222), String.valueOf(btn));
                    argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 240), String.valueOf(extra));
                } else if (adItem.getAppInfo() != null) {
                    argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 182), adItem.getAppInfo().getName());
                }
                if (!SystemUtils.isVivoPhone() && adItem.getPackageInfo() != null && !TextUtils.isEmpty(adItem.getPackageInfo().getPackageName())) {
                    argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), String.valueOf(PackageUtils.isPackageInstalled(SdkManager2.getInstance().getContext(), adItem.getPackageInfo().getPackageName())));
                }
                argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 81), String.valueOf(w));
                argus.put(XorStringDecoder.decode(new byte[]{}, 107), String.valueOf(adItem.getMaxShowCount()));
                AdStatusInfo adStatusInfo = adItem.getAdStatusInfo();
                if (1 == w) {
                    String adStatus = adStatusInfo != null ? adStatusInfo.getStatus() : "";
                    argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32), adStatus);
                    argus.put(XorStringDecoder.decode(new byte[]{}, 195), ox);
                    argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 150), String.valueOf(h));
                }
                AdReportUtil3.sendReport(adItem.getRequestId(), adItem.getPositionId(), ecpm, null, argus);
            }
        });
    }

    public static void reportAdShow(AdItem adItem, int reportMode, String token, int w, int h, String sid) {
        if (adItem == null) {
            return;
        }
        Map<String, String> argus = new HashMap<>();
        argus.put(XorStringDecoder.decode(new byte[]{}, 11), StringDecryptor.decodeAndDecrypt(new byte[]{}, 40));
        argus.put(XorStringDecoder.decode(new byte[]{}, 21), sid);
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 22), adItem.getAdId());
        argus.put(XorStringDecoder.decode(new byte[]{}, 175), adItem.getIconUrl());
        argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 87), String.valueOf(adItem.getAdSource() == null ? -1 : adItem.getAdSource().getType()));
        if (adItem.getAdDetailInfo() != null) {
            argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 113), adItem.getAdDetailInfo().getName());
            argus.put(XorStringDecoder.decode(new byte[]{}, 148), String.valueOf(w));
            argus.put(XorStringDecoder.decode(new byte[]{}, 111), String.valueOf(h));
        } else if (adItem.getAppInfo() != null) {
            argus.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 53), adItem.getAppInfo().getName());
        }
        argus.put(XorStringDecoder.decode(new byte[]{}, 106), String.valueOf(reportMode));
        argus.put(XorStringDecoder.decode(new byte[]{}, 24), String.valueOf(adItem.getMaxShowCount()));
        sendEvent(adItem.getRequestId(), adItem.getPositionId(), token, null, argus);
    }
}
