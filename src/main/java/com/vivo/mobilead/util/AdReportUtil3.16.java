package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.BidInfo;
import com.vivo.ad.model.ExtInfo;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.encoding.UrlCodec;
import com.vivo.mobilead.model.AdConstants.AdClickType;
import com.vivo.mobilead.model.event.AdType;
import com.vivo.mobilead.unified.exitFloat.ExitFloatItem;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdReportUtil3 {

    public static void reportAdResult(String str, AdItem adItem, int type, int errorCode, String adErrorStr) {
        if (null != adItem) {
            Map<String, String> map = new HashMap<>();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), XorStringDecoder.decodeXor(new byte[]{}, 124));
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 174), str);
            String token = adItem.getIconUrl();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 122), token);
            String url = adItem.getTargetUrl();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 209), url);
            String strType = String.valueOf(type);
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 131), strType);
            // error details are only attached for type 0
            if (type == 0) {
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 198), adErrorStr);
                String defcodeStr = String.valueOf(errorCode);
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 237), defcodeStr);
            }
            AdItem3 shake = adItem.getShakeConfig();
            if (shake != null) {
                String url2 = shake.getLandingUrl();
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 118), url2);
                String url3 = shake.getDeeplink();
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 83), url3);

                String matType = String.valueOf(shake.getMaterialType());
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130), matType);
            }
            AdInfo adInfo = new AdInfo(AdInfo.applyParams(XorStringDecoder.decodeXor(new byte[]{}, 134), map), XorStringDecoder.decodeXor(new byte[]{}, 100));
            adInfo.setPackageName(adItem.getTitle());
            adInfo.setDeepLink(adItem.getConfigName());
            adInfo.setReportUrl(str);
            dispatchEvent(adInfo);
        }
    }

    public static void reportExitFloatAds(String str, List<ExitFloatItem> adItems, int type) {
        JSONArray jsonArray = new JSONArray();
        if (adItems != null && adItems.size() > 0) {
            for (ExitFloatItem item : adItems) {
                if (item == null) {
                    continue;
                }
                AdItem adItem = item.getAdItem();
                if (adItem == null) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject();
                if (!TextUtils.isEmpty(adItem.getTargetUrl())) {
                    String targetUrl = adItem.getTargetUrl();
                    JsonUtils.putJsonString(jsonObject, XorStringDecoder.decodeXor(new byte[]{}, 147), targetUrl);
                }
                BidInfo bidinfo = adItem.getBidInfo();
                if (bidinfo != null && !TextUtils.isEmpty(bidinfo.getPackageName())) {
                    String packageName = bidinfo.getPackageName();
                    JsonUtils.putJsonString(jsonObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), packageName);
                }
                if (!TextUtils.isEmpty(adItem.getIconUrl())) {
                    String iconUrl = adItem.getIconUrl();
                    JsonUtils.putJsonString(jsonObject, XorStringDecoder.decodeXor(new byte[]{}, 117), iconUrl);
                }
                String downloadStatus = String.valueOf(type);
                JsonUtils.putJsonString(jsonObject, XorStringDecoder.decodeXor(new byte[]{}, 86), downloadStatus);
                if (jsonObject.length() > 0) {
                    jsonArray.put(jsonObject);
                }
            }
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176), StringDecryptor.decodeAndDecrypt(new byte[]{}, 229));
            mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 173), str);
            String data = jsonArray.toString();
            mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 104), data);
            AdInfo adInfo1 = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 107), mapParams), XorStringDecoder.decodeXor(new byte[]{}, 109));
            adInfo1.setReportUrl(str);
            dispatchEvent(adInfo1);
        }
    }

    public static void reportAdState(AdItem adItem, int actionType, String picId) {
        if (null == adItem) {
            //参数缺省
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 48), StringDecryptor.decodeAndDecrypt(new byte[]{}, 178));
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 33), String.valueOf(actionType));
        String token = adItem.getIconUrl();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 161), token);
        String pageType = adItem.getPageType();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 118), pageType);
        String configVer = String.valueOf(adItem.getConfig() == null ? -1 : adItem.getConfig().getVersion());
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 182), configVer);
        if (adItem.getExtInfo() != null) {
            String name = adItem.getExtInfo().getName();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196), name);
        } else if (adItem.getBidInfo() != null) {
            String name = adItem.getBidInfo().getName();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 186), name);
        }
        AdInfo adInfo = new AdInfo(AdInfo.applyParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 23), map), StringDecryptor.decodeAndDecrypt(new byte[]{}, 156));
        adInfo.setDeepLink(adItem.getConfigName());
        adInfo.setPackageName(adItem.getTitle());
        adInfo.setPid(picId);
        adInfo.setReportUrl(adItem.getPageType());
        dispatchEvent(adInfo);
    }

    /**
     * 广告事件上报
     *
     * @param item      广告
     * @param eventType 事件类型
     */
    public static void sendAdEvent(AdItem item, AdType eventType, String pickId, String clickType) {
        AdEventReporter.reportEvent(item, eventType, -999, -999,
                -999, -999, -999, -999,
                -999, -999, pickId, null, clickType);
    }


    public static void sendAdEventWithRange(AdItem item, AdType eventType, int width, int height,
                                            int clipX, int clipY, String pickId, String clickType) {
        AdEventReporter.reportEvent(item, eventType, -999, -999,
                -999, -999, width, height,
                clipX, clipY, pickId, null, clickType);
    }

    /**
     * 广告事件上报
     *
     * @param item      广告
     * @param eventType 事件类型
     */
    public static void sendAdEventWithExtra(AdItem item, AdType eventType, int rx, int ry,
                                            int dx, int dy, int sx, int sy,
                                            int width, int height, String pickId, AdClickType position, String clickType) {
        sendAdEventWithLayout(item, eventType, rx, ry, dx, dy, null, sx, sy, width, height, pickId, position, clickType);

    }

    /**
     * 广告事件上报
     *
     * @param item      广告
     * @param eventType 事件类型
     */
    public static void sendAdEventWithLayout(AdItem item, AdType eventType, int rx, int ry,
                                             int dx, int dy, ExtInfo extInfo, int sx, int sy,
                                             int width, int height, String pickId, AdClickType position, String clickType) {
        sendAdEventFull(item, eventType, rx, ry, dx, dy, extInfo, sx, sy, width, height, pickId, 0, "", "", "", "", position, clickType);
    }

    public static void sendAdEventFull(AdItem item, AdType eventType, int rx, int ry,
                                       int dx, int dy, ExtInfo extInfo, int sx, int sy,
                                       int width, int height, String pickId, int substituteTarget, String tuwenType, String systemCallDown
            , String systemCallUp, String date, AdClickType position, String clickType) {
        AdEventReporter.reportAdDispatch(item, eventType, rx, ry, dx, dy, extInfo, sx, sy, width, height, pickId, substituteTarget, tuwenType, systemCallDown, systemCallUp, date, "", "", position, clickType);
    }


    /**
     * 上报广告链接
     *
     * @param item 广告
     */
    public static void reportAdUrl(AdItem item, boolean isSdkCpc, int eventId, int position, String key) {

        if (null == item) {
            //参数缺省
            return;
        }
        if (TextUtils.isEmpty(item.getSourceName())) {
            return;
        }

        String url = item.getSourceName();

        if (isSdkCpc) {

            if (item.getPageIndex() == 2) {
                if (eventId <= 0 || eventId > item.getAdCount()) {
                    //非法，则重置为10001
                    if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244))) {
                        String defValue = String.valueOf(10001);
                        String replaceValue = UrlCodec.encode(defValue);
                        url = url.replace(XorStringDecoder.decodeXor(new byte[]{}, 139), replaceValue);
                    }
                }
            }

        } else {
            if (url.contains(XorStringDecoder.decodeXor(new byte[]{}, 207))) {
                //非法，则重置为10001
                String defValue = String.valueOf(position < 1 || position > 3 ? 10001 : position);
                String replaceValue = UrlCodec.encode(defValue);
                url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 91), replaceValue);
            }
        }


        if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 226))) {
            String replaceValue = UrlCodec.encode(String.valueOf(eventId));
            url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 103), replaceValue);
        }
        AdInfo adInfo = new AdInfo(url, StringDecryptor.decodeAndDecrypt(new byte[]{}, 52));
        adInfo.setStatus(1);
        adInfo.setState(1);
        adInfo.setPid(key);
        adInfo.setModel(AdType.LINK);
        adInfo.setReportUrl(item.getPageType());
        dispatchEvent(adInfo);
    }

    public static void reportAdInfo(AdItem item, boolean isSdkCpd, int position, int state, int errorType, String desc, String key) {

        if (null == item) {
            //参数缺省
            return;
        }
        if (TextUtils.isEmpty(item.getSourceName())) {
            return;
        }

        Map<String, String> mapParams = new HashMap<>();
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 237), StringDecryptor.decodeAndDecrypt(new byte[]{}, 254));
        String pageType = item.getPageType();
        mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 125), pageType);
        String token = item.getIconUrl();
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 145), token);
        String jumpUrl = item.getTargetUrl();
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216), jumpUrl);
        String freq = String.valueOf(item.getMaxShowCount());
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35), freq);
        if (!TextUtils.isEmpty(item.getContent())) {
            String content = String.valueOf(item.getContent());
            mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 170), content);
        }
        String configVer = String.valueOf(item.getConfig() == null ? -1 : item.getConfig().getVersion());
        mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 111), configVer);
        if (item.getExtInfo() != null) {
            String name = item.getExtInfo().getName();
            mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 150), name);
        } else if (item.getBidInfo() != null) {
            String name = item.getBidInfo().getName();
            mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 236), name);
        }
        if (isSdkCpd) {
            mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 14), StringDecryptor.decodeAndDecrypt(new byte[]{}, 6));
            if (item.getPageIndex() == 2) {
                String id = String.valueOf(position);
                mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 145), id);
            } else {
                String adCount = String.valueOf(item.getAdCount());
                mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 176), adCount);
            }

            //是否有效
            if (item.getPageIndex() == 2) {
                if (position <= 0 || position > item.getAdCount()) {
                    //非法，则重置为10001
                    String id = String.valueOf(10001);
                    mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 225), id);
                }
            }
        } else {
            mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 216), XorStringDecoder.decodeXor(new byte[]{}, 201));
            if (state != -1) {
                String strstate = String.valueOf(state);
                mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 21), strstate);
            }

            if (position != -1) {
                String aId = String.valueOf(position);
                mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 145), aId);
            }

            if (errorType != -1) {
                String lastError = String.valueOf(errorType);
                mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 39), lastError);
            }

            if (!TextUtils.isEmpty(desc)) {
                String handle = desc;
                mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65), handle);
            }
        }

        String adCount = String.valueOf(item.getAdCount());
        mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 153), adCount);
        sendEvent(item.getConfigName(), item.getTitle(), key, null, mapParams);
    }

    public static void reportAdAction(AdItem item, String act, String pickId) {
        if (null == item || TextUtils.isEmpty(act)) {
            //参数缺省
            return;
        }
        Map<String, String> mapParams = new HashMap<>();
        String cause = StringDecryptor.decodeAndDecrypt(new byte[]{}, 53);
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 143), cause);
        String pageType = item.getPageType();
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 42), pageType);
        String token = item.getIconUrl();
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 172), token);
        String jumpUrl = item.getTargetUrl();
        mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 176), jumpUrl);
        String freq = String.valueOf(item.getMaxShowCount());
        mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 60), freq);
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 33), act);
        String configVer = String.valueOf(item.getConfig() == null ? -1 : item.getConfig().getVersion());
        mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 167), configVer);
        if (item.getExtInfo() != null) {
            String name = item.getExtInfo().getName();
            mapParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 153), name);
        } else if (item.getBidInfo() != null) {
            String name = item.getBidInfo().getName();
            mapParams.put(XorStringDecoder.decodeXor(new byte[]{}, 152), name);
        }
        sendEvent(item.getConfigName(), item.getTitle(), pickId, null, mapParams);
    }

}
