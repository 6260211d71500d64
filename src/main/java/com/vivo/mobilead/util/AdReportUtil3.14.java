package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache.AdCacheManager;
import com.vivo.mobilead.cachemodel.AdCacheEntry;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.ad.model.AdItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdReportUtil3 {

    public static void reportAdDetail(AdItem adItem, int cpsShowType, AdRequestInfo info,
            String buttonStyle, boolean hms, String packageName) {
        if (adItem == null) {
            return;
        }
        Map<String, String> map = new java.util.HashMap<String, String>();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 92), XorStringDecoder.decodeXor(new byte[]{}, 98));
        String targetUrl = adItem.getTargetUrl();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 35), targetUrl);
        if (adItem.getExtInfo() != null) {
            String k = adItem.getExtInfo().getExtId();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 58), k);
        }
        String iconUrl = adItem.getIconUrl();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176), iconUrl);
        String maxShowCount = String.valueOf(adItem.getMaxShowCount());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 144), maxShowCount);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 43), buttonStyle);
        String type = "";
        if (info != null) {
            String adCount = String.valueOf(info.adCount);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 217), adCount);
            String adCountCopy = String.valueOf(info.adCount);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 139), adCountCopy);
            String requestWidth = String.valueOf(info.requestWidth);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 227), requestWidth);
            String requestHeight = String.valueOf(info.requestHeight);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 12), requestHeight);
            String displayStyle = String.valueOf(info.displayStyle);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 73), displayStyle);
            String requestMode = String.valueOf(info.requestMode);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 162), requestMode);
            String adSource = String.valueOf(info.adSource);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 233), adSource);
            if (info.displayStyle == 1 || info.displayStyle == 4) {
                String index = String.valueOf(cpsShowType);
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 54), index);
            }
            String requestId = String.valueOf(info.requestId);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 154), requestId);
            String client_pkg = info.client_pkg;
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 167), client_pkg);
            String appPackage = String.valueOf(info.appPackage);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 167), appPackage);
            type = info.type;
            MobileAdUtils.putReportParams(info, map, adItem.getReportData());
        }

        if (adItem.getDownloadInfo() != null) {
            String appName = adItem.getDownloadInfo().getAppName();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216), appName);
        }
        String localSource = String.valueOf(adItem.getConfig() == null ? -1 : adItem.getConfig().getLocalSource());
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 201), localSource);

        if(AdTypeUtils.isHmsAd(adItem)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 116), hms ? String.valueOf(1) : String.valueOf(0));
        }

        if (adItem.getSourceType() == 9) {
            String templateType = String.valueOf(adItem.getTemplateType());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 81), templateType);
        }

        if (!TextUtils.isEmpty(packageName)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 90), packageName);
        }

        // 下载类广告参数
        if ((adItem.getDownloadInfo() != null && !TextUtils.isEmpty(adItem.getDownloadInfo().getPackageName()))) {
            String state = String.valueOf(adItem.getState());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 8), state);
        }

        String request_duration = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getConfigName()));
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 146), request_duration);

        AdViewHelper.putAdInfo(adItem, map);
        AdInfoUtils.putAdExtras(adItem, map);

        EventReporter.putCommonParams(map);

        sendEvent(adItem.getConfigName(), adItem.getTitle(), type, null, map);
    }


    /**
     * 执行广告事件相关上报
     */
    public static void reportAdAction(AdItem adItem, int onClickEvent, int durationWithAction, int type, String icon, String click_pkg) {
        if (adItem == null) {
            return;
        }
        Map<String, String> map = new java.util.HashMap<String, String>();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 66), StringDecryptor.decodeAndDecrypt(new byte[]{}, 97));
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 68), icon);
        String targetUrl = adItem.getTargetUrl();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 156), targetUrl);
        String iconUrl = adItem.getIconUrl();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 1), iconUrl);
        String localSource = String.valueOf(adItem.getConfig() == null ? -1 : adItem.getConfig().getLocalSource());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 66), localSource);
        if (adItem.getExtInfo() == null) {
            if (adItem.getBidInfo() != null) {
                String j = adItem.getBidInfo().getBidValue();
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85), j);
            }
        } else {
            if (onClickEvent == 1) {
                String app_down_duration = String.valueOf(durationWithAction);
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 87), app_down_duration);
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 7), StringDecryptor.decodeAndDecrypt(new byte[]{}, 26));
            } else {
                String click_down_action = XorStringDecoder.decodeXor(new byte[]{}, 58);
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135), click_down_action);
            }
            String show_type = String.valueOf(onClickEvent);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 185), show_type);
            String k = adItem.getExtInfo().getExtId();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 167), k);
        }
        AdInfoUtils.putAdExtras(adItem, map);
        String showCount = String.valueOf(adItem.getMaxShowCount());
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 39), showCount);
        String click_postion = String.valueOf(type);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 180), click_postion);

        String show_duration = String.valueOf(System.currentTimeMillis() - adItem.getInterval());
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 221), show_duration);
        String request_duration = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getConfigName()));
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 238), request_duration);
        new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 165), map), XorStringDecoder.decodeXor(new byte[]{}, 213));
        sendEvent(adItem.getConfigName(), adItem.getTitle(), click_pkg, null, map);
    }

    public static void reportAdInfo(AdItem adItem, String buttonStyle, String appPackKey, int cpsShowType, int showIfShowCount, int onClickEvent) {
        reportAdClick(adItem, buttonStyle, appPackKey, cpsShowType, showIfShowCount, onClickEvent, "", null);
    }

    public static void reportAdWithDurations(AdItem adItem, String appInstalled, String upload, int click_postion, int click_share, int waitType, String taskId, int position, List<Long> everyDuration) {
        if (adItem == null) {
            return;
        }
        Map<String, String> paramMap = new java.util.HashMap<String, String>();
        if (everyDuration != null && everyDuration.size() > 0) {
            // 累计各次耗时
            long latency_total = 0;
            for (Long latency : everyDuration) {
                latency_total += latency;
            }
            String latency_total_value = String.valueOf(latency_total);
            paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65), latency_total_value);
            String total_count_value = String.valueOf(everyDuration.size());
            paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 68), total_count_value);
        }

        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 232), StringDecryptor.decodeAndDecrypt(new byte[]{}, 190));

        // 图片缓存信息
        if (adItem.getSourceType() == 9 && adItem.getExtInfo() != null && !TextUtils.isEmpty(adItem.getExtInfo().getCacheKey())) {
            String id = adItem.getExtInfo().getCacheKey();
            AdCacheEntry cacheEntry = AdCacheManager.getInstance().getEntry(id);
            if (cacheEntry != null) {
                String cacheStatus = String.valueOf(SdkManager.getInstance().isCacheEnabled()
                        && !TextUtils.isEmpty(AdCacheManager.getInstance().getCachePath(id)) ? 1 : 0);
                paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85), cacheStatus);
                String imgLatency = String.valueOf(cacheEntry.latency);
                paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 45), imgLatency);
                String imgCount = String.valueOf(cacheEntry.count);
                paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 193), imgCount);
                String imgSize = cacheEntry.size;
                paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 43), imgSize);
            }
        }

        paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 252), upload);
        String client_pkg = adItem.getTargetUrl();
        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 248), client_pkg);
        String appPackage = adItem.getIconUrl();
        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196), appPackage);

        String localData = String.valueOf(adItem.getConfig() == null ? -1 : adItem.getConfig().getLocalSource());
        paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 46), localData);
        String positionValue = String.valueOf(position);
        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), positionValue);
        String templateType = String.valueOf(adItem.getTemplateType());
        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), templateType);
        String delay = String.valueOf(adItem.getDelay());
        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 178), delay);

        if (adItem.getExtInfo() != null) {
            if (TextUtils.isEmpty(taskId)) {
                if (click_postion == 1) {
                    String up_x = String.valueOf(click_share);
                    paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 123), up_x);
                    paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 238), StringDecryptor.decodeAndDecrypt(new byte[]{}, 156));
                } else {
                    paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 75), StringDecryptor.decodeAndDecrypt(new byte[]{}, 158));
                }
            } else {
                if (XorStringDecoder.decodeXor(new byte[]{}, 213).equals(taskId)) {
                    String down_x = String.valueOf(click_share);
                    paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 63), down_x);
                    paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 124), XorStringDecoder.decodeXor(new byte[]{}, 211));
                } else {
                    paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), StringDecryptor.decodeAndDecrypt(new byte[]{}, 115));
                }
            }
            String show_type = String.valueOf(click_postion);
            paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 125), show_type);
            String k = adItem.getExtInfo().getExtId();
            paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 157), k);
        } else {
            if (adItem.getBidInfo() != null) {
                String j = adItem.getBidInfo().getBidValue();
                paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 106), j);
            }
        }

        String client_pkg_push = String.valueOf(adItem.getMaxShowCount());
        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 231), client_pkg_push);
        String click_time = String.valueOf(waitType);
        paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 192), click_time);

        String show_duration = String.valueOf(System.currentTimeMillis() - adItem.getInterval());
        paramMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 100), show_duration);
        String request_postion = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getConfigName()));
        paramMap.put(XorStringDecoder.decodeXor(new byte[]{}, 107), request_postion);
        AdInfoUtils.putAdExtras(adItem, paramMap);
        sendEvent(adItem.getConfigName(), adItem.getTitle(), appInstalled, null, paramMap);
    }
}
