/*
 * Carries one withholding-agreement request. The constructor sets the app id, agreement number and
 * signature, setUid adds the uid later, check validates the three constructor fields, and
 * toMapParams flattens all four for sending.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** A sign-and-pay (withholding agreement) request. */
public class SignPayInfo {
    private String appId;
    private String cpAgreementNo;
    private String uid;
    private String signature;

    public SignPayInfo(String appId, String cpAgreementNo, String signature) {
        this.appId = appId;
        this.cpAgreementNo = cpAgreementNo;
        this.signature = signature;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /** An agreement needs its app id, agreement number and signature. */
    public boolean check() {
        // The uid is not checked, so a request can pass with no uid. An empty string fails just as
        // null does.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(cpAgreementNo) && !TextUtils.isEmpty(signature);
    }

    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("cpAgreementNo", cpAgreementNo);
        // Put even when null, since setUid may not have run.
        map.put("uid", uid);
        map.put("signature", signature);
        return map;
    }

    @Override
    public String toString() {
        // Leaves out the uid and signature.
        return "SignPayInfo{appId=" + appId + ", cpAgreementNo=" + cpAgreementNo + "}";
    }
}
