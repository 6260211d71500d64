package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdSizeParams;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.unified.base.AdParams;

import java.util.HashMap;
import java.util.Map;

public class AdReportUtil3 {

    public static void reportAdSimple(AdItem adItem, String event, String sdkType, String prototypeVersion, int st, String materialType, int requestTimes) {

        // 如果当前广告素材为空的，不用上报.
        if (adItem == null) {
            return;
        }

        adItem.setInterval(System.currentTimeMillis());

        Map<String, String> adParams = new HashMap<>();
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 87), StringDecryptor.decodeAndDecrypt(new byte[]{}, 217));
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111), sdkType);
        String key = adItem.getTargetUrl();
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 181), key);
        String pkg = adItem.getIconUrl();
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 174), pkg);
        String stStr = String.valueOf(st);
        adParams.put( XorStringDecoder.decodeXor(new byte[]{}, 146), stStr);

        if (adItem.getExtInfo() != null) {
            String isT = adItem.getExtInfo().getPrice();
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 116), isT);
            String isVivoBidPrice = String.valueOf(1);
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 138), isVivoBidPrice);
        } else if (adItem.getBidInfo() != null) {
            String isT = adItem.getBidInfo().getPrice();
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 154), isT);
        }
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 94), prototypeVersion);
        int adCount = adItem.getConfig()==null? -1 : adItem.getConfig().getRetryLimit();
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 73), String.valueOf(adCount));
        // 展示次数
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 78), String.valueOf(adItem.getMaxShowCount()));
        AdConfig adConfig = adItem.getSpace();
        if (adConfig != null) {
            adParams.put(XorStringDecoder.decodeXor(new byte[]{},
                    174),
                    String.valueOf(adItem.isPreloadEnabled() ?
                            System.currentTimeMillis() - adItem.getDuration() : adConfig.getSplashType()));
        }
        if (adItem.getSourceType() == 9) {
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 169), String.valueOf(adItem.getTemplateType()));
        }
        if (!TextUtils.isEmpty(materialType)) {
            String encode = Base64.encodeToString(materialType.getBytes(), Base64.NO_WRAP);
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184), encode);
        }

        if (adItem.getSourceType() == 9) {
            AdItem3 adItem3 = adItem.getShakeConfig();
            if (adItem3 != null) {
                adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{},
                        42),
                        adItem3.isVisible() ? String.valueOf(1) : String.valueOf(0));
            }
        }
        // 距广告下发的耗时
        String sourceTime = String.valueOf(System.currentTimeMillis() - adItem.getTimestamp());
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 205), sourceTime);

        String timeDiff = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getConfigName()));
        adParams.put( XorStringDecoder.decodeXor(new byte[]{}, 16), timeDiff);

        AdViewHelper.putAdInfo(adItem, adParams);

        EventReporter.appendCommonParams(adParams);

        if (requestTimes != -1) {
            String renderTime = String.valueOf(requestTimes);
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 155), renderTime);
        }

        sendEvent(adItem.getConfigName(), adItem.getTitle(), event, null, adParams);
    }

    public static void reportAdSimple(AdItem adItem, int event, String sdkType, String prototypeVersion) {
        reportAdEventWithTimes(adItem, event, sdkType, prototypeVersion, null);
    }

    public static void reportAdDelegate(AdItem adItem, int clickArea, String event, String
            entryId, String prototypeVersion, int requestTimes, int adStyle, String sdkType, int adIndex, int adType) {
        reportAdDetail2(adItem, clickArea, event, entryId, prototypeVersion, requestTimes, adStyle, null, -1, sdkType, adIndex, adType);
    }

    public static void reportAdDetail(AdItem adItem, int clickArea, String event, String entryId, String
            prototypeVersion, int requestTimes, int adStyle, AdSizeParams adSize, int viewSize, String sdkType, int adIndex, int adType) {

        // 如果当前广告素材为空的就不用上报
        if (adItem == null) {
            return;
        }

        Map<String, String> adParams = new HashMap<>();
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 99), StringDecryptor.decodeAndDecrypt(new byte[]{}, 84));
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 34), entryId);
        String key = adItem.getTargetUrl();
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 117), key);
        String pkg = adItem.getIconUrl();
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 46), pkg);
        if (adSize != null) {
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 240), XorStringDecoder.decodeXor(new byte[]{}, 31));
        }
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 125), String.valueOf(requestTimes));

        if (-999 != adStyle) {
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 178), String.valueOf(adStyle));
        }

        if (adItem.getExtInfo() != null) {
            String isT = adItem.getExtInfo().getPrice();
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 237), isT);
            String isVivoBidPrice = String.valueOf(1);
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 75), isVivoBidPrice);
        } else if (adItem.getBidInfo() != null) {
            String isT = adItem.getBidInfo().getPrice();
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72), isT);
        }
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 106), prototypeVersion);
        int adCount = adItem.getConfig()==null? -1 : adItem.getConfig().getRetryLimit();
        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 66), String.valueOf(adCount));
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72), String.valueOf(adItem.getMaxShowCount()));
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 88), String.valueOf(clickArea));

        if (adItem.getSourceType() == 9) {
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 174), String.valueOf(adItem.getTemplateType()));
        }

        // 拼接可渲染素材的标题
        String materialType = "";
        AdItem2 changeAdItem = adItem.getPrimary();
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
        if (!TextUtils.isEmpty(materialType)) {
            String encode = Base64.encodeToString(materialType.getBytes(), Base64.NO_WRAP);
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 42), encode);
        }
        // 类型1、2上报为2、3，其余为1
        int clickAreaType = 1;
        AdConfig config = adItem.getSpace();
        if (config != null && config.getExtraConfig() != null) {
            clickAreaType = config.getExtraConfig().getType();
            if (clickAreaType == 1 || clickAreaType == 2) {
                clickAreaType++;
            } else {
                clickAreaType = 1;
            }
        }
        String sType = String.valueOf(clickAreaType);
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), sType);

        if (adItem.getSourceType() == 9) {
            AdItem3 adItem3 = adItem.getShakeConfig();
            if (adItem3 != null && adItem3.isSkipEnabled()) {
                adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 207),
                        adItem3.isVisible() ? String.valueOf(1) : String.valueOf(0));
            }
        }

        String sourceTime = String.valueOf(System.currentTimeMillis() - adItem.getTimestamp());
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111), sourceTime);

        String timeDiff = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getConfigName()));
        adParams.put( StringDecryptor.decodeAndDecrypt(new byte[]{}, 60), timeDiff);

        AdConfig adConfig = adItem.getSpace();
        if (adConfig != null) {
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26),
                    String.valueOf(adItem.isPreloadEnabled() ?
                            System.currentTimeMillis() - adItem.getDuration() : adConfig.getSplashType()));
        }
        AdViewHelper.putAdInfo(adItem, adParams);
        AdInfoUtils.putAdExtras(adItem, adParams);
        EventReporter.appendCommonParams(adParams);

        if (viewSize != -1) {
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 239), String.valueOf(viewSize));
        }

        if (!TextUtils.isEmpty(sdkType)) {
            String mType = "";
            AdItem2 adItem2 = adItem.getPrimary();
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


        if (adIndex != -1) {
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), String.valueOf(adIndex));
        }

        adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 148),
                String.valueOf(MobileAdUtils.mapAdTypeCode(adType)));

        sendEvent(adItem.getConfigName(), adItem.getTitle(), event, null, adParams);
    }

    public static void reportAdLoad(AdRequestInfo request, AdItem adItem, AdParams adParams, int event, int time,
                                    String key, long orderId, String platform, int reason) {
        if (adParams == null) {
            return;
        }
        reportAdLoad(request, adItem, event, time, adParams.getSourceAppend(),
                key, adParams.getSplashOrientation(), orderId, platform, reason);
    }

    public static void reportAdLoad(AdRequestInfo request, AdItem adItem, int event, int time, String
            entryId, String key, int attrAge, long orderId, String platform, int reason) {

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
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 238), String.valueOf(adItem.getConfig().getRetryLimit()));
        if (adItem.getExtInfo() != null) {
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 82), String.valueOf(1));
            String isT = adItem.getExtInfo().getPrice();
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 136), isT);
        } else if (adItem.getBidInfo() != null) {
            String isT = adItem.getBidInfo().getPrice();
            adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 112), isT);
        }

        if (adItem.getSourceType() == 2) {
            adParams.put(XorStringDecoder.decodeXor(new byte[]{}, 158), String.valueOf(event));
            if (event == 2) {
                adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189), String.valueOf(time));
            }
            adParams.put( XorStringDecoder.decodeXor(new byte[]{}, 12), adItem.isReported()
                    ? String.valueOf(2) : String.valueOf(1));
        }

        if (adItem.isReported()) {
            AdItem2 adItem2 = adItem.getPrimary();
            if (adItem2 != null && adItem2.canRender()) {
                String mType = adItem2.getTitle();
                String encode = Base64.encodeToString(mType.getBytes(), Base64.NO_WRAP);
                adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 221), encode);
            }
        }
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

        long nowTime = System.currentTimeMillis();
        String timeDiff = String.valueOf(nowTime - parseTimeMillis(adItem.getConfigName()));
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10), timeDiff);

        String sourceTime = String.valueOf(nowTime - adItem.getTimestamp());
        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 155), sourceTime);

        adParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 158),
                String.valueOf(adItem.isPreloadEnabled() ?
                        System.currentTimeMillis() - adItem.getDuration() : adItem.getSpace().getSplashType()));

        AdViewHelper.putAdInfo(adItem, adParams);
        AdInfoUtils.putAdExtras(adItem, adParams);
        EventReporter.appendCommonParams(adParams);
        AdInfo adInfo = new AdInfo(AdInfo.buildContent(XorStringDecoder.decodeXor(new byte[]{}, 198), adParams),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 24));
        adInfo.setTitle(adItem.getTitle());
        adInfo.setConfigName(adItem.getConfigName());
        adInfo.setEntryId(entryId);
        adInfo.setKey(key);
        submitEvent(adInfo);
    }
}
