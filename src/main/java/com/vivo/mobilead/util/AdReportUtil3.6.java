package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.preload.AdCacheManager;
import com.vivo.mobilead.preloadmodel.AdCacheEntry;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.parser.BaseParser;

import java.util.HashMap;
import java.util.Map;

public class AdReportUtil3 {
   public static void reportAdStatus(AdItem adItem, String pid, String url, String type, String sessionId) {
      if(adItem != null) {
         Map<String, String> info = new HashMap<>();
         if(!TextUtils.isEmpty(sessionId)) {
            AdCacheEntry imgPath = AdCacheManager.getInstance().getEntry(sessionId);
            if(imgPath != null) {
               String isCache = String.valueOf(SdkManager.getInstance().isPreloadEnabled() && !TextUtils.isEmpty(AdCacheManager.getInstance().getPath(sessionId))?1:0);
               info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 229), isCache);
               String cached = String.valueOf(imgPath.cacheState);
               info.put(XorStringDecoder.decodeXor(new byte[]{}, 37), cached);
               String requestType = String.valueOf(imgPath.requestType);
               info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49), requestType);
            }
         }

         info.put(XorStringDecoder.decodeXor(new byte[]{}, 63), StringDecryptor.decodeAndDecrypt(new byte[]{}, 31));
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 83), url);
         String adTransType = adItem.getAdId();
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 160), adTransType);
         String imgDir = adItem.getToken();
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 74), imgDir);
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 116), adItem.getVideo() != null?adItem.getVideo().getVideoId():"");
         String adStyle = String.valueOf(adItem.getAdStyle());
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 146), adStyle);
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 82), type);
         String sdkType = String.valueOf(adItem.getMaterial() == null? -1 : adItem.getMaterial().getMaterialType());
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 198), sdkType);
         AdInfoUtils.putAdExtras(adItem, info);
         AdInfo event = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 242), info), StringDecryptor.decodeAndDecrypt(new byte[]{}, 123));
         event.setPackageName(adItem.getPackageName());
         event.setDeepLink(adItem.getDeepLink());
         event.setPid(pid);
         event.setReportUrl(url);
         dispatchEvent(event);
      }

   }

   public static void reportAdDetail(AdRequestInfo requestInfo, AdItem adItem, int num, int pos, int downApp, int downWay, String pid, String sessionId, int adType) {
      reportAdDetailWithExtras(requestInfo, adItem, num, pos, downApp, downWay, pid, sessionId, adType, null);
   }

   public static void reportAdDetailWithExtras(AdRequestInfo requestInfo, AdItem adItem, int num, int pos, int downApp, int downWay, String pid, String sessionId, int adType, Map<String, String> extras) {
      if(adItem != null) {
         Map<String, String> info = new HashMap<>();
         if(extras != null) {
            info.putAll(extras);
         }

         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71), StringDecryptor.decodeAndDecrypt(new byte[]{}, 201));
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 98), pid);
         String event = adItem.getAdId();
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 3), event);
         String reportImpUrlMaterial = adItem.getToken();
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 247), reportImpUrlMaterial);
         String value;
         if(adItem.getVideo() != null) {
            value = adItem.getVideo().getVideoId();
            info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 143), value);
            value = String.valueOf(1);
            info.put(XorStringDecoder.decodeXor(new byte[]{}, 114), value);
         } else if(adItem.getAppInfo() != null) {
            value = adItem.getAppInfo().getName();
            info.put(XorStringDecoder.decodeXor(new byte[]{}, 128), value);
         }

         value = String.valueOf(adItem.getAdStyle());
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72), value);
         value = String.valueOf(num);
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243), value);
         value = String.valueOf(pos);
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 142), value);
         value = String.valueOf(downApp);
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 226), value);
         value = String.valueOf(downWay);
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 203), value);
         value = String.valueOf(adType);
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216), value);
         value = String.valueOf(BaseParser.AdSettings.state);
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 215), value);
         AdItem2 linkInfo;
         if(adItem.isLinkAd()) {
            linkInfo = adItem.getLinkInfo();
            if(linkInfo != null && linkInfo.isValid()) {
               String encoded = Base64.encodeToString(linkInfo.getUrl().getBytes(), 2);
               info.put(XorStringDecoder.decodeXor(new byte[]{}, 128), encoded);
            }
         }

         // Interaction types 1 and 2 are reported shifted by one; anything else is reported as 1
         int linkType = 1;
         if(adItem.getConfig() != null && adItem.getConfig().getInteraction() != null) {
            int interactionType = adItem.getConfig().getInteraction().getType();
            if(interactionType == 1 || interactionType == 2) {
               linkType = interactionType + 1;
            }
         }

         String ratioPxString = String.valueOf(linkType);
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 53), ratioPxString);
         ratioPxString = String.valueOf(adItem.getRenderType());
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 70), ratioPxString);
         ratioPxString = String.valueOf(adItem.getMaterial() == null? -1 : adItem.getMaterial().getMaterialType());
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 131), ratioPxString);
         AdItem3 extraInfo = adItem.getExtraInfo();
         if(extraInfo != null && extraInfo.isEnabled() && extraInfo.isReady()) {
            String extraValue = extraInfo.getId();
            info.put(XorStringDecoder.decodeXor(new byte[]{}, 140), extraValue);
            extraValue = extraInfo.getName();
            info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 3), extraValue);
            extraValue = String.valueOf(extraInfo.getVersion());
            info.put(XorStringDecoder.decodeXor(new byte[]{}, 103), extraValue);
         }

         long now = System.currentTimeMillis();
         String elapsed = String.valueOf(now - getRequestTime(adItem.getDeepLink()));
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 115), elapsed);
         elapsed = String.valueOf(now - adItem.getCreateTime());
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 103), elapsed);
         AdConfig config = adItem.getConfig();
         if(config != null) {
            String loadDuration = String.valueOf(adItem.isCached()?System.currentTimeMillis() - adItem.getCacheTime():config.getLoadDuration());
            info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10), loadDuration);
         }

         AdViewHelper.putAdInfo(adItem, info);
         AdInfoUtils.putAdExtras(adItem, info);
         EventReporter.putCommonParams(info);
         if(requestInfo != null) {
            String requestValue = String.valueOf(requestInfo.requestMode);
            info.put(XorStringDecoder.decodeXor(new byte[]{}, 222), requestValue);
            requestValue = String.valueOf(requestInfo.renderMode);
            info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 79), requestValue);
            requestValue = String.valueOf(requestInfo.loadMode);
            info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 56), requestValue);
            requestValue = requestInfo.triggerId;
            info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 141), requestValue);
            requestValue = requestInfo.sceneId;
            info.put(XorStringDecoder.decodeXor(new byte[]{}, 13), requestValue);
            requestValue = requestInfo.mediaId;
            info.put(XorStringDecoder.decodeXor(new byte[]{}, 23), requestValue);
            requestValue = requestInfo.channel;
            info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 41), requestValue);
            requestValue = requestInfo.extra;
            info.put(XorStringDecoder.decodeXor(new byte[]{}, 241), requestValue);
            requestValue = String.valueOf(requestInfo.timeout);
            info.put(XorStringDecoder.decodeXor(new byte[]{}, 252), requestValue);
            elapsed = AdTypeHelper.isAppAd(adItem)?StringDecryptor.decodeAndDecrypt(new byte[]{}, 114):XorStringDecoder.decodeXor(new byte[]{}, 125);
            info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 119), elapsed);
         }

         AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 122), info), XorStringDecoder.decodeXor(new byte[]{}, 9));
         adInfo.setPackageName(adItem.getPackageName());
         adInfo.setDeepLink(adItem.getDeepLink());
         adInfo.setPid(sessionId);
         adInfo.setPriority(adItem.getPriority());
         dispatchEvent(adInfo);
      }

   }

   public static void reportAdEvent(AdItem adItem, String url, String type, String pid) {
      if(adItem != null) {
         Map<String, String> info = new HashMap<>();
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 191), StringDecryptor.decodeAndDecrypt(new byte[]{}, 204));
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 187), url);
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 55), type);
         String event;
         String imgDir;
         if(adItem.getVideo() != null) {
            event = adItem.getVideo().getVideoId();
            info.put(XorStringDecoder.decodeXor(new byte[]{}, 58), event);
         }

         event = adItem.getToken();
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 40), event);
         imgDir = adItem.getAdId();
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 170), imgDir);
         imgDir = String.valueOf(adItem.getAdStyle());
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 253), imgDir);
         String sdkType = String.valueOf(adItem.getMaterial() == null? -1 : adItem.getMaterial().getMaterialType());
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 199), sdkType);
         AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 9), info), StringDecryptor.decodeAndDecrypt(new byte[]{}, 168));
         adInfo.setPackageName(adItem.getPackageName());
         adInfo.setDeepLink(adItem.getDeepLink());
         adInfo.setPid(pid);
         adInfo.setReportUrl(url);
         dispatchEvent(adInfo);
      }

   }

   public static void reportAdResult(AdItem adItem, int adType, int duration, int downWay, String pid, String url) {
      if(adItem != null) {
         Map<String, String> info = new HashMap<>();
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 207), XorStringDecoder.decodeXor(new byte[]{}, 101));
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 117), url);
         String event = adItem.getAdId();
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 252), event);
         String imgDir = adItem.getToken();
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249), imgDir);
         String stringBuilder = AdInfoUtils.getMaterialId(adItem);
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 91), stringBuilder);
         String value = String.valueOf(adItem.getAdStyle());
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2), value);
         value = String.valueOf(adType);
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130), value);
         if(duration > 0) {
            value = String.valueOf(duration);
            info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 19), value);
         }

         String materialValue = String.valueOf(adItem.getMaterial() == null? -1 : adItem.getMaterial().getMaterialType());
         info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 175), materialValue);
         materialValue = String.valueOf(downWay);
         info.put(XorStringDecoder.decodeXor(new byte[]{}, 116), materialValue);
         AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 46), info), XorStringDecoder.decodeXor(new byte[]{}, 51));
         adInfo.setPackageName(adItem.getPackageName());
         adInfo.setDeepLink(adItem.getDeepLink());
         adInfo.setPid(pid);
         adInfo.setReportUrl(url);
         dispatchEvent(adInfo);
      }

   }

}
