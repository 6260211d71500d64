package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;
import com.vivo.ic.SystemUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class AdReportUtil3 {
    public static void report(String s1, String s2, String s3, JSONObject object, Map map) {
        doReport(s1, s2, s3, object, map);
    }

    public static void reportAdStatus(com.vivo.ad.model.AdData b2, int i, int i2, String s1) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 16),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 165));
        String s2 = b2.getAdId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 114), s2);
        String s3 = b2.getToken();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 15), s3);
        String s4 = b2.getPositionId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 77), s4);
        String s5 = String.valueOf(b2.getAdType());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 202), s5);
        com.vivo.ad.model.AppInfo f1 = b2.getAppInfo();
        com.vivo.ad.model.QuickAppInfo l1 = b2.getQuickAppInfo();
        // the quick app's package wins over the normal app's package
        String s6 = l1 != null ? l1.getPackageName() : f1 != null ? f1.getPackageName() : "";
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 66),
                s6);
        com.vivo.ad.model.MaterialInfo j2 = b2.getMaterialInfo();
        if (j2 != null) {
            if (!TextUtils.isEmpty(j2.getId())) {
                String s7 = j2.getId();
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 122), s7);
            }
            String s7 = String.valueOf(j2.getType());
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 231), s7);
        }
        String s7 = String.valueOf(i);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 47), s7);
        String s8 = String.valueOf(i2);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 94), s8);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10), s1);
        doReport(b2.getRequestId(), b2.getSourceId(), null, null, map);
    }

    public static void reportAdEvent(com.vivo.ad.model.AdData b2) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 68), StringDecryptor.decodeAndDecrypt(new byte[]{}, 43));
        String s1 = b2.getAdId();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 96), s1);
        String s2 = b2.getToken();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62), s2);
        String s3 = b2.getPositionId();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 90), s3);
        String s4 = String.valueOf(b2.getAdType());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), s4);
        com.vivo.ad.model.AppInfo f1 = b2.getAppInfo();
        com.vivo.ad.model.QuickAppInfo l1 = b2.getQuickAppInfo();
        String s5 = l1 != null ? l1.getPackageName() : f1 != null ? f1.getPackageName() : "";
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206), s5);
        com.vivo.ad.model.MaterialInfo j2 = b2.getMaterialInfo();
        if (j2 != null) {
            if (!TextUtils.isEmpty(j2.getId())) {
                String s6 = j2.getId();
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 182), s6);
            }
            String s6 = String.valueOf(j2.getType());
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 168), s6);
        }
        doReport(b2.getRequestId(), b2.getSourceId(), null, null, map);
    }

    public static void reportAdWithState(com.vivo.ad.model.AdData b2, String s1, String s2, String s3) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 9), StringDecryptor.decodeAndDecrypt(new byte[]{}, 26));
        String s4 = b2.getAdId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 207), s4);
        String s5 = b2.getToken();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 225), s5);
        String s6 = b2.getPositionId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 154), s6);
        String s7 = String.valueOf(b2.getAdType());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 1), s7);
        com.vivo.ad.model.AppInfo f1 = b2.getAppInfo();
        com.vivo.ad.model.QuickAppInfo l1 = b2.getQuickAppInfo();
        String s8 = l1 != null ? l1.getPackageName() : f1 != null ? f1.getPackageName() : "";
        map.put(XorStringDecoder.decodeXor(new byte[]{},
                108), s8);
        String s9 = String.valueOf(com.vivo.mobilead.internal.common.GlobalState.value);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 102), s9);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243), s1);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49), s2);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 129), s3);
        doReport(b2.getRequestId(), b2.getSourceId(), null, null, map);
    }

    public static void reportAdWithExtra(com.vivo.ad.model.AdData b2, String s1) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 204),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 216));
        if (b2.getComponentInfo() != null && b2.getComponentInfo().getMode() == 1) {
            List<com.vivo.ad.model.ComponentItem> list = b2.getComponentInfo().getComponents();
            if (list != null && list.size() > 0) {
                String s2 = String.valueOf(list.get(0).getKind());
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 33), s2);
            }
        }
        doReport(b2.getRequestId(), b2.getSourceId(), s1, null, map);
    }

    public static void reportData(com.vivo.mobilead.report.ReportData c1) {
        submitReport(c1);
    }

    public static void reportDeviceInfo() {
        if (SystemUtils.isVivoPhone()) {
            return;
        }
        if (PeriodicReportHelper.isAllowed() && PeriodicReportHelper.isDue()) {
            PeriodicReportHelper.setLastReportTime(System.currentTimeMillis());
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    if (com.vivo.mobilead.manager.SdkManager2.getInstance().getContext() == null) {
                        return;
                    }
                    Map map = new HashMap<>();
                    map.put(XorStringDecoder.decodeXor(new byte[]{}, 81),
                            XorStringDecoder.decodeXor(new byte[]{}, 163));
                    String s1 = PeriodicReportHelper.collect(com.vivo.mobilead.manager.SdkManager2.getInstance().getContext());
                    map.put(XorStringDecoder.decodeXor(new byte[]{}, 106),
                            s1);
                    AdReportUtil3.report(null, null, null, null, map);
                }
            });
        }
    }

    public static void reportAdResult(com.vivo.ad.model.AdData b2, int i, int i2, String s1) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49),
                XorStringDecoder.decodeXor(new byte[]{}, 25));
        String s2 = b2.getAdId();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 114), s2);
        String s3 = b2.getToken();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 246), s3);
        String s4 = b2.getPositionId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 18), s4);
        String s5 = String.valueOf(b2.getAdType());
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 131), s5);
        com.vivo.ad.model.AppInfo f1 = b2.getAppInfo();
        com.vivo.ad.model.QuickAppInfo l1 = b2.getQuickAppInfo();
        String s6 = l1 != null ? l1.getPackageName() : f1 != null ? f1.getPackageName() : "";
        map.put(XorStringDecoder.decodeXor(new byte[]{},
                132), s6);
        com.vivo.ad.model.MaterialInfo j2 = b2.getMaterialInfo();
        if (j2 != null) {
            if (!TextUtils.isEmpty(j2.getId())) {
                String s7 = j2.getId();
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 64), s7);
            }
            String s7 = String.valueOf(j2.getType());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 58), s7);
        }
        String s7 = String.valueOf(i);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 49), s7);
        // the second code is only sent when the first one is 0
        if (i == 0) {
            String s8 = String.valueOf(i2);
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 43), s8);
        }
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 254), s1);
        doReport(b2.getRequestId(), b2.getSourceId(), null, null, map);
    }

    public static void reportDefaultStatus(String s1, int i) {
        reportStatus(s1, i, 3);
    }

    public static void reportAdCode(com.vivo.ad.model.AdData b2, int i) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 99),
                XorStringDecoder.decodeXor(new byte[]{}, 32));
        String s1 = b2.getAdId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 153), s1);
        String s2 = b2.getToken();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 110), s2);
        String s3 = b2.getPositionId();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62), s3);
        String s4 = String.valueOf(b2.getAdType());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111), s4);
        com.vivo.ad.model.AppInfo f1 = b2.getAppInfo();
        com.vivo.ad.model.QuickAppInfo l1 = b2.getQuickAppInfo();
        String s5 = l1 != null ? l1.getPackageName() : f1 != null ? f1.getPackageName() : "";
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 9), s5);
        com.vivo.ad.model.MaterialInfo j2 = b2.getMaterialInfo();
        if (j2 != null) {
            if (!TextUtils.isEmpty(j2.getId())) {
                String s6 = j2.getId();
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118), s6);
            }
            String s6 = String.valueOf(j2.getType());
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 90), s6);
        }
        String s6 = String.valueOf(i);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 212), s6);
        doReport(b2.getRequestId(), b2.getSourceId(), null, null, map);
    }

    public static void saveAdReport(com.vivo.ad.model.AdData b2, String s1) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 40),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 48));
        String s2 = b2.getAdId();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 205), s2);
        String s3 = b2.getToken();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 205), s3);
        String s4 = b2.getPositionId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 228), s4);
        String s5 = String.valueOf(b2.getAdType());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 255), s5);
        if (b2.getQuickAppInfo() != null) {
            String s6 = b2.getQuickAppInfo().getPackageName();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 173), s6);
        } else if (b2.getAppInfo() != null) {
            String s6 = b2.getAppInfo().getPackageName();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 0), s6);
        }
        String s6 = String.valueOf(b2.getAdConfig().getValue());
        map.put(XorStringDecoder.decodeXor(new byte[]{},
                106), s6);
        com.vivo.mobilead.report.ReportData c1 = new com.vivo.mobilead.report.ReportData(com.vivo.mobilead.report.ReportData.buildUrl(StringDecryptor.decodeAndDecrypt(new byte[]{}, 169), map), XorStringDecoder.decodeXor(new byte[]{}, 27));
        c1.setRequestId(b2.getRequestId());
        c1.setScene(s1);
        c1.setSourceId(b2.getSourceId());
        com.vivo.mobilead.report.ReportStore.getInstance().save(c1);
        com.vivo.mobilead.manager.ReportUploader.getInstance().upload(c1);
    }

    public static void reportAdMessage(com.vivo.ad.model.AdData b2, int i, String s1) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 145),
                XorStringDecoder.decodeXor(new byte[]{}, 20));
        String s2 = b2.getAdId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 139), s2);
        String s3 = b2.getToken();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 76), s3);
        String s4 = b2.getPositionId();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75), s4);
        String s5 = String.valueOf(b2.getAdType());
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 224), s5);
        if (b2.getQuickAppInfo() != null) {
            String s6 = b2.getQuickAppInfo().getPackageName();
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 220), s6);
        } else if (b2.getAppInfo() != null) {
            String s6 = b2.getAppInfo().getPackageName();
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35), s6);
        }
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243), s1);
        String s6 = String.valueOf(i);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 46), s6);
        doReport(b2.getRequestId(), b2.getSourceId(), null, null, map);
    }

    public static void reportAdValue(com.vivo.ad.model.AdData b2, int i) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14),
                XorStringDecoder.decodeXor(new byte[]{}, 67));
        String s1 = b2.getAdId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 89), s1);
        String s2 = b2.getToken();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25), s2);
        String s3 = b2.getPositionId();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 154), s3);
        String s4 = String.valueOf(b2.getAdType());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163), s4);
        com.vivo.ad.model.AppInfo f1 = b2.getAppInfo();
        com.vivo.ad.model.QuickAppInfo l1 = b2.getQuickAppInfo();
        String s5 = l1 != null ? l1.getPackageName() : f1 != null ? f1.getPackageName() : "";
        map.put(XorStringDecoder.decodeXor(new byte[]{},
                17), s5);
        com.vivo.ad.model.MaterialInfo j2 = b2.getMaterialInfo();
        if (j2 != null) {
            if (!TextUtils.isEmpty(j2.getId())) {
                String s6 = j2.getId();
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111), s6);
            }
            String s6 = String.valueOf(j2.getType());
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118), s6);
        }
        String s6 = String.valueOf(i);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65), s6);
        doReport(b2.getRequestId(), b2.getSourceId(), null, null, map);
    }

    public static void reportSdkState() {
        Map<String, String> map = new HashMap<>();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 20),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 211));
        String s1 = String.valueOf(SdkState.Holder.getValue());
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 23), s1);
        com.vivo.mobilead.manager.SdkManager2.getInstance().getContext();
        doReport(null, null, null, null, map);
    }

    public static void reportAdDetail(com.vivo.ad.model.AdData b2, String s1, String s2, String s3) {
        reportAdDetailWithExtras(b2, s1, s2, s3, null);
    }

    public static void reportDefaultCount(String s1, int i) {
        reportCount(s1, i, 2);
    }
}
