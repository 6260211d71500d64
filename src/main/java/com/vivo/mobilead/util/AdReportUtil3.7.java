package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMarkInfo3;
import com.vivo.ad.model.AdStatusInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache.PageCacheDatabase;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class AdReportUtil3 {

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
        if (reportType == 0) {
            params.put(XorStringDecoder.decode(new byte[]{}, 253), suuid);
            params.put(XorStringDecoder.decode(new byte[]{}, 141), String.valueOf(adCount));
        }
        AdMarkInfo3 markInfo = adItem.getShakeConfig();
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

    private static void dispatchEvent(AdInfo adInfo) {
        if (adInfo != null) {
            PageCacheDatabase.getInstance().insert(adInfo);
            ReportManager.getInstance().report(adInfo);
        }
    }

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
            if (adItem.isPreloadEnabled()) {
                buleFlag = String.valueOf((System.currentTimeMillis() - adItem.getDuration()));
            } else {
                buleFlag = String.valueOf(adConfig.getSplashType());
            }
            params.put(StringDecryptor.decode(new byte[]{}, 126), buleFlag);
        }

        EventReporter.appendCommonParams(params);

        // replaces the value put under the same key at the start
        String adPosType  = String.valueOf(MobileAdUtils.mapAdTypeCode(adType));
        params.put(XorStringDecoder.decode(new byte[]{}, 216), adPosType);

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decode(new byte[]{}, 123), params),
                XorStringDecoder.decode(new byte[]{}, 10));
        adInfo.setReportUrl(url);
        dispatchEvent(adInfo);
    }

    public static void reportEvent(String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decode(new byte[]{}, 229), StringDecryptor.decode(new byte[]{}, 146));
        params.put(StringDecryptor.decode(new byte[]{}, 127), XorStringDecoder.decode(new byte[]{}, 39));
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decode(new byte[]{}, 97), params), XorStringDecoder.decode(new byte[]{}, 183));
        adInfo.setPid(type);
        adInfo.setReportUrl(StringDecryptor.decode(new byte[]{}, 175));
        dispatchEvent(adInfo);
    }

    private static void sendEvent(String deepLink, String pkgName, String cType, JSONObject appInfoJson, Map<String, String> params) {
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(
                XorStringDecoder.decode(new byte[]{}, 159), params), StringDecryptor.decode(new byte[]{}, 224));
        adInfo.setDeepLink(deepLink);
        adInfo.setPid(cType);
        adInfo.setPackageName(pkgName);
        if (params != null) {
            adInfo.setReportUrl(params.get(StringDecryptor.decode(new byte[]{}, 81)));
        }
        if (appInfoJson != null) {
            adInfo.setAppName(appInfoJson.toString());
        }
        PageCacheDatabase.getInstance().insert(adInfo);
        ReportManager.getInstance().report(adInfo);
    }

    public static void reportAdShow(AdItem adItem, String pid, String reportUrl, String position, String button) {
        if (adItem == null) {
            return;
        }

        int is_app = 0;

        AdStatusInfo statusInfo = adItem.getInteractInfo();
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
        adInfo.setReportUrl(adItem.getPageType());
        dispatchEvent(adInfo);
    }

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

        params.put(XorStringDecoder.decode(new byte[]{}, 241), String.valueOf(adItem.getConfig().getRetryLimit()));

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decode(new byte[]{}, 69), params), XorStringDecoder.decode(new byte[]{}, 247));

        adInfo.setDeepLink(adItem.getConfigName());
        adInfo.setPid(pid);
        adInfo.setPackageName(adItem.getTitle());
        PageCacheDatabase.getInstance().insert(adInfo);
        ReportManager.getInstance().report(adInfo);
    }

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
                if(isSplashThirdUnionEnabled){
                    params.put(XorStringDecoder.decode(new byte[]{}, 110), String.valueOf(badAdCount));
                }else{
                    params.put(XorStringDecoder.decode(new byte[]{}, 43), String.valueOf(badAdCount));
                }
                params.put(XorStringDecoder.decode(new byte[]{}, 10), String.valueOf(adSize));

                // a failure skips the remaining device values
                try {
                    params.put(XorStringDecoder.decode(new byte[]{}, 183), DeviceInfoProvider.getInstance().getRawImei());
                    params.put(XorStringDecoder.decode(new byte[]{}, 30), DeviceInfoProvider.getInstance().getRawOaid());
                    params.put(StringDecryptor.decode(new byte[]{}, 117), DeviceInfoProvider.getInstance().getRawLocationString());
                } catch (Exception ignored) {
                }

                params.put(XorStringDecoder.decode(new byte[]{}, 133), String.valueOf(System.currentTimeMillis() - parseTimeMillis(clientTime)));
                AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decode(new byte[]{}, 181), params), XorStringDecoder.decode(new byte[]{}, 93));
                adInfo.setPackageName(reportUrl);
                adInfo.setDeepLink(clientTime);
                adInfo.setReportUrl(adUrl);
                submitEvent(adInfo);
            }
        });
    }
}
