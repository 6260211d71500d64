package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.BidInfo;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.parser.BaseParser.AdSettings;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.unified.base.AdParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告统计
 */
public class AdReportUtil3 {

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
        if (adItem == null || adRequestInfo == null) {
            return;
        }
        Map<String, String> eventParams = new HashMap<>();
        if (params != null) {
            eventParams.putAll(params);
        }
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 198), XorStringDecoder.decodeXor(new byte[]{}, 73));
        String targetUrl = adItem.getTargetUrl();
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 97), targetUrl);
        if (adItem.getExtInfo() != null) {
            String csj = adItem.getExtInfo().getData();
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 103), csj);
        } else if (adItem.getBidInfo() != null) {
            String cloud = adItem.getBidInfo().getToken();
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
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 68),
                adRequestInfo.preload ? String.valueOf(2) : String.valueOf(1));
        String ecpm = String.valueOf(adRequestInfo.ecpm);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 161), ecpm);
        String timeout = String.valueOf(adRequestInfo.timeout);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 194), timeout);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 157),
                adRequestInfo.bidding ? XorStringDecoder.decodeXor(new byte[]{}, 112) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 24));

        MobileAdUtils.putReportParams(adRequestInfo, eventParams, adItem.getSpace());
        if (adItem.getDownloadInfo() != null) {
            String adList = adItem.getDownloadInfo().getAppPackage();
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 168), adList);
        }
        String icon = adItem.getIconUrl();
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 3), icon);
        String actionType = String.valueOf(adItem.getConfig() == null ? -1 : adItem.getConfig().getActionType());
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 158), actionType);
        String showCount = String.valueOf(adItem.getMaxShowCount());
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 40), showCount);
        if (adItem.getSourceType() == 5) {
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62), isRenderSuccess ? String.valueOf(2) : String.valueOf(1));
        }
        if (adItem.getDownloadInfo() != null && !TextUtils.isEmpty(adItem.getDownloadInfo().getDownloadUrl())) {
            String data = String.valueOf(adItem.getState());
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 226), data);
        }

        AdItem3 shakeConfig = adItem.getShakeConfig();
        if (shakeConfig == null || !shakeConfig.isValid() || !shakeConfig.isEnabled()) {
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 217),
                    adRequestInfo.preload ? String.valueOf(2) : String.valueOf(1));
        } else {
            if (!TextUtils.isEmpty(price)) {
                eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 25), price);
            }
            if (shakeBtnShowResult != -1) {
                eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 40), String.valueOf(shakeBtnShowResult));
            }
            String shakeStyle1Url = shakeConfig.getStyleUrl();
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 123), shakeStyle1Url);
            String shakeStyle1DeepLinkUrl = shakeConfig.getStyleDeepLinkUrl();
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 87), shakeStyle1DeepLinkUrl);
            String gestureType = String.valueOf(shakeConfig.getGestureType());
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 224), gestureType);
        }
        String templateIds = String.valueOf(AdSettings.templateIds);
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), templateIds);
        if (adRequestInfo.requestMode == 0 && adItem.getSourceType() == 2) {
            String assetsType = String.valueOf(getMaterialType(adItem));
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 37), assetsType);
        }

        if (adItem.isReported()) {
            AdItem2 primaryAd = adItem.getPrimary();
            if (primaryAd != null && primaryAd.canRender()) {
                String title = Base64.encodeToString(primaryAd.getTitle().getBytes(), Base64.NO_WRAP);
                eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 252), title);
            }
        }
        if (AdTypeUtils.isRewardAd(adItem)) {
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 13), isReward ? String.valueOf(1) : String.valueOf(0));
        }
        if (adItem.getSourceType() == 2) {
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 38), adItem.isReported() ? String.valueOf(2) : String.valueOf(1));
            if (adItem.isReported()) {
                AdItem2 primaryAd = adItem.getPrimary();
                if (primaryAd != null && primaryAd.canRender()) {
                    String title = Base64.encodeToString(primaryAd.getTitle().getBytes(), Base64.NO_WRAP);
                    eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 245), title);
                }
            }
        }

        int action = 1;
        if (adItem.getSpace() != null && adItem.getSpace().getWindowConfig() != null) {
            int windowType = adItem.getSpace().getWindowConfig().getWindowType();
            if (windowType == 1 || windowType == 2) {
                action += windowType;
            }
        }
        String thirdaction = String.valueOf(action);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 250), thirdaction);
        String timestamp = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getConfigName()));
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 48), timestamp);

        AdViewHelper.putAdInfo(adItem, eventParams);

        AdInfoUtils.putAdExtras(adItem, eventParams);

        EventReporter.appendCommonParams(eventParams);

        String adujstUrl = adRequestInfo.adjustUrl;
        sendEvent(adItem.getConfigName(), adItem.getTitle(), adujstUrl, null, eventParams);
    }

    public static void reportAdWithParams(AdRequestInfo adRequestInfo,
            AdItem mAdItem, AdParams params, int contentType, int videoDuration, String apkStatus, long photoDownloadTime, String price, int shakeBtnShowResult) {
        if(params==null){
            return;
        }
        reportAdDetail(adRequestInfo, mAdItem, contentType, videoDuration, params.getSourceAppend(), apkStatus, params.getSplashOrientation(), photoDownloadTime, price, shakeBtnShowResult);
    }

    public static void reportAdDetail(AdRequestInfo adRequestInfo,
                                         AdItem adItem, int material, int videoDuration, String adId, String apkStatus, int orientation, long photoDownloadTime, String price, int shakeBtnShowResult) {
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
        String posId = String.valueOf(shakeBtnShowResult);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 155), posId);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 154), price);
        String actionType = String.valueOf(adItem.getConfig().getActionType());
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 181), actionType);

        if (adItem.getExtInfo() != null) {
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 99), String.valueOf(1));
            String csj = adItem.getExtInfo().getData();
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 11), csj);
        } else if (adItem.getBidInfo() != null) {
            String cloud = adItem.getBidInfo().getToken();
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 175), cloud);
        }
        if (adItem.getSourceType() == 2) {
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 56), String.valueOf(material));
            if (material == 2) {
                eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 168), String.valueOf(videoDuration));
            }
            eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 241), adItem.isReported() ? String.valueOf(2) : String.valueOf(1));
        }

        if (adItem.isReported()) {
            AdItem2 primaryAd = adItem.getPrimary();
            if (primaryAd != null && primaryAd.canRender()) {
                String title = Base64.encodeToString(primaryAd.getTitle().getBytes(), Base64.NO_WRAP);
                eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 82), title);
            }
        }
        if (adRequestInfo != null) {
            String adList = String.valueOf(adRequestInfo.adList);
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 32), adList);
            String server = String.valueOf(adRequestInfo.server);
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 240), server);
            String id = String.valueOf(adRequestInfo.id);
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 69), id);
            String source = adRequestInfo.source;
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 139), source);
            String appId = adRequestInfo.appId;
            eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 126), appId);
            String adCount = adRequestInfo.adCount;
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
        int adModel = getMaterialType(adItem);
        String assetsType = String.valueOf(adModel);
        eventParams.put(XorStringDecoder.decodeXor(new byte[]{}, 53), assetsType);

        long reportTimestamp = System.currentTimeMillis();

        String timestamp = String.valueOf(reportTimestamp - parseTimeMillis(adItem.getConfigName()));
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 173), timestamp);

        String measurementTimestamp = String.valueOf(reportTimestamp - adItem.getTimestamp());
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), measurementTimestamp);

        AdViewHelper.putAdInfo(adItem, eventParams);

        EventReporter.appendCommonParams(eventParams);

        String event = AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 41), eventParams);
        AdInfo adInfo = new AdInfo(event, XorStringDecoder.decodeXor(new byte[]{}, 174));
        adInfo.setPackageName(adItem.getTitle());
        adInfo.setDeepLink(adItem.getConfigName());
        adInfo.setPid(adId);
        dispatchEvent(adInfo);
    }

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
        if (adItem.getBidInfo() != null) {
            String single = adItem.getBidInfo().getToken();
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
        String reportInterval = String.valueOf(System.currentTimeMillis() - adItem.getInterval());
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 44), reportInterval);
        String clickTimestamp = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getConfigName()));
        eventParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 106), clickTimestamp);

        AdInfoUtils.putAdExtras(adItem, eventParams);
        String event = AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 156), eventParams);
        AdInfo adInfo = new AdInfo(event, XorStringDecoder.decodeXor(new byte[]{}, 101));
        adInfo.setDeepLink(adItem.getConfigName());
        adInfo.setPid(apkStatus);
        adInfo.setReportUrl(adId);
        dispatchEvent(adInfo);
    }
}
