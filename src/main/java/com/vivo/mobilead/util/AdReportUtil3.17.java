package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns ad events into parameter maps and hands them on for reporting.
 */
public class AdReportUtil3 {

    public static void reportAdStatus(com.vivo.ad.model.AdItem adItem, String str, int i, int i2) {

        if (adItem == null) return;

        Map<String, String> ext = new HashMap<>();

        ext.put(XorStringDecoder.decodeXor(new byte[]{}, 240), StringDecryptor.decodeAndDecrypt(new byte[]{}, 252));

        String pageType = adItem.getPageType();

        ext.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 212), pageType);

        String iconUrl = adItem.getIconUrl();

        String str2 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 149);

        ext.put(str2, iconUrl);

        String targetUrl = adItem.getTargetUrl();

        String str3 = XorStringDecoder.decodeXor(new byte[]{}, 235);

        ext.put(str3, targetUrl);

        String valueOf = String.valueOf(i);

        String str4 = XorStringDecoder.decodeXor(new byte[]{}, 77);

        ext.put(str4, valueOf);

        String valueOf2 = String.valueOf(i2);

        String str5 = XorStringDecoder.decodeXor(new byte[]{}, 54);

        ext.put(str5, valueOf2);

        com.vivo.ad.model.AdItem3 shakeConfig = adItem.getShakeConfig();

        if (shakeConfig != null) {

            String endpoint = shakeConfig.getEndpoint();

            String str18 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 7);

            ext.put(str18, endpoint);

        } else if (adItem.getUfo() != null) {

            String configJson = adItem.getUfo().getConfigJson();

            String str20 = XorStringDecoder.decodeXor(new byte[]{}, 110);

            ext.put(str20, configJson);
        }

        String valueOf3 = String.valueOf(adItem.getMaxShowCount());

        String str6 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 54);

        ext.put(str6, valueOf3);

        String valueOf4 = String.valueOf(adItem.getConfig() == null ? -1 : adItem.getConfig().getType());

        String str7 = XorStringDecoder.decodeXor(new byte[]{}, 235);

        ext.put(str7, valueOf4);

        String str8;

        if (adItem.getExtInfo() != null) {

            String landing = adItem.getExtInfo().getLandingPage();

            str8 = XorStringDecoder.decodeXor(new byte[]{}, 15);

            ext.put(str8, landing);

        } else if (adItem.getBidInfo() != null) {

            String prid1 = adItem.getBidInfo().getPrid();

            str8 = XorStringDecoder.decodeXor(new byte[]{}, 106);

            ext.put(str8, prid1);
        }

        String configName = adItem.getConfigName();

        String title = adItem.getTitle();

        sendEvent(configName, title, str, null, ext);
    }

    public static void reportAdState(com.vivo.ad.model.AdItem adItem, String str, int i) {

        if (adItem == null) return;

        Map<String, String> map = new HashMap<>();

        map.put(XorStringDecoder.decodeXor(new byte[]{}, 212), XorStringDecoder.decodeXor(new byte[]{}, 4));

        String pageType = adItem.getPageType();

        String str4 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 170);
        map.put(str4, pageType);

        String valueOf = String.valueOf(i);
        String str5 = XorStringDecoder.decodeXor(new byte[]{}, 41);
        map.put(str5, valueOf);

        String iconUrl = adItem.getIconUrl();
        String str6 = XorStringDecoder.decodeXor(new byte[]{}, 88);
        map.put(str6, iconUrl);

        String targetUrl = adItem.getTargetUrl();
        String str7 = XorStringDecoder.decodeXor(new byte[]{}, 196);
        map.put(str7, targetUrl);

        com.vivo.ad.model.AdItem3 shakeConfig = adItem.getShakeConfig();
        if (adItem.getMaterialType() == 5 || adItem.getMaterialType() == 12) {

            String name = adItem.getBrandName();
            String str12 = XorStringDecoder.decodeXor(new byte[]{}, 248);
            map.put(str12, name);

        } else {

            if (shakeConfig != null) {

                String shakeConfig2 = shakeConfig.getEndpoint();
                String str9 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 119);
                map.put(str9, shakeConfig2);
            }
        }


        String valueOf2 = String.valueOf(adItem.getMaxShowCount());
        String str13 = XorStringDecoder.decodeXor(new byte[]{}, 187);
        map.put(str13, valueOf2);

        String valueOf3 = String.valueOf(adItem.getConfig() == null ? -1 : adItem.getConfig().getType());
        String str10 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 123);
        map.put(str10, valueOf3);

        if (adItem.getExtInfo() != null) {

            String landing = adItem.getExtInfo().getLandingPage();
            String str11 = XorStringDecoder.decodeXor(new byte[]{}, 44);
            map.put(str11, landing);

        } else if (adItem.getBidInfo() != null) {

            String prid2 = adItem.getBidInfo().getPrid();
            String str11 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 155);
            map.put(str11, prid2);
        }

        String configName = adItem.getConfigName();

        String title = adItem.getTitle();

        sendEvent(configName, title, str, null, map);
    }

    public static void reportAdEvent(com.vivo.ad.model.AdItem adItem, int i, final int i2, String str, String str2) {

        if (adItem == null) return;

        Map<String, String> map = new HashMap<>();

        map.put(XorStringDecoder.decodeXor(new byte[]{}, 191), XorStringDecoder.decodeXor(new byte[]{}, 201));
        String pageType = adItem.getPageType();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 44), pageType);

        String targetUrl = adItem.getTargetUrl();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 81), targetUrl);

        String iconUrl = adItem.getIconUrl();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 254), iconUrl);

        String valueOf = String.valueOf(i);
        String decryptAndDecrypt = StringDecryptor.decodeAndDecrypt(new byte[]{}, 58);
        map.put(decryptAndDecrypt, valueOf);

        String valueOf2 = String.valueOf(adItem.getConfig().getType());
        String decryptAndDecrypt2 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 177);
        map.put(decryptAndDecrypt2, valueOf2);

        if (adItem.getExtInfo() != null) {

            String landing = adItem.getExtInfo().getLandingPage();
            String str3 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 189);
            map.put(str3, landing);

        } else if (adItem.getBidInfo() != null) {

            String prid3 = adItem.getBidInfo().getPrid();
            String str3 = XorStringDecoder.decodeXor(new byte[]{}, 72);
            map.put(str3, prid3);
        }

        final String valueOf3 = String.valueOf(i2);

        String str3 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 33);

        map.put(str3, valueOf3);

        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 41), str);

        String applyParams = com.vivo.mobilead.cache.AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 242), map);
        String url = StringDecryptor.decodeAndDecrypt(new byte[]{}, 49);
        com.vivo.mobilead.cache.AdInfo adInfo = new com.vivo.mobilead.cache.AdInfo(applyParams, url);

        String configName = adItem.getConfigName();
        adInfo.setDeepLink(configName);

        adInfo.setPid(str2);
        String title = adItem.getTitle();
        adInfo.setPackageName(title);

        com.vivo.mobilead.cache.PageCacheDatabase.getInstance().insertPage(adInfo);

        com.vivo.mobilead.manager.ReportManager.getInstance().report(adInfo);
    }

    public static void reportAdWithCoordinates(com.vivo.ad.model.AdItem adItem, String str, double d, double d2, double d3) {

        reportAdWithCoordinatesAndExtras(adItem, str, d, d2, d3, null);

    }

    public static void reportAdWithCoordinatesAndExtras(com.vivo.ad.model.AdItem adItem, String str, double d, double d2, double d3, Map<String, String> map) {

        if (adItem == null) return;

        Map<String, String> tmp = new HashMap<>();

        if (map != null) {

            tmp.putAll(map);
        }

        tmp.put(XorStringDecoder.decodeXor(new byte[]{}, 218), StringDecryptor.decodeAndDecrypt(new byte[]{}, 134));

        String pageType = adItem.getPageType();
        tmp.put(XorStringDecoder.decodeXor(new byte[]{}, 172), pageType);


        String iconUrl = adItem.getIconUrl();
        String str2 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 80);
        tmp.put(str2, iconUrl);

        String targetUrl = adItem.getTargetUrl();
        String str3 = XorStringDecoder.decodeXor(new byte[]{}, 8);
        tmp.put(str3, targetUrl);

        String valueOf = String.valueOf(adItem.getMaxShowCount());
        String str4 = XorStringDecoder.decodeXor(new byte[]{}, 243);
        tmp.put(str4, valueOf);

        String str5;

        if (adItem.getExtInfo() != null) {

            String landing = adItem.getExtInfo().getLandingPage();
            str5 = XorStringDecoder.decodeXor(new byte[]{}, 161);
            tmp.put(str5, landing);

        } else if (adItem.getBidInfo() != null) {

            String prid4 = adItem.getBidInfo().getPrid();
            str5 = XorStringDecoder.decodeXor(new byte[]{}, 10);
            tmp.put(str5, prid4);
        }

        String valueOf2 = String.valueOf(adItem.getConfig().getType());

        String str6 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 128);

        tmp.put(str6, valueOf2);

        String valueOf3 = String.valueOf(com.vivo.mobilead.parser.BaseParser.AdSettings.mode);

        String str7 = XorStringDecoder.decodeXor(new byte[]{}, 26);

        tmp.put(str7, valueOf3);

        String valueOf4 = adItem.isReported() ? String.valueOf(2) : String.valueOf(1);

        String str8 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 146);

        tmp.put(str8, valueOf4);

        if (adItem.isReported()) {

            com.vivo.ad.model.AdItem2 adItem2 = adItem.getMainAd();

            if (adItem2 != null && adItem2.canRender()) {

                String card_title = adItem2.getTitle();

                String base64Title = Base64.encodeToString(card_title.getBytes(), Base64.NO_WRAP);

                String str9 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 124);

                tmp.put(str9, base64Title);
            }

            String valueOf8 = String.valueOf(d3);

            String str13 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 147);

            tmp.put(str13, valueOf8);

            String valueOf6 = String.valueOf(d);

            String str11 = XorStringDecoder.decodeXor(new byte[]{}, 118);

            tmp.put(str11, valueOf6);

            String valueOf7 = String.valueOf(d2);

            String str12 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 205);

            tmp.put(str12, valueOf7);
        }

        String applyParams4 = com.vivo.mobilead.cache.AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 156), tmp);

        String url = StringDecryptor.decodeAndDecrypt(new byte[]{}, 160);

        com.vivo.mobilead.cache.AdInfo adInfo = new com.vivo.mobilead.cache.AdInfo(applyParams4, url);
        String configName2 = adItem.getConfigName();

        adInfo.setDeepLink(configName2);

        adInfo.setPid(str);

        String title = adItem.getTitle();

        adInfo.setPackageName(title);

        com.vivo.mobilead.cache.PageCacheDatabase.getInstance().insertPage(adInfo);

        com.vivo.mobilead.manager.ReportManager.getInstance().report(adInfo);
    }

    public static void reportAdLog(com.vivo.ad.model.AdItem adItem, String str, String str2, String str3) {

        if (adItem == null) return;

        try {
            Map<String, String> hashMap = new HashMap();

            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 24), StringDecryptor.decodeAndDecrypt(new byte[]{}, 47));

            String str18 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 193);
            hashMap.put(str18, str);

            String pageType = adItem.getPageType();
            String str13 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 14);
            hashMap.put(str13, pageType);

            String targetUrl = adItem.getTargetUrl();
            String str14 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 193);
            hashMap.put(str14, targetUrl);

            String iconUrl = adItem.getIconUrl();
            String str15 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 207);
            hashMap.put(str15, iconUrl);

            String valueOf = String.valueOf(adItem.getConfig().getType());
            String str16 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 166);
            hashMap.put(str16, valueOf);

            String str17;

            if (adItem.getExtInfo() != null) {

                String landing = adItem.getExtInfo().getLandingPage();
                str17 = XorStringDecoder.decodeXor(new byte[]{}, 178);
                hashMap.put(str17, landing);

            } else {

                String prid6 = adItem.getBidInfo().getPrid();
                str17 = XorStringDecoder.decodeXor(new byte[]{}, 117);
                hashMap.put(str17, prid6);

            }

            String valueOf2 = String.valueOf(adItem.getMaxShowCount());
            String str20 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 135);
            hashMap.put(str20, valueOf2);


            String applyParams4 = com.vivo.mobilead.cache.AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 90), hashMap);
            String url = StringDecryptor.decodeAndDecrypt(new byte[]{}, 0);
            com.vivo.mobilead.cache.AdInfo adInfo = new com.vivo.mobilead.cache.AdInfo(applyParams4, url);

            String configName = adItem.getConfigName();
            adInfo.setDeepLink(configName);

            adInfo.setPid(str2);

            adInfo.setToken(str3);

            String pageType2 = adItem.getPageType();
            adInfo.setReportUrl(pageType2);

            dispatchEvent(adInfo);

        } catch (Exception e) {
        }
    }

    public static void reportAppEvent(String str, int i) {

        reportAppInfo(str, i, 2);
    }

    public static void reportEventWithCodes(int code, String token, String appName, String packageName, String targetType) {

        try {

            Map<String, String> hashMap = new HashMap();

            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244), StringDecryptor.decodeAndDecrypt(new byte[]{}, 75));

            String str22 = XorStringDecoder.decodeXor(new byte[]{}, 111);
            hashMap.put(str22, appName);

            String str16 = XorStringDecoder.decodeXor(new byte[]{}, 22);
            hashMap.put(str16, packageName);

            String str17 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 160);
            hashMap.put(str17, targetType);

            String valueOf = String.valueOf(code);
            String str18 = XorStringDecoder.decodeXor(new byte[]{}, 145);
            hashMap.put(str18, valueOf);

            String str19 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 212);
            hashMap.put(str19, token);

            String applyParams4 = com.vivo.mobilead.cache.AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 1), hashMap);
            com.vivo.mobilead.cache.AdInfo adInfo = new com.vivo.mobilead.cache.AdInfo(applyParams4, XorStringDecoder.decodeXor(new byte[]{}, 82));

            dispatchEvent(adInfo);


        } catch (Exception e) {
        }
    }

    public static void reportAppInfo(String str, int i, int i2) {

        try {

            Map<String, String> hashMap = new HashMap();

            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 94), StringDecryptor.decodeAndDecrypt(new byte[]{}, 62));

            String str20 = XorStringDecoder.decodeXor(new byte[]{}, 114);
            hashMap.put(str20, str);

            String appId = appinfo.AppInfoProvider.getInstance().getAppInfo(i2).getAppId();
            String str21 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 220);
            hashMap.put(str21, appId);

            String packageName = appinfo.AppInfoProvider.getInstance().getAppInfo(i2).getPackageName();
            String str22 = XorStringDecoder.decodeXor(new byte[]{}, 56);
            hashMap.put(str22, packageName);

            String versionName = appinfo.AppInfoProvider.getInstance().getAppInfo(i2).getVersionName();
            String str23 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 248);
            hashMap.put(str23, versionName);

            String versionCode = appinfo.AppInfoProvider.getInstance().getAppInfo(i2).getVersionCode();
            String str13 = XorStringDecoder.decodeXor(new byte[]{}, 122);
            hashMap.put(str13, versionCode);

            String str14 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 220);
            hashMap.put(str14, String.valueOf(i2));

            String str15 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 26);
            hashMap.put(str15, String.valueOf(i));

            String str16 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 178);
            String applyParams4 = com.vivo.mobilead.cache.AdInfo.applyParams(str16, hashMap);
            com.vivo.mobilead.cache.AdInfo adInfo = new com.vivo.mobilead.cache.AdInfo(applyParams4, XorStringDecoder.decodeXor(new byte[]{}, 168));

            dispatchEvent(adInfo);


        } catch (Exception e) {
        }
    }

}
