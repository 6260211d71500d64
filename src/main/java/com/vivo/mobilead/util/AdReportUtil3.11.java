package com.vivo.mobilead.util;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.ItemInfo;
import com.vivo.mobilead.entity.CacheEntry;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.store.CacheStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdReportUtil3 {

    public static void reportAdStatus(AdItem adItem, ItemInfo itemInfo, int status) {
        if (adItem == null || itemInfo == null) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 217), StringDecryptor.decodeAndDecrypt(new byte[]{}, 118));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 162), String.valueOf(adItem.getAdStyle()));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10), adItem.getAdId());
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 165), adItem.getToken());
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), String.valueOf(adItem.getAdSource() == null ? -1 : adItem.getAdSource().getSourceType()));
        if (adItem.getVideo() != null) {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216), adItem.getVideo().getVideoId());
        } else if (adItem.getMaterial() != null) {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 114), adItem.getMaterial().getMaterialId());
        }
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 246), String.valueOf(adItem.getDisplayType()));
        if (itemInfo.getType() == 1 || itemInfo.getType() == 2) {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 89), StringDecryptor.decodeAndDecrypt(new byte[]{}, 184));
        } else if (itemInfo.getType() == 3 || itemInfo.getType() == 4) {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 13), StringDecryptor.decodeAndDecrypt(new byte[]{}, 159));
        } else if (itemInfo.getType() == 5 || itemInfo.getType() == 6) {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75), StringDecryptor.decodeAndDecrypt(new byte[]{}, 128));
        }
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 161), itemInfo.getName());
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), String.valueOf(status));
        sendEvent(adItem.getRequestId(), adItem.getPositionId(), "", null, hashMap);
    }

    public static void reportWithCostList(String sourceId, String label, String detail, String extra, int code, String message,
            String positionId, String requestId, List<Long> costs, String reason) {
        Map<String, String> hashMap = new HashMap<>();
        if (costs != null && costs.size() > 0) {
            // Total of all recorded costs
            long total = 0L;
            for (Long cost : costs) {
                total += cost;
            }
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 11), String.valueOf(total));
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), String.valueOf(costs.size()));
        }
        if (!TextUtils.isEmpty(sourceId)) {
            CacheEntry entry = CacheStore.getInstance().getEntry(sourceId);
            if (entry != null) {
                hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 235), String.valueOf(SdkManager.getInstance().isEnabled()
                        && !TextUtils.isEmpty(CacheStore.getInstance().getValue(sourceId)) ? 1 : 0));
                hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72), String.valueOf(entry.state));
                hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 138), String.valueOf(entry.count));
                hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 145), entry.name);
            }
        }
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), StringDecryptor.decodeAndDecrypt(new byte[]{}, 143));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 214), sourceId);
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 195), label);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249), detail);
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 180), extra);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 209), String.valueOf(code));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 91), message);
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 97), String.valueOf(ConfigManager.getInstance().getStatus()));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 106), reason);
        sendEvent(requestId, positionId, null, null, hashMap);
    }

    public static void reportResult(String sourceId, String value, String detail, String requestId, String positionId, long amount, int code, boolean succeeded) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 15), StringDecryptor.decodeAndDecrypt(new byte[]{}, 116));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 156), sourceId);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), detail);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 138), String.valueOf(amount));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 195), String.valueOf(code));
        if (succeeded) {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 211), value);
        } else {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26), value);
        }
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 232), String.valueOf(amount));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 241), String.valueOf(System.currentTimeMillis() - parseTimeMillis(requestId)));
        EventReporter.addCommonParams(hashMap);
        sendEvent(requestId, positionId, null, null, hashMap);
    }

    public static void reportResultWithFlags(String sourceId, String value, String detail, String requestId, String positionId, int code, boolean repeated, boolean succeeded) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 66), XorStringDecoder.decodeXor(new byte[]{}, 70));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 239), sourceId);
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 226), detail);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151), String.valueOf(code));
        if (succeeded) {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 58), value);
        } else {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 79), value);
        }
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), String.valueOf(repeated ? 2 : 1));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 3), String.valueOf(System.currentTimeMillis() - parseTimeMillis(requestId)));
        EventReporter.addCommonParams(hashMap);
        sendEvent(requestId, positionId, null, null, hashMap);
    }

    public static void reportAdEvent(String sourceId, String value, String detail, String requestId, String positionId, boolean succeeded) {
        reportAdEvent(sourceId, value, detail, requestId, positionId, -1, succeeded);
    }

    public static void reportAdEvent(String sourceId, String value, String detail, String requestId, String positionId, int code, boolean succeeded) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 143), StringDecryptor.decodeAndDecrypt(new byte[]{}, 155));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 180), sourceId);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 44), detail);
        if (succeeded) {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 88), value);
        } else {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 72), value);
        }
        // -1 means no code was given
        if (code != -1) {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 106), String.valueOf(code));
        }
        AdInfo adInfo = new AdInfo(AdInfo.build(StringDecryptor.decodeAndDecrypt(new byte[]{}, 237), hashMap), XorStringDecoder.decodeXor(new byte[]{}, 24));
        adInfo.setRequestId(requestId);
        adInfo.setPositionId(positionId);
        adInfo.setSourceId(sourceId);
        dispatchEvent(adInfo);
    }

    public static void reportAdAction(AdItem adItem, String extra, String action, String detail, int code, String message) {
        reportAdAction(adItem, extra, action, detail, code, message, -1);
    }

    public static void reportAdActionDetail(AdItem adItem, String extra, String action, String detail, int code, String message, int type, int x1, int y1, int x2, int y2) {
        if (adItem == null) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195), StringDecryptor.decodeAndDecrypt(new byte[]{}, 107));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195), action);
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 151), adItem.getAdId());
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 137), adItem.getToken());
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 208), String.valueOf(code));
        if (adItem.getVideo() != null) {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 146), adItem.getVideo() == null ? "" : adItem.getVideo().getVideoId());
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 59), String.valueOf(1));
        } else if (adItem.getMaterial() != null) {
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 148), adItem.getMaterial() == null ? "" : adItem.getMaterial().getMaterialId());
        }
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 221), String.valueOf(adItem.getDisplayType()));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 210), String.valueOf(x1));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 107), String.valueOf(y1));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 153), String.valueOf(x2));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216), String.valueOf(y2));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 224), String.valueOf(adItem.getAdSource() == null ? -1 : adItem.getAdSource().getSourceType()));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 189), String.valueOf(adItem.getDisplayType()));
        if (adItem.getAdStyle() == 9) {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 199), String.valueOf(adItem.getSubType()));
        }
        if (!TextUtils.isEmpty(message)) {
            hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 66), Base64.encodeToString(message.getBytes(), 2));
        }
        if (adItem.getAdStyle() == 9) {
            AdItem3 extraInfo = adItem.getExtraInfo();
            if (extraInfo != null) {
                hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 78), extraInfo.isEnabled() ? String.valueOf(1) : String.valueOf(0));
            }
        }
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 152), String.valueOf(System.currentTimeMillis() - adItem.getLoadTime()));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 43), String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getRequestId())));
        AdViewHelper.addAdParams(adItem, hashMap);
        EventReporter.addCommonParams(hashMap);
        sendEvent(adItem.getRequestId(), adItem.getPositionId(), extra, null, hashMap);
    }
}
