package com.vivo.mobilead.util;

import appinfo.AppInfoProvider;
import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdDescriptor;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.parser.BaseParser.AdSettings;

import java.util.HashMap;
import java.util.Map;

// Builds ad report event parameters and passes them on to be sent.
public class AdReportUtil3 {

    public static void reportEvent(String eventName, String adId, String adToken, String adInfo, int clickType, String clickUrl, boolean isThirdPart, String extra) {
        Map<String, String> map = new HashMap();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184), XorStringDecoder.decodeXor(new byte[]{}, 247));
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 67), eventName);
        if (isThirdPart) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 84), adId);
        } else {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 15), adId);
        }
        if (extra != null) {
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 200), extra);
        }
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 193), clickUrl);
        String timeMillis = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adToken));
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 3), timeMillis);
        String sessionId = String.valueOf(SdkManager2.getInstance().getSessionId());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 200), sessionId);
        String clickTypeStr = String.valueOf(clickType);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 248), clickTypeStr);
        sendEvent(adToken, adInfo, null, null, map);
    }

    public static void reportAppInfo2(String appPackage, int state) {
        reportAppDetail(appPackage, state, 2);
    }

    public static void reportAppDetail(String appPackage, int state, int appinfoType) {
        try {
            Map<String, String> map = new HashMap();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 29), StringDecryptor.decodeAndDecrypt(new byte[]{}, 45));
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 241), appPackage);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 5), AppInfoProvider.getInstance().getAppInfo(appinfoType).getAppId());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 78), String.valueOf(state));
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 203), AppInfoProvider.getInstance().getAppInfo(appinfoType).getPackageName());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 201), AppInfoProvider.getInstance().getAppInfo(appinfoType).getVersionName());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 211), AppInfoProvider.getInstance().getAppInfo(appinfoType).getVersionCode());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 124), String.valueOf(appinfoType));
            dispatchEvent(new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14), map), XorStringDecoder.decodeXor(new byte[]{}, 210)));
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    public static void reportEventWithCode(String adInfo, String adId, String adTag, int clickType, String clickUrl, String adToken, String eventName, String ext, String extraParams, boolean isFloat) {
        reportAdEvent(adInfo, adId, adTag, String.valueOf(clickType), clickUrl, adToken, eventName, ext, extraParams, -999, 1, isFloat);
    }

    public static void reportAdEvent(String adInfo, String adId, String adTag, String clickType, String clickUrl, String adToken, String eventName, String ext, String extraParams, int pageIndex, int adType, boolean isFloat) {
        Map<String, String> map = new HashMap();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75), XorStringDecoder.decodeXor(new byte[]{}, 115));
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 206), adInfo);
        if (isFloat) {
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
        String timeMillis = String.valueOf(System.currentTimeMillis() - parseTimeMillis(ext));
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176), timeMillis);
        String timeUnit = String.valueOf(toTimeUnitMillis(adInfo));
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 247), timeUnit);
        String adTypeStr = String.valueOf(adType);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 162), adTypeStr);
        sendEvent(ext, eventName, null, null, map);
    }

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
        if (model.getExtInfo() != null) {
            packageName = model.getExtInfo().getValue();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 78), packageName);
        } else if (model.getBidInfo() != null) {
            packageName = model.getBidInfo().getBidToken();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 149), packageName);
        }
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
        AdInfo info = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 172), map), XorStringDecoder.decodeXor(new byte[]{}, 247));
        info.setPackageName(model.getTitle());
        info.setDeepLink(model.getConfigName());
        info.setReportUrl(model.getPageType());
        dispatchEvent(info);
    }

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
        if (model.getExtInfo() != null) {
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 252), model.getExtInfo().getValue());
        }
        sendEvent(eventId, configName, null, null, map);
    }

    // Reads the leading number of the given value; -1 when absent or not a number.
    public static long parseTimeMillis(String configName) {
        if (TextUtils.isEmpty(configName)) {
            return -1;
        }
        String[] split = configName.split(XorStringDecoder.decodeXor(new byte[]{}, 150));
        if (split == null || split.length <= 0 || TextUtils.isEmpty(split[0])) {
            return -1;
        }
        try {
            return Long.parseLong(split[0]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static void reportAdDetail(AdItem model, AdRequestInfo adRequestInfo) {
        if (model == null) {
            return;
        }
        Map<String, String> map = new HashMap();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 26), StringDecryptor.decodeAndDecrypt(new byte[]{}, 106));
        String adUrl = model.getTargetUrl();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 162), adUrl);
        if (model.getExtInfo() != null) {
            adUrl = model.getExtInfo().getValue();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 255), adUrl);
        } else if (model.getBidInfo() != null) {
            adUrl = model.getBidInfo().getBidToken();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 43), adUrl);
        }
        adUrl = model.getIconUrl();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 76), adUrl);
        String state = String.valueOf(model.getState() == null ? -1 : model.getState().getType());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), state);
        String maxShowCount = String.valueOf(model.getMaxShowCount());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 93), maxShowCount);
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
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 67), adRequestInfo.autoPlay ? String.valueOf(2) : String.valueOf(1));
            requestType = String.valueOf(adRequestInfo.retryCount);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 231), requestType);
            requestType = String.valueOf(adRequestInfo.flag);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 166), requestType);
            requestType = adRequestInfo.posId;
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), requestType);
            backupId = adRequestInfo.extraParams;
            requestType = adRequestInfo.backupId;
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 28), requestType);
            MobileAdUtils.putReportParams(adRequestInfo, map, model.getSpace());
        }
        if (model.getDownloadInfo() != null) {
            String richText = model.getDownloadInfo().getRichText();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 157), richText);
        }
        String versionNumber = String.valueOf(AdSettings.version);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124), versionNumber);
        String delay = String.valueOf(model.getDelay());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189), delay);
        if (model.getSourceType() == 2) {
            String gapdTitle = model.isReported() ? String.valueOf(2) : String.valueOf(1);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 76), gapdTitle);
            if (model.isReported()) {
                AdItem2 gapd = model.getPrimary();
                if (gapd != null && gapd.canRender()) {
                    String title = Base64.encodeToString(gapd.getTitle().getBytes(), 2);
                    map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 125), title);
                }
            }
        }
        if (!(model.getDownloadInfo() == null || TextUtils.isEmpty(model.getDownloadInfo().getSummary()))) {
            String dspState = String.valueOf(model.getDspState());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 37), dspState);
        }
        // layout codes 1 and 2 are reported shifted by one, anything else as 1
        int type = 1;
        if (!(model.getSpace() == null || model.getSpace().getTypeInfo() == null)) {
            type = model.getSpace().getTypeInfo().getCode();
            if (type == 1 || type == 2) {
                type++;
            } else {
                type = 1;
            }
        }
        String layout = String.valueOf(type);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 168), layout);
        layout = String.valueOf(System.currentTimeMillis() - parseTimeMillis(model.getConfigName()));
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 98), layout);
        AdViewHelper.putAdInfo(model, map);
        AdInfoUtils.putAdExtras(model, map);
        EventReporter.reportParams(map);
        sendEvent(model.getConfigName(), model.getTitle(), backupId, null, map);
    }
}
