package com.vivo.mobilead.util;

import appinfo.AppInfoProvider;
import codec.StringDecoder;
import app.codec.StringDecryptor;
import com.vivo.ad.model.AdDescriptor;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.cache.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class AdReportUtil3 {

    public static void reportTimedStatus(final String adId, final String token, final String type,
                                         final int equalFlag,
                                         final int reason,
                                         final int elapseTime,
                                         final int maxViewSize,
                                         final int timeGap,
                                         final boolean fullscreenFlag) {
        AsyncExecutor.executeAsync(new Runnable() {
            @Override public void run() {
                Map<String, String> params = new HashMap<>();

                params.put(StringDecoder.decode(new byte[]{}, 35),
                        StringDecoder.decode(new byte[]{}, 21));

                String valueType = type;
                params.put(StringDecoder.decode(new byte[]{}, 174), valueType);
                String value0 = String.valueOf(equalFlag);
                params.put(StringDecoder.decode(new byte[]{}, 62), value0);
                String value = String.valueOf(elapseTime);
                params.put(StringDecoder.decode(new byte[]{}, 4), value);
                String value1 = String.valueOf(reason);
                params.put(StringDecryptor.decode(new byte[]{}, 239), value1);

                if (fullscreenFlag) {
                    String value2 = String.valueOf(maxViewSize);
                    params.put(StringDecoder.decode(new byte[]{}, 200), value2);
                } else {
                    String value2 = String.valueOf(maxViewSize);
                    params.put(StringDecoder.decode(new byte[]{}, 227), value2);
                }

                String value3 = String.valueOf(timeGap);
                params.put(StringDecoder.decode(new byte[]{}, 25), value3);

                String value4 = String.valueOf(System.currentTimeMillis() - parseTimeMillis(token));
                params.put(StringDecryptor.decode(new byte[]{}, 31), value4);

                // Device details are optional; the first failure skips the rest.
                String keyImei = StringDecryptor.decode(new byte[]{}, 234);
                try {
                    params.put(keyImei, DeviceInfoProvider.getInstance().getRawImei());
                    String keyOaid = StringDecryptor.decode(new byte[]{}, 111);
                    params.put(keyOaid, DeviceInfoProvider.getInstance().getRawOaid());
                    String keyLocation = StringDecryptor.decode(new byte[]{}, 163);
                    params.put(keyLocation, DeviceInfoProvider.getInstance().getRawLocationString());
                } catch (Exception ignored) {
                }

                AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecoder.decode(new byte[]{}, 162), params),
                        StringDecoder.decode(new byte[]{}, 179));
                adInfo.setPackageName(adId);
                adInfo.setDeepLink(token);
                adInfo.setReportUrl(type);
                AdReportUtil3.submitEvent(adInfo);
            }
        });

    }

    public static void reportTimedDetail(final String token, final String key, final String s, final String source, final int gapTime, final int maxTime, final int maxViewSize, final int id, final int flag, final int extension, final int spId, final int timeGap, final boolean fullScreen) {

        AsyncExecutor.executeAsync(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<>();

                String keyPackageType = StringDecoder.decode(new byte[]{}, 176);
                String valuePackageType = StringDecryptor.decode(new byte[]{}, 235);
                params.put(keyPackageType, valuePackageType);
                String keyToken = StringDecoder.decode(new byte[]{}, 236);
                String valueToken = token;
                params.put(keyToken, valueToken);

                String value0 = String.valueOf(id);
                params.put(StringDecoder.decode(new byte[]{}, 48), value0);

                String value1 = String.valueOf(maxViewSize);
                params.put(StringDecoder.decode(new byte[]{}, 12), value1);

                String value2 = String.valueOf(maxTime);
                params.put(StringDecryptor.decode(new byte[]{}, 212), value2);

                String value5 = String.valueOf(flag);
                params.put(StringDecryptor.decode(new byte[]{}, 61), value5);

                if (fullScreen) {
                    String value3 = String.valueOf(timeGap);
                    params.put(StringDecryptor.decode(new byte[]{}, 118), value3);
                } else {
                    String value3 = String.valueOf(timeGap);
                    params.put(StringDecoder.decode(new byte[]{}, 125), value3);
                }

                String value4 = String.valueOf(extension);
                params.put(StringDecryptor.decode(new byte[]{}, 94), value4);

                if (spId != -1) {
                    String value6 = String.valueOf(spId);
                    params.put(StringDecryptor.decode(new byte[]{}, 186), value6);
                }

                // Device details are optional; the first failure skips the rest.
                String key3 = StringDecryptor.decode(new byte[]{}, 177);
                try {
                    params.put(key3, DeviceInfoProvider.getInstance().getRawImei());
                    String key4 = StringDecryptor.decode(new byte[]{}, 117);
                    params.put(key4, DeviceInfoProvider.getInstance().getRawOaid());
                    String key5 = StringDecryptor.decode(new byte[]{}, 254);
                    params.put(key5, DeviceInfoProvider.getInstance().getRawLocationString());
                } catch (Exception ignored) {
                }

                String value7 = String.valueOf(System.currentTimeMillis() - parseTimeMillis(key));
                params.put(StringDecryptor.decode(new byte[]{}, 217), value7);

                sendReport(key, s, source, null, params);
            }
        });
    }

    public static void reportAdDownload(AdItem item, String source, String appName, long downloadTime, long summary, String editVersion, int i) {
        if (item == null) {
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            String keyDownload = StringDecoder.decode(new byte[]{}, 196);
            String valueDownload = StringDecryptor.decode(new byte[]{}, 184);
            params.put(keyDownload, valueDownload);
            String keySource = StringDecryptor.decode(new byte[]{}, 7);
            params.put(keySource, source);

            String keyType = StringDecryptor.decode(new byte[]{}, 205);
            String valueType = String.valueOf(i);
            params.put(keyType, valueType);

            if (1 == i) {
                String keyStartTime = StringDecoder.decode(new byte[]{}, 64);
                String valueStartTime = String.valueOf(downloadTime);
                params.put(keyStartTime, valueStartTime);

                String keyEndTime = StringDecoder.decode(new byte[]{}, 242);
                String valueEndTime = String.valueOf(summary);
                params.put(keyEndTime, valueEndTime);
            }

            String keyId = StringDecoder.decode(new byte[]{}, 90);
            String valueId = String.valueOf(item.getMainAd());
            params.put(keyId, valueId);

            String keyInstallTime = StringDecoder.decode(new byte[]{}, 88);
            params.put(keyInstallTime, editVersion);

            String keyVersion = StringDecryptor.decode(new byte[]{}, 191);
            params.put(keyVersion, appName);

            AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecoder.decode(new byte[]{}, 191), params),
                    StringDecryptor.decode(new byte[]{}, 74));
            adInfo.setPackageName(item.getTitle());
            adInfo.setDeepLink(item.getConfigName());
            adInfo.setReportUrl(source);
            AdReportUtil3.dispatchEvent(adInfo);
        } catch (Exception ignored) {

        }
    }

    public static void reportAppInfo(String reportUrl, int adId) {
        reportAppInfoOfType(reportUrl, adId, 2);
    }

    public static void reportAppInfoOfType(String reportUrl, int adId, int type) {
        try {
            Map<String, String> params = new HashMap<>();

            String keyPackageName = StringDecryptor.decode(new byte[]{}, 104);
            String valuePackageName = StringDecryptor.decode(new byte[]{}, 137);
            params.put(keyPackageName, valuePackageName);
            String keyToken = StringDecoder.decode(new byte[]{}, 112);
            String valueToken = reportUrl;
            params.put(keyToken, valueToken);

            String keyAppId = StringDecoder.decode(new byte[]{}, 96);
            String valueAppId = AppInfoProvider.getInstance().getAppInfo(type).getAppId();
            params.put(keyAppId, valueAppId);

            String keyAdId = StringDecoder.decode(new byte[]{}, 126);
            String valueAdId = String.valueOf(adId);
            params.put(keyAdId, valueAdId);

            String keyPackage = StringDecoder.decode(new byte[]{}, 155);
            String valuePackage = AppInfoProvider.getInstance().getAppInfo(type).getPackageName();
            params.put(keyPackage, valuePackage);

            String keyVersionName = StringDecryptor.decode(new byte[]{}, 87);
            String valueVersionName = AppInfoProvider.getInstance().getAppInfo(type).getVersionName();
            params.put(keyVersionName, valueVersionName);

            String keyVersionCode = StringDecryptor.decode(new byte[]{}, 139);
            String value = AppInfoProvider.getInstance().getAppInfo(type).getVersionCode();
            params.put(keyVersionCode, value);

            String keyType = StringDecoder.decode(new byte[]{}, 204);
            String valueType = String.valueOf(type);
            params.put(keyType, valueType);

            AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecoder.decode(new byte[]{}, 63), params),
                    StringDecoder.decode(new byte[]{}, 136));
            AdReportUtil3.dispatchEvent(adInfo);
        } catch (Exception ignored) {

        }
    }

    public static void reportDetailedEvent(String type, String source, String token, String content, int infoLevel, int apiVersion, int apiCounter, int direction, String configName, int actionA, boolean isBackgroundReport) {
        Map<String, String> params = new HashMap<>();
        String keyInfoType = StringDecryptor.decode(new byte[]{}, 8);
        String valueInfoType = StringDecoder.decode(new byte[]{}, 224);
        params.put(keyInfoType, valueInfoType);
        String keyToken = StringDecryptor.decode(new byte[]{}, 236);
        String valueToken = token;
        params.put(keyToken, valueToken);
        String keyUrl = StringDecoder.decode(new byte[]{}, 59);
        String valueUrl = content;
        params.put(keyUrl, valueUrl);
        String keyVersion = StringDecoder.decode(new byte[]{}, 26);
        String valueVersion = String.valueOf(infoLevel);
        params.put(keyVersion, valueVersion);
        String keyBuild = StringDecoder.decode(new byte[]{}, 248);
        String valueBuild = String.valueOf(apiVersion);
        params.put(keyBuild, valueBuild);
        String keyCounter = StringDecryptor.decode(new byte[]{}, 180);
        String valueCounter = String.valueOf(apiCounter);
        params.put(keyCounter, valueCounter);
        String keyDirection = StringDecoder.decode(new byte[]{}, 122);
        String valueDirection = String.valueOf(direction);
        params.put(keyDirection, valueDirection);
        String keyConfigName = StringDecoder.decode(new byte[]{}, 98);
        params.put(keyConfigName, configName);
        if (isBackgroundReport) {
            String keyActionB = StringDecryptor.decode(new byte[]{}, 103);
            String valueActionB = String.valueOf(actionA);
            params.put(keyActionB, valueActionB);
        } else {
            String keyActionC = StringDecryptor.decode(new byte[]{}, 99);
            String valueActionC = String.valueOf(actionA);
            params.put(keyActionC, valueActionC);
        }
        String keyActionD = StringDecoder.decode(new byte[]{}, 79);
        String valueActionD = String.valueOf(System.currentTimeMillis() - parseTimeMillis(source));
        params.put(keyActionD, valueActionD);
        String keyActionF = StringDecoder.decode(new byte[]{}, 237);
        String valueActionF = String.valueOf(toTimeUnitMillis(token));
        params.put(keyActionF, valueActionF);
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecoder.decode(new byte[]{}, 104), params),
                StringDecryptor.decode(new byte[]{}, 27));
        adInfo.setPackageName(type);
        adInfo.setDeepLink(source);
        adInfo.setReportUrl(token);
        AdReportUtil3.dispatchEvent(adInfo);
    }

    public static void reportAdInfo(AdItem adItem, int i) {
        if (adItem == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String keyStyle = StringDecoder.decode(new byte[]{}, 122);
        String valueStyle = StringDecryptor.decode(new byte[]{}, 14);
        map.put(keyStyle, valueStyle);
        String imageUrl = adItem.getIconUrl();
        String keyImageUrl = StringDecoder.decode(new byte[]{}, 222);
        map.put(keyImageUrl, imageUrl);
        String pageType = adItem.getPageType();
        String keyPageType = StringDecoder.decode(new byte[]{}, 64);
        map.put(keyPageType, pageType);
        String targetUrl = adItem.getTargetUrl();
        String keyTargetUrl = StringDecryptor.decode(new byte[]{}, 72);
        map.put(keyTargetUrl, targetUrl);
        String adExpired = String.valueOf(adItem.getMaxShowCount());
        String keyAdExpired = StringDecoder.decode(new byte[]{}, 244);
        map.put(keyAdExpired, adExpired);
        if (adItem.getExtInfo() != null) {
            String requestId = adItem.getExtInfo().getRequestId();
            String keyRequestId = StringDecoder.decode(new byte[]{}, 109);
            map.put(keyRequestId, requestId);
        } else if (adItem.getBidInfo() != null) {
            String requestId = adItem.getBidInfo().getRequestId();
            String keyRequestId = StringDecoder.decode(new byte[]{}, 62);
            map.put(keyRequestId, requestId);
        }
        AdDescriptor descriptor = adItem.getDownloadInfo();
        if (descriptor != null) {
            String content = String.valueOf(descriptor.getCreateTime());
            String keyContent = StringDecryptor.decode(new byte[]{}, 221);
            map.put(keyContent, content);
            String summary = descriptor.getSummary();
            String keySummary = StringDecryptor.decode(new byte[]{}, 149);
            map.put(keySummary, summary);
        }
        String infoType = String.valueOf(i);
        String keyInfoType = StringDecoder.decode(new byte[]{}, 98);
        map.put(keyInfoType, infoType);
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecoder.decode(new byte[]{}, 158), map),
                StringDecoder.decode(new byte[]{}, 166));
        adInfo.setPackageName(adItem.getTitle());
        adInfo.setDeepLink(adItem.getConfigName());
        adInfo.setReportUrl(adItem.getPageType());
        AdReportUtil3.dispatchEvent(adInfo);
    }

}
