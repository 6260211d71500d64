package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdSizeParams;
import com.vivo.ad.model.AdStatusInfo;
import com.vivo.ad.model.BidInfo;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.model.AdRequestInfo;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ic.SystemUtils;

import java.util.HashMap;
import java.util.Map;

public class AdReportUtil3 {

    public static void reportMaterialLoad(AdItem adItem, String position, String callFrom, int downloadType, int loadType, int nativeDownload,
                                int isSuccess, long duration, int result) {

        HashMap<String, String> args = new HashMap<String, String>();

        args.put(XorStringDecoder.decodeXor(new byte[]{}, 54), StringDecryptor.decodeAndDecrypt(new byte[]{}, 200));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 128), callFrom);
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 67), String.valueOf(downloadType));
        args.put(XorStringDecoder.decodeXor(new byte[]{}, 227), String.valueOf(loadType));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206), String.valueOf(nativeDownload));
        args.put(XorStringDecoder.decodeXor(new byte[]{}, 97), String.valueOf(isSuccess));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 43), position);
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 112), String.valueOf(duration));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 9), String.valueOf(MobileAdUtils.mapAdTypeCode(result)));

        EventReporter.addCommonParams(args);
        AdInfo adEntity =
                new AdInfo(AdInfo.buildContent(XorStringDecoder.decodeXor(new byte[]{}, 204), args), XorStringDecoder.decodeXor(new byte[]{}, 122));
        submitEvent(adEntity);

    }

    public static void reportJumpEvent(final AdItem adItem, final int downloadType, final int isPermission, final String reason, final String subJumpType, final int isAutomatic,
                                final int subSource, final String report){

        AsyncExecutor.executeCached(new Runnable() {

            @Override
            public void run() {

                if (adItem == null) {
                    return;
                }

                HashMap<String, String> args = new HashMap<String, String>();

                args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135), XorStringDecoder.decodeXor(new byte[]{}, 116));
                args.put(XorStringDecoder.decodeXor(new byte[]{}, 193), report);
                args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 131), adItem.getAdId());
                args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), adItem.getToken());


                int aDuplicate = -1;
                if (adItem.getAdConfig() != null) {
                    aDuplicate = adItem.getAdConfig().getType();
                }

                args.put(XorStringDecoder.decodeXor(new byte[]{}, 83), String.valueOf(aDuplicate));
                if (adItem.getAppInfo() != null) {
                    args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 15), adItem.getAppInfo().getAppId());
                    args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 178), String.valueOf(isAutomatic));
                    args.put(XorStringDecoder.decodeXor(new byte[]{}, 98), String.valueOf(subSource));
                } else if (adItem.getNormalAppInfo() != null){
                    args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118), adItem.getNormalAppInfo().getAppPackage());
                }

                // 非vivo手机且有包名时，上报该包是否已安装
                if (!SystemUtils.isVivoPhone() && adItem.getDeepLink() != null && !TextUtils.isEmpty(adItem.getDeepLink().getPackageName())) {
                    args.put(XorStringDecoder.decodeXor(new byte[]{}, 199), String.valueOf(PackageUtils.isPackageInstalled(SdkManager2.getInstance().getContext(), adItem.getDeepLink().getPackageName())));
                }

                args.put(XorStringDecoder.decodeXor(new byte[]{}, 64), String.valueOf(downloadType));
                args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71), String.valueOf(adItem.getAdStyle()));

                AdStatusInfo status = adItem.getAdStatusInfo();
                if(1 == downloadType){
                    args.put(XorStringDecoder.decodeXor(new byte[]{}, 118), status != null ? status.getMessage() : "");
                    args.put(XorStringDecoder.decodeXor(new byte[]{}, 122), reason);
                    args.put(XorStringDecoder.decodeXor(new byte[]{}, 4), String.valueOf(isPermission));
                }

                sendReport(adItem.getRequestId(), adItem.getPositionId(), subJumpType, null, args);
            }
        });
    }

    public static void reportSimpleClick(AdItem adItem, String instanceType, String transId, String callFrom, int jumpedType,
                                String adToken, int eventType) {

        reportClick(adItem, instanceType, transId, callFrom, jumpedType, adToken, eventType, -999, -999, -999, -999);
    }


    /**
     * 上传广告事件
     */
    public static void reportAdEvent(AdItem adItem, int result, String instanceType, String transId, String callFrom,
                                int jumpedType, int nativeDownload, AdSizeParams adSizeParams, int adTemplate, String debugInfo, int eventType, int adType) {
        if (adItem == null) {
            return;
        }

        adItem.setReportTime(System.currentTimeMillis());

        HashMap<String, String> args = new HashMap<String, String>();

        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 148), StringDecryptor.decodeAndDecrypt(new byte[]{}, 191));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 240), transId);

        String aDuplicate = adItem.getAdId();
        args.put(XorStringDecoder.decodeXor(new byte[]{}, 106), aDuplicate);
        String token = adItem.getToken();
        args.put(XorStringDecoder.decodeXor(new byte[]{}, 124), token);
        if (adSizeParams != null) {
            args.put(XorStringDecoder.decodeXor(new byte[]{}, 222), XorStringDecoder.decodeXor(new byte[]{}, 62));
        }
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), String.valueOf(jumpedType));
        if(nativeDownload != -999) {
            args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151), String.valueOf(nativeDownload));
        }
        if (adItem.getAppInfo() != null) {
            args.put(XorStringDecoder.decodeXor(new byte[]{}, 110), adItem.getAppInfo().getAppId());
            args.put(XorStringDecoder.decodeXor(new byte[]{}, 184), String.valueOf(1));
        } else if (adItem.getNormalAppInfo() != null){
            args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 20), adItem.getNormalAppInfo().getAppPackage());
        }

        args.put(XorStringDecoder.decodeXor(new byte[]{}, 99), callFrom);
        int aDuplicate1 = -1;
        if (adItem.getAdConfig() != null) {
            aDuplicate1 = adItem.getAdConfig().getType();
        }

        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 95), String.valueOf(aDuplicate1));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130), String.valueOf(adItem.getAdStyle()));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71), String.valueOf(result));
        if (adItem.getOriginType() == 9) {
            args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163), String.valueOf(adItem.getInteractType()));
        }

        AdItem2 adI1 = adItem.getFirstMaterial();

        String title = "";

        if (adI1 != null && adI1.hasContent()) {
            title = adI1.getUrl();
        }

        AdItem2 adI2 = adItem.getSecondMaterial();

        if (adI2 != null && adI2.hasContent()) {
            if (TextUtils.isEmpty(title)) {
                title = adI2.getUrl();
            } else {
                title = title + XorStringDecoder.decodeXor(new byte[]{}, 159) + adI2.getUrl();
            }
        }

        if (!TextUtils.isEmpty(title)) {
            title = Base64.encodeToString(title.getBytes(), 2);
            args.put(XorStringDecoder.decodeXor(new byte[]{}, 148), title);
        }

        // 样式为1或2时上报值加1，其余一律为1
        int adTemplateType = 1;

        if (adItem.getTemplateInfo() != null && adItem.getTemplateInfo().getLayout() != null) {
            int style = adItem.getTemplateInfo().getLayout().getStyle();
            if (style == 1 || style == 2) {
                adTemplateType = style + 1;
            } else {
                adTemplateType = 1;
            }
        }

        args.put(XorStringDecoder.decodeXor(new byte[]{}, 103), String.valueOf(adTemplateType));

        if (adItem.getOriginType() == 9) {
            AdItem3 ite = adItem.getInteractInfo();
            if (ite != null && ite.isEnabled()) {
                if(ite.isShake()) {
                    args.put(XorStringDecoder.decodeXor(new byte[]{}, 242), String.valueOf(1));
                }else {
                    args.put(XorStringDecoder.decodeXor(new byte[]{}, 242), String.valueOf(0));
                }
            }
        }

        String timeInlet = String.valueOf(System.currentTimeMillis() - adItem.getLoadTime());
        args.put(XorStringDecoder.decodeXor(new byte[]{}, 126), timeInlet);

        String timeAdReport = String.valueOf(System.currentTimeMillis() - parseTimeMillis(adItem.getRequestId()));
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 239), timeAdReport);

        AdViewHelper.putAdInfo(adItem, args);

        if(adTemplate != -1){
            args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24), String.valueOf(adTemplate));
        }

        EventReporter.addCommonParams(args);
        if (!TextUtils.isEmpty(debugInfo)) {
            AdItem2 adItem2 = adItem.getFirstMaterial();
            String exposureUrls = "";
            if (adItem2 != null && adItem2.hasContent()) {
                exposureUrls = StringDecryptor.decodeAndDecrypt(new byte[]{}, 157);
            }
            adItem2 = adItem.getSecondMaterial();
            if (adItem2 != null && adItem2.hasContent()) {
                if (TextUtils.isEmpty(exposureUrls)) {
                    exposureUrls = StringDecryptor.decodeAndDecrypt(new byte[]{}, 56);
                } else {
                    exposureUrls = exposureUrls + XorStringDecoder.decodeXor(new byte[]{}, 10);
                }
            }

            args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 221), exposureUrls);

        }

        if (eventType != -1) {
            args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189), String.valueOf(eventType));
        }
        args.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 148), String.valueOf(MobileAdUtils.mapAdTypeCode(adType)));

        sendEvent(adItem.getRequestId(), adItem.getPositionId(), instanceType, null, args);
    }

    public static void reportRequest(AdItem adItem, AdRequestInfo adRequestInfo, boolean ifCors) {
        reportRequestWithPrefetch(adItem, adRequestInfo, ifCors, false);
    }

    public static void reportRequestWithPrefetch(AdItem adItem, AdRequestInfo adRequestInfo, boolean ifCors, boolean isPrefetch) {
        reportRequestDetail(adItem, adRequestInfo, null, ifCors, isPrefetch, "", -1, null);
    }

    public static void reportRequestWithBid(AdItem adItem, AdRequestInfo adRequestInfo, BidInfo bidInfo, boolean ifCors) {
        reportRequestDetail(adItem, adRequestInfo, null, ifCors, false, "", -1, null);
    }

}
