package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;
import com.vivo.ad.model.AdDescriptor;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdReportUtil3 {

    // 将事件码列表连同设备信息一起上报，空列表不上报
    public static void reportAppInfoList(String eventType, List<Integer> codes) {
        try {
            if (codes == null || codes.isEmpty()) {
                return;
            }
            Map<String, String> maps = new HashMap<>();
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 92),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 180));
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189),
                    DeviceInfo.getInstance(SdkManager2.getInstance().getContext()).getId());
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 181),
                    DeviceInfo.getInstance(SdkManager2.getInstance().getContext()).getModel());
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 248),
                    String.valueOf(DeviceInfo.getInstance(SdkManager2.getInstance().getContext()).getLevel()));

            JSONArray jsonArray = new JSONArray();
            for (Integer code : codes) {
                int eventCode = code.intValue();
                JSONObject params = new JSONObject();
                params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 201), String.valueOf(eventCode));
                params.put(XorStringDecoder.decodeXor(new byte[]{}, 25),
                        XorStringDecoder.decodeXor(new byte[]{}, 54));
                jsonArray.put(params);
            }
            String idsMaps = jsonArray.toString();
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 161), idsMaps);

            dispatchEvent(new AdInfo(
                    AdInfo.buildUrl(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243), maps)
                    , StringDecryptor.decodeAndDecrypt(new byte[]{}, 132)
            ));
        } catch (Exception e) {
        }
    }

    public static void reportPrimaryB(String adTag, int subType) {
        reportAppEvent(adTag, subType, 3);
    }

    public static void reportPrimaryC(String adTag, int subType) {
        reportAppDetail(adTag, subType, 3);
    }

    public static void reportPrimaryD(String adTag, int subType) {
        reportAppInfo2(adTag, subType, 3);
    }

    public static void reportSecondaryA(String eventType, int subType) {
        reportAppInfo(eventType, subType, 1);
    }

    public static void reportSecondaryB(String eventType, int subType) {
        reportAppEvent(eventType, subType, 1);
    }

    public static void reportSecondaryC(String eventType, int subType) {
        reportAppDetail(eventType, subType, 1);
    }

    public static void reportSecondaryD(String eventType, int subType) {
        reportAppInfo2(eventType, subType, 1);
    }

    public static void reportAdResult(AdItem item, String type, String reqId, String key, int subType, int errorCode) {
        if (item == null) {
            return;
        }
        try {
            Map<String, String> maps = new HashMap<>();
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 239), StringDecryptor.decodeAndDecrypt(new byte[]{}, 243));
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 96), type);
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 179), key);
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 111), reqId);
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 160), String.valueOf(subType));
            // 仅在 subType 为 0 时附带错误码
            if (subType == 0) {
                maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 131), String.valueOf(errorCode));
            }
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 34), String.valueOf(item.getAdStyle()));

            AdInfo adInfo = new AdInfo(AdInfo.buildUrl(XorStringDecoder.decodeXor(new byte[]{}, 116), maps), XorStringDecoder.decodeXor(new byte[]{}, 214));
            adInfo.setRequestId(item.getRequestId());
            adInfo.setTraceId(item.getTraceId());
            adInfo.setPositionId(type);
            dispatchEvent(adInfo);
        } catch (Exception e) {
        }
    }

    public static void reportAdEvent(AdItem item, String adTag) {
        Map<String, String> maps = new HashMap<>();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 42), StringDecryptor.decodeAndDecrypt(new byte[]{}, 26));
        String pos = item.getPositionId();
        maps.put(XorStringDecoder.decodeXor(new byte[]{}, 95), pos);
        String adId = item.getAdId();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26), adId);
        String url = item.getUrl();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 56), url);
        String dspId = item.getDspId() + "";
        maps.put(XorStringDecoder.decodeXor(new byte[]{}, 107), dspId);
        if (item.getPrimaryExt() != null) {
            String extId = item.getPrimaryExt().getExtId();
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 22), extId);
        } else if (item.getSecondaryExt() != null) {
            String extId = item.getSecondaryExt().getExtId();
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 148), extId);
        }
        AdDescriptor descriptor = item.getDescriptor();
        if (descriptor != null) {
            String pr = descriptor.getPriority() + "";
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 205), pr);
            String pkg = descriptor.getPackageName();
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 102), pkg);
        }
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 80), adTag);
        AdInfo adInfo = new AdInfo(AdInfo.buildUrl(XorStringDecoder.decodeXor(new byte[]{}, 42), maps), XorStringDecoder.decodeXor(new byte[]{}, 138));
        adInfo.setRequestId(item.getRequestId());
        adInfo.setTraceId(item.getTraceId());
        adInfo.setPositionId(item.getPositionId());
        dispatchEvent(adInfo);
    }

    public static void reportAdMetrics(AdItem item, int subType, int errorCode) {
        if (item == null) {
            return;
        }

        Map<String, String> maps = new HashMap<>();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 143), XorStringDecoder.decodeXor(new byte[]{}, 30));
        String pos = item.getPositionId();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 139), pos);
        String adId = item.getAdId();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2), adId);
        String url = item.getUrl();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), url);
        String dspId = item.getDspId() + "";
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 20), dspId);
        if (item.getPrimaryExt() != null) {
            String extId = item.getPrimaryExt().getExtId();
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), extId);
        } else if (item.getSecondaryExt() != null) {
            String extId = item.getSecondaryExt().getExtId();
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 102), extId);
        }
        AdDescriptor descriptor = item.getDescriptor();
        if (descriptor != null) {
            String pr = descriptor.getPriority() + "";
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 23), pr);
            String pkg = descriptor.getPackageName();
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 62), pkg);
        }
        String typeCode = subType + "";
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 129), typeCode);
        String code = errorCode + "";
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 115), code);

        AdInfo adInfo = new AdInfo(AdInfo.buildUrl(XorStringDecoder.decodeXor(new byte[]{}, 160), maps), StringDecryptor.decodeAndDecrypt(new byte[]{}, 4));
        adInfo.setRequestId(item.getRequestId());
        adInfo.setTraceId(item.getTraceId());
        adInfo.setPositionId(item.getPositionId());
        dispatchEvent(adInfo);
    }

    // actionType: 0 为展示，1 为点击
    public static void reportAdAction(int actionType, int clickType, AdItem item, String pr, String rId, String adId, int actionValue) {
        if (item == null) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        if (actionType == 0) {
            String type = XorStringDecoder.decodeXor(new byte[]{}, 209);
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 57), type);
        } else if (actionType == 1) {
            String autoClick = StringDecryptor.decodeAndDecrypt(new byte[]{}, 71);
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 198), autoClick);
            String value = clickType + "";
            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 222), value);
        }
        maps.put(XorStringDecoder.decodeXor(new byte[]{}, 108), rId);
        String pic = item.getAdId();
        maps.put(XorStringDecoder.decodeXor(new byte[]{}, 13), pic);
        String lpUrl = item.getUrl();
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 233), lpUrl);
        String action = actionValue + "";
        maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 60), action);
        if (item.getPrimaryExt() != null) {
            String adFrom = item.getPrimaryExt().getExtId();
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 203), adFrom);
        } else if (item.getSecondaryExt() != null) {
            String adFrom = item.getSecondaryExt().getExtId();
            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 75), adFrom);
        }

        maps.put(XorStringDecoder.decodeXor(new byte[]{}, 14), adId);
        String showNum = item.getDspId() + "";
        maps.put(XorStringDecoder.decodeXor(new byte[]{}, 110), showNum);

        if (item.getVideoInfo() != null && item.getVideoInfo().getMaterials() != null) {
            List<AdMaterial> materialList = item.getVideoInfo().getMaterials();
            if (materialList != null && materialList.size() > 0) {
                AdMaterial temp = materialList.get(0);
                if (temp != null) {
                    int skipTime = temp.getSkipTime();
                    if (skipTime > 0 && item.getVideoInfo() != null && item.getVideoInfo().getShowType() == 1) {
                        if (actionType == 0) {
                            String waitTime = skipTime + "";
                            maps.put(XorStringDecoder.decodeXor(new byte[]{}, 226), waitTime);
                        } else if (actionType == 1) {
                            String waitTime = String.valueOf(10);
                            maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 208), waitTime);
                        }
                    }
                }
            }
        }
        postEvent(item.getTraceId(), item.getRequestId(), pr, null, maps);
    }

    /**
     * 获取时间单位具体值，无法识别的单位返回 -1
     */
    public static long toTimeUnitMillis(String unit) {
        if (unit == null) {
            return -1L;
        }

        // 先按哈希值分组，再比较字符串
        int index = -1;
        switch (unit.hashCode()) {
            case 49:
                if (unit.equals(XorStringDecoder.decodeXor(new byte[]{}, 44))) {
                    index = 0;
                }
                break;
            case 50:
                if (unit.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 100))) {
                    index = 1;
                }
                break;
            case 51:
                if (unit.equals(XorStringDecoder.decodeXor(new byte[]{}, 35))) {
                    index = 2;
                }
                break;
            case 52:
                if (unit.equals(XorStringDecoder.decodeXor(new byte[]{}, 156))) {
                    index = 3;
                }
                break;
            case 57:
                if (unit.equals(XorStringDecoder.decodeXor(new byte[]{}, 1))) {
                    index = 4;
                }
                break;
            default:
                break;
        }

        switch (index) {
            case 0:
                return TimeUnitUtil.toMillis(4);
            case 1:
                return TimeUnitUtil.toMillis(3);
            case 2:
                return TimeUnitUtil.toMillis(2);
            case 3:
                return TimeUnitUtil.toMillis(5);
            case 4:
                return TimeUnitUtil.toMillis(9);
            default:
                return -1L;
        }
    }

    public static void reportAdWithArrays(AdItem item, AdRequestInfo adReportArrays, int ver) {
        if (item == null || adReportArrays == null) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        String type = XorStringDecoder.decodeXor(new byte[]{}, 67);
        values.put(XorStringDecoder.decodeXor(new byte[]{}, 7), type);

        String pos = item.getPositionId();
        values.put(XorStringDecoder.decodeXor(new byte[]{}, 232), pos);

        String adId = item.getAdId();
        values.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 207), adId);

        String url = item.getUrl();
        values.put(XorStringDecoder.decodeXor(new byte[]{}, 102), url);

        String dspId = item.getDspId() + "";
        values.put(XorStringDecoder.decodeXor(new byte[]{}, 122), dspId);

        if (item.getPrimaryExt() != null) {
            String extId = item.getPrimaryExt().getExtId();
            values.put(XorStringDecoder.decodeXor(new byte[]{}, 5), extId);
        } else if (item.getSecondaryExt() != null) {
            String extId = item.getSecondaryExt().getExtId();
            values.put(XorStringDecoder.decodeXor(new byte[]{}, 161), extId);
        }

        String adType = String.valueOf(item.getAdParams().getAdType());
        values.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189), adType);

        String endIndex = ver + "";
        values.put(XorStringDecoder.decodeXor(new byte[]{}, 217), endIndex);

        JSONArray jsa = adReportArrays.reportArray;
        if (jsa != null) {
            String report = jsa.toString();
            values.put(XorStringDecoder.decodeXor(new byte[]{}, 22), report);
        }

        jsa = adReportArrays.positionArray;
        if (jsa != null) {
            String pn = jsa.toString();
            values.put(XorStringDecoder.decodeXor(new byte[]{}, 71), pn);
        }

        jsa = adReportArrays.tagArray;
        if (jsa != null) {
            String tn = jsa.toString();
            values.put(XorStringDecoder.decodeXor(new byte[]{}, 147), tn);
        }

        AdInfo info = new AdInfo(
                AdInfo.buildUrl(StringDecryptor.decodeAndDecrypt(new byte[]{}, 180), values),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 114));
        info.setTraceId(item.getTraceId());
        dispatchEvent(info);
    }

    public static void reportAdAsync(final AdItem item, final String subType, final Map<String, String> extras) {
        if (item == null) {
            return;
        }

        AsyncExecutor.executeCached(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> maps = new HashMap<>(8);
                String ss = StringDecryptor.decodeAndDecrypt(new byte[]{}, 192);
                maps.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 94), ss);

                maps.putAll(extras);
                sendEvent(item.getTraceId(), item.getRequestId(), subType, null, maps);
            }
        });
    }
}
