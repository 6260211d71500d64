/*
 * Holds one payment order built through its Builder; some fields (ext uid, uid, token, push flag
 * and withhold flag) can also be set after building. toMapParams flattens the order for the
 * request, getCallbackKey picks the key the result is matched by, and unitConvert rewrites the
 * amount in place. The extra parameters map is shared: getExtraMap returns it live, and
 * toMapParams starts from a copy of it.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** A game's payment order, as it hands it to the SDK. */
public class VivoPayInfo {
    private String appId;
    private String cpOrderNo;
    private String productName;
    private String productDesc;
    private String orderAmount;
    private String vivoSignature;
    private String extUid;
    private String notifyUrl;
    private String expireTime;
    private String extInfo;
    private String transNo;
    private String accessOpenid;
    private String cpAgreementNo;
    private String secondNum;
    private String uid;
    private String token;
    private boolean pushBySdk;
    private boolean withHoldPay;
    /**
     * Filled through appendExtParams. getExtraMap hands out this same map, so changes a caller
     * makes reach later toMapParams calls.
     */
    private final Map<String, String> extParams = new HashMap<>();

    public String getAppId() {
        return appId;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public Map<String, String> getExtraMap() {
        return extParams;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getExtUid() {
        return extUid;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getAccessOpenid() {
        return accessOpenid;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPushBySdk(boolean pushBySdk) {
        this.pushBySdk = pushBySdk;
    }

    public boolean isWithHoldPay() {
        return withHoldPay;
    }

    public void setWithHoldPay(boolean withHoldPay) {
        this.withHoldPay = withHoldPay;
    }

    public boolean hasSecondNum() {
        // A null or empty secondNum counts as absent.
        return !TextUtils.isEmpty(secondNum);
    }

    /** The key the pay callback waits under: the service's result names the order by it. */
    public String getCallbackKey() {
        // Prefers the trans number. With transNo null or empty, a cpOrderNo of "A1" is the key;
        // with transNo "T9", the key is "T9".
        return TextUtils.isEmpty(transNo) ? cpOrderNo : transNo;
    }

    /** Old service versions take the amount in yuan rather than fen. */
    public void unitConvert() {
        try {
            // Moves the decimal point two places left, so "600" becomes "6.00". Each call divides
            // again, so a second call turns "6.00" into "0.0600"; call it once per order. A null
            // amount makes BigDecimal throw a NullPointerException, which is caught, so the amount
            // stays null.
            orderAmount = new java.math.BigDecimal(orderAmount).movePointLeft(2).toPlainString();
        } catch (RuntimeException e) {
            // leaves an amount that is not a number as it is
        }
    }

    public Map<String, String> toMapParams() {
        // Starts from a copy of the extra parameters and then puts the fixed keys. An extra
        // parameter that shares a fixed key's name, such as "appId", is therefore overwritten by
        // the field value.
        Map<String, String> map = new HashMap<>(extParams);
        map.put("appId", appId);
        map.put("cpOrderNumber", cpOrderNo);
        map.put("productName", productName);
        map.put("productDesc", productDesc);
        map.put("orderAmount", orderAmount);
        map.put("vivoSignature", vivoSignature);
        // extUid goes out under the lower-case key "extuid", just as cpOrderNo goes out under
        // "cpOrderNumber".
        map.put("extuid", extUid);
        map.put("notifyUrl", notifyUrl);
        map.put("expireTime", expireTime);
        map.put("extInfo", extInfo);
        map.put("transNo", transNo);
        map.put("accessOpenid", accessOpenid);
        map.put("cpAgreementNo", cpAgreementNo);
        map.put("uid", uid);
        // Unset fields are put as null values rather than left out.
        map.put("token", token);
        // The flag goes as the text "true" or "false".
        map.put("pushBySdk", String.valueOf(pushBySdk));
        return map;
    }

    @Override
    public String toString() {
        // Only the order number, trans number and amount appear; the signature and token are left
        // out.
        return "VivoPayInfo{cpOrderNo=" + cpOrderNo + ", transNo=" + transNo + ", amount=" + orderAmount + "}";
    }

    /** Builds a VivoPayInfo. */
    public static class Builder {
        /**
         * Each Builder wraps one instance and build returns it, so setters called after build
         * still change the returned order.
         */
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String v) {
            info.appId = v;
            return this;
        }

        public Builder setCpOrderNo(String v) {
            info.cpOrderNo = v;
            return this;
        }

        public Builder setProductName(String v) {
            info.productName = v;
            return this;
        }

        public Builder setProductDesc(String v) {
            info.productDesc = v;
            return this;
        }

        public Builder setOrderAmount(String v) {
            info.orderAmount = v;
            return this;
        }

        public Builder setVivoSignature(String v) {
            info.vivoSignature = v;
            return this;
        }

        public Builder setExtUid(String v) {
            info.extUid = v;
            return this;
        }

        public Builder setNotifyUrl(String v) {
            info.notifyUrl = v;
            return this;
        }

        public Builder setExpireTime(String v) {
            info.expireTime = v;
            return this;
        }

        public Builder setExtInfo(String v) {
            info.extInfo = v;
            return this;
        }

        public Builder setTransNo(String v) {
            info.transNo = v;
            return this;
        }

        public Builder appendExtParams(String key, String value) {
            info.extParams.put(key, value);
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
