package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdEventConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMarkInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache.KeyValueJson;
import com.vivo.mobilead.model.AdRequestInfo;

import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdReportUtil3 {

    /**
     * 批量上报
     */
    public static void reportAdBatch(List<AdItem> adItemList, int pageSize, int adMode, int enabledCount,
            String style, String errorCode, String reportUrl, String posId, int validCount, int posCount,
            int priority
    ) {
        JSONArray adList = new JSONArray();
        Map<String, String> adMap = new HashMap<String, String>();
        String[] pieceInfo = null;
        int delayTime = 0;
        for (AdItem adItem : adItemList) {
            if (adItem == null) {
                continue;
            }
            delayTime = adItem.getDelayTime();
            JSONObject adJson = new JSONObject();
            String nativeLayerPackage = adItem.getMaterialId();
            String sourceType = adItem.getAdId();
            int sourceCategory = adItem.getAdStyle();
            String title = "";
            AppInfo appInfo = adItem.getAppInfo();
            AdDetailInfo adDetailInfo = adItem.getAdDetailInfo();
            if (appInfo != null) {
                title = appInfo.getName();
            }
            if (adDetailInfo != null) {
                title = adDetailInfo.getTitle();
            }

            if (!TextUtils.isEmpty(nativeLayerPackage)) {
                JsonUtils.putJsonString(adJson,
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), nativeLayerPackage);
            }
            if (!TextUtils.isEmpty(sourceType)) {
                JsonUtils.putJsonString(adJson,
                        XorStringDecoder.decodeXor(new byte[]{}, 181), sourceType);
            }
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

            if (adJson.length() > 0) {
                adList.put(adJson);
            }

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
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163),
                adList.toString());
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 108),
                String.valueOf(System.currentTimeMillis() - parseTimeMillis(style)));
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62),
                String.valueOf(toTimeUnitMillis(posId)));
        if (pieceInfo != null) {
            adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 20),
                    pieceInfo[0]);
            adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 249),
                    pieceInfo[1]);
        }
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184),
                String.valueOf(!adItemList.isEmpty() && adItemList.get(0).getAdConfig() != null ?
                        adItemList.get(0).getAdConfig().getIndex() : 0));
        KeyValueJson keyValueJson = new KeyValueJson();
        keyValueJson.setType(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25));
        keyValueJson.setCode(String.valueOf(-99));
        keyValueJson.setCount(String.valueOf(priority));
        keyValueJson.setMessage("");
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
        if (adItem != null && adItem.getAdConfig() != null && adItem.getAdConfig().getEventConfigs() != null) {
            for (AdEventConfig adEventConfig : adItem.getAdConfig().getEventConfigs().values()) {
                if (adEventConfig == null) {
                    continue;
                }
                pieceIds.append(adEventConfig.getPieceId()).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 134));
                if (pieceTypes.length() == 0) {
                    pieceTypes.append(adEventConfig.getPieceType());
                }
            }
            // 去掉末尾的分隔符
            if (pieceIds.length() != 0) {
                pieceIds.deleteCharAt(pieceIds.length() - 1);
            }
        }
        if (pieceIds.length() != 0) {
            return new String[]{pieceIds.toString(), pieceTypes.toString()};
        }
        return null;
    }

    public static void reportAdEvent(List<AdItem> adItems, String eventType, String reportUrl, int reportTime,
            int count, int adMode, int pageSize, int priority, boolean isCache
    ) {
        if (adItems == null || adItems.isEmpty()) {
            return;
        }
        AdItem adItem = adItems.get(0);
        if (adItem == null) {
            return;
        }
        String adId = adItem.getAdId();
        AppInfo appInfo = adItem.getAppInfo();
        AdDetailInfo adDetailInfo = adItem.getAdDetailInfo();
        String title = adId;
        if (appInfo != null) {
            title = appInfo.getName();
        }
        if (adDetailInfo != null) {
            title = adDetailInfo.getTitle();
        }
        int adStyle = adItem.getAdStyle();
        String traceId = adItem.getTraceId();
        String backupUrl = adItem.getMaterialId();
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
                adItem.getDelayTime() + "");
        if (isCache) {
            aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25),
                    String.valueOf(pageSize));
        } else {
            aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25), String.valueOf(pageSize));
        }
        aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 236), String.valueOf(priority));

        if (adItem.getAdType() == 4) {
            aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 106),
                    String.valueOf(adItem.getAdDetailInfo() != null ? 2 : 1));
        }
        int modelId = adItem.getAdModel() == null ? -1 : adItem.getAdModel().getModelId();
        aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 125), "" + modelId);
        if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 123).equals(eventType)
                || XorStringDecoder.decodeXor(new byte[]{}, 52).equals(eventType)) {
            aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 203),
                    String.valueOf(getMaterialType(adItem)));
        }

        aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 253),
                String.valueOf(adStyle));

        if (9 == adItem.getAdType()) {
            aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249),
                    String.valueOf(adItem.getFeedVideoType()));
        }

        aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32),
                AdTypeChecker.getJumpInfo(adItem) != null ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 25) : XorStringDecoder.decodeXor(new byte[]{}, 65));

        String picUrl = null;
        AdMarkInfo iconMark = adItem.getIconMark();
        if (iconMark != null && iconMark.isValid()) {
            picUrl = iconMark.getUrl();
        }

        AdMarkInfo imageMark = adItem.getImageMark();
        if (imageMark != null && imageMark.isValid()) {
            if (TextUtils.isEmpty(picUrl)) {
                picUrl = imageMark.getUrl();
            } else {
                picUrl = picUrl + StringDecryptor.decodeAndDecrypt(new byte[]{}, 92) + imageMark.getUrl();
            }
        }

        if (!TextUtils.isEmpty(picUrl)) {
            String rightUrl = Base64.encodeToString(picUrl.getBytes(), Base64.NO_WRAP);
            aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 122), rightUrl);
        }

        if (adItem.getAdType() == 9 || adItem.getAdType() == 4) {
            AdMarkInfo adItemIcon = adItem.getIconMark();
            String adTaLogo = "";
            if (adItemIcon != null && adItemIcon.isValid()) {
                adTaLogo = XorStringDecoder.decodeXor(new byte[]{}, 191);
            }

            AdMarkInfo adImageTextStyleImg = adItem.getImageMark();
            if (adImageTextStyleImg != null && adImageTextStyleImg.isValid()) {
                if (TextUtils.isEmpty(adTaLogo)) {
                    adTaLogo = XorStringDecoder.decodeXor(new byte[]{}, 45);
                } else {
                    adTaLogo = adTaLogo + XorStringDecoder.decodeXor(new byte[]{}, 47);
                }
            }

            aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0), adTaLogo);
        }
        int sourceType = 1;
        if (adItem.getAdConfig() != null && adItem.getAdConfig().getSourceInfo() != null) {
            int materialCode = adItem.getAdConfig().getSourceInfo().getType();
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

        long traceTime = parseTimeMillis(traceId);
        long disTime = System.currentTimeMillis() - traceTime;

        aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 225), "" + disTime);
        aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 181), "" + toTimeUnitMillis(eventType));

        int index = (adItems.isEmpty() || adItems.get(0).getAdConfig() == null) ? 0 : adItems.get(0).getAdConfig().getIndex();
        aUrlMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 4), String.valueOf(index));
        AdViewHelper.putAdInfo(adItem, aUrlMap);

        AdConfig cfg = adItem.getAdConfig();
        if (cfg != null) {
            aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 115), String.valueOf(cfg.getSspReportMode()));
            aUrlMap.put(XorStringDecoder.decodeXor(new byte[]{}, 218), String.valueOf(cfg.getSspReportScene()));
        }

        KeyValueJson keyValueJson = new KeyValueJson();
        keyValueJson.setType(StringDecryptor.decodeAndDecrypt(new byte[]{}, 215));
        keyValueJson.setCode(String.valueOf(-99));
        keyValueJson.setCount(String.valueOf(1));
        keyValueJson.setMessage("");
        sendEvent(traceId, adItem.getErrorCode(), reportUrl, keyValueJson.toJson(), aUrlMap);
    }


    public static void reportAdStatus(AdItem adItem, AdRequestInfo adRequestInfo, int posIndex) {
        if (adItem == null || adRequestInfo == null) {
            return;
        }
        Map<String, String> adMap = new HashMap<String, String>();
        adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 151), XorStringDecoder.decodeXor(new byte[]{}, 82));
        String pageType = adItem.getPageType();
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 229), pageType);

        String iconSrc = adItem.getMaterialId();
        adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 90), iconSrc);

        String actionUrl = adItem.getAdId();
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 217), actionUrl);

        String category = String.valueOf(adItem.getAdStyle());
        adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 77), category);
        String appName = "";
        if (adItem.getAdDetailInfo() != null) {
            appName = adItem.getAdDetailInfo().getTitle();
            adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 130), appName);
        } else if (adItem.getAppInfo() != null) {
            appName = adItem.getAppInfo().getName();
            adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 59), appName);
        }

        adMap.put(XorStringDecoder.decodeXor(new byte[]{}, 89), String.valueOf(adItem.getAdModel().getModelId()));
        adMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 13), String.valueOf(posIndex));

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
        adInfo.setTraceId(adItem.getTraceId());
        dispatchEvent(adInfo);
    }


}
