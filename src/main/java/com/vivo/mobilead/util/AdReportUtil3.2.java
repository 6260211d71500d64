package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache.PageCacheDatabase;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.parser.BaseParser;
import com.vivo.mobilead.util.thread.SafeRunnable;
import appinfo.AppInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class AdReportUtil3 { // 广告上报工具
    public static void postAdInfoAsync(final AdItem adItem, final String pid, final String eventType) {
        if (adItem == null || TextUtils.isEmpty(pid)) {
            return;
        }
        AsyncExecutor.executeCached(new SafeRunnable() {
            @Override
            public void safelyRun() {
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
                int configCode = -1;
                if (adItem.getConfig() != null) {
                    configCode = adItem.getConfig().getCode();
                }
                final String configCodeStr = String.valueOf(configCode);
                extInfoMap.put(StringDecryptor.decode(new byte[]{}, 61), configCodeStr);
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
                        landingPage = adItem.getBidInfo().getSource();
                    }
                    extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 177), landingPage);
                }
                AdReportUtil3.sendReport(adItem.getConfigName(), adItem.getTitle(), eventType, null, extInfoMap);
            }
        });
    }

    public static void reportAppInfo2(String appId, int delay, int appInfoCode) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put(XorStringDecoder.decode(new byte[]{}, 106), XorStringDecoder.decode(new byte[]{}, 193));
            map.put(StringDecryptor.decode(new byte[]{}, 95), appId);
            map.put(StringDecryptor.decode(new byte[]{}, 29), AppInfoProvider.getInstance().getAppInfo(appInfoCode).getAppId());
            map.put(XorStringDecoder.decode(new byte[]{}, 74), String.valueOf(delay));
            map.put(XorStringDecoder.decode(new byte[]{}, 135), AppInfoProvider.getInstance().getAppInfo(appInfoCode).getPackageName());
            map.put(XorStringDecoder.decode(new byte[]{}, 0), AppInfoProvider.getInstance().getAppInfo(appInfoCode).getVersionName());
            map.put(XorStringDecoder.decode(new byte[]{}, 134), AppInfoProvider.getInstance().getAppInfo(appInfoCode).getVersionCode());
            map.put(StringDecryptor.decode(new byte[]{}, 33), String.valueOf(appInfoCode));
            AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decode(new byte[]{}, 185), map), StringDecryptor.decode(new byte[]{}, 232));
            dispatchEvent(adInfo);
        } catch (Exception ignored) {
        }
    }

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
        if (adItem.getExtInfo() != null) {
            String landingPage = adItem.getExtInfo().getLandingPage();
            map.put(XorStringDecoder.decode(new byte[]{}, 206), landingPage);
        } else if (adItem.getBidInfo() != null) {
            String bidSource = adItem.getBidInfo().getSource();
            map.put(XorStringDecoder.decode(new byte[]{}, 93), bidSource);
        }
        String configType = String.valueOf(adItem.getConfig().getCode());
        map.put(XorStringDecoder.decode(new byte[]{}, 20), configType);

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decode(new byte[]{}, 244), map), XorStringDecoder.decode(new byte[]{}, 140));
        adInfo.setConfigName(adItem.getConfigName());
        adInfo.setPid(pid);
        adInfo.setTitle(adItem.getTitle());
        PageCacheDatabase.getInstance().insertPage(adInfo);

        ReportManager.getInstance().report(adInfo);
    }

    public static void reportAdEvent(AdRequestInfo adRequestInfo, AdItem adItem, int reqType, int showType, int clickType, int deepLink, String eventType, String pid, int loadCode) {
        reportAdDetailWithExtras(adRequestInfo, adItem, reqType, showType, clickType, deepLink, eventType, pid, loadCode, null);
    }

    public static void reportAdDetailWithExtras(AdRequestInfo extraParam, AdItem adItem, int reqType, int showType, int clickType, int deepLink, String eventType, String pid, int shakeType, Map<String, String> customExtra) {
        if (adItem == null) {
            return;
        }
        adItem.setInterval(System.currentTimeMillis());
        Map<String, String> extInfoMap = new HashMap<>();
        if (customExtra != null) {
            extInfoMap.putAll(customExtra);
        }
        extInfoMap.put(StringDecryptor.decode(new byte[]{}, 41), StringDecryptor.decode(new byte[]{}, 181));
        extInfoMap.put(StringDecryptor.decode(new byte[]{}, 104), eventType);
        String targetUrl = adItem.getTargetUrl();
        extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 123), targetUrl);
        String iconUrl = adItem.getIconUrl();
        extInfoMap.put(StringDecryptor.decode(new byte[]{}, 50), iconUrl);
        boolean isDeepLink = false;

        if (adItem.getExtInfo() != null) {
            String landingPage = adItem.getExtInfo().getLandingPage();
            extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 33), landingPage);
            String deepLinkFlag = String.valueOf(1);
            extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 141), deepLinkFlag);
        } else if (adItem.getBidInfo() != null) {
            String bidSource = adItem.getBidInfo().getSource();
            extInfoMap.put(StringDecryptor.decode(new byte[]{}, 205), bidSource);
        }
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
        String pushSwitch = String.valueOf(BaseParser.AdSettings.pushSwitch);
        extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 8), pushSwitch);

        if (adItem.isReported()) {
            AdItem2 mainAd = adItem.getMainAd();
            if (mainAd != null && mainAd.canRender()) {
                final String encodedTitle = Base64.encodeToString(mainAd.getTitle().getBytes(), 2);
                extInfoMap.put(StringDecryptor.decode(new byte[]{}, 88), encodedTitle);
            }
        }

        // platform types 1 and 2 are reported as 2 and 3, everything else as 1
        int platFormType = 1;
        int mediaId = 1;
        if (adItem.getSpace() != null && adItem.getSpace().getPlatform() != null) {
            platFormType = adItem.getSpace().getPlatform().getType();
            if (platFormType == 1 || platFormType == 2) {
                mediaId = platFormType + 1;
            }
        }
        String mediaIdStr = String.valueOf(mediaId);
        extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 131), mediaIdStr);

        String delayStr = String.valueOf(adItem.getDelay());
        extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 245), delayStr);
        int configCode = -1;
        if (adItem.getConfig() != null) {
            configCode = adItem.getConfig().getCode();
        }
        final String configCodeStr = String.valueOf(configCode);
        extInfoMap.put(StringDecryptor.decode(new byte[]{}, 124), configCodeStr);

        AdItem3 shakePlacement = adItem.getShakeConfig();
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
        long configTime = parseTimeMillis(adItem.getConfigName());
        String timeDiff = String.valueOf(now - configTime);
        extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 253), timeDiff);
        String timestampDiff = String.valueOf(now - adItem.getTimestamp());
        extInfoMap.put(XorStringDecoder.decode(new byte[]{}, 237), timestampDiff);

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

            boolean isResource = AdTypeChecker.isResourceAd(adItem);
            extInfoMap.put(StringDecryptor.decode(new byte[]{}, 245), isResource
                    ? StringDecryptor.decode(new byte[]{}, 209)
                    : XorStringDecoder.decode(new byte[]{}, 142));
        }
        AdViewHelper.putAdInfo(adItem, extInfoMap);
        EventReporter.addParams(extInfoMap);
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decode(new byte[]{}, 19), extInfoMap), StringDecryptor.decode(new byte[]{}, 186));
        adInfo.setTitle(adItem.getTitle());
        adInfo.setConfigName(adItem.getConfigName());
        adInfo.setPid(pid);
        adInfo.setPosition(adItem.getPosition());
        adInfo.setEventType(eventType);
        dispatchEvent(adInfo);
    }

    public static void reportErrorEvent(String error, String detailedError) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decode(new byte[]{}, 146), StringDecryptor.decode(new byte[]{}, 202));
        map.put(XorStringDecoder.decode(new byte[]{}, 95), detailedError);
        postReport(null, null, null, null, map);
    }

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
        if (adItem.getExtInfo() != null) {
            String landingPage = adItem.getExtInfo().getLandingPage();
            map.put(XorStringDecoder.decode(new byte[]{}, 241), landingPage);
        } else if (adItem.getBidInfo() != null) {
            String bidSource = adItem.getBidInfo().getSource();
            map.put(StringDecryptor.decode(new byte[]{}, 241), bidSource);
        }
        String configType = String.valueOf(adItem.getConfig().getCode());
        map.put(StringDecryptor.decode(new byte[]{}, 254), configType);
        String delayCountStr = String.valueOf(adItem.getDelay());
        map.put(StringDecryptor.decode(new byte[]{}, 36), delayCountStr);
        String maxCountStr = String.valueOf(adItem.getMaxShowCount());
        map.put(XorStringDecoder.decode(new byte[]{}, 137), maxCountStr);
        String clickTypeStr = String.valueOf(clickType);
        map.put(StringDecryptor.decode(new byte[]{}, 194), clickTypeStr);

        AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decode(new byte[]{}, 228), map), StringDecryptor.decode(new byte[]{}, 116));
        adInfo.setConfigName(adItem.getConfigName());
        dispatchEvent(adInfo);
    }

    public static void reportEvent(String eventName, String adPosition, String showType, String adUrl, String pid) {
        reportEventWithType(eventName, adPosition, showType, adUrl, 1, pid);
    }

    public static void reportEventWithType(String eventName, String adPosition, String showType, String adUrl, int eventType, String pid) {
        reportEventWithOptions(eventName, adPosition, showType, adUrl, eventType, pid, false, null);
    }
}
