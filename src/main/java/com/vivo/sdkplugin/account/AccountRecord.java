/*
 * Extends the account fields with a login flag and a remark, and adds map conversion for the whole
 * record. fromMap reads those two keys, then hands the same map to AccountInfo.fillFromMap for the
 * rest; toMap writes them first and then calls putFieldsInto. The flag is encoded as "1" or "0".
 */
package com.vivo.sdkplugin.account;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class AccountRecord extends AccountInfo {
    /**
     * Stays false when fromMap finds its key missing or empty.
     */
    protected boolean loggedIn = false;
    private String remark;

    /**
     * Returns null and logs an error for a null or empty map. The flag becomes true only for the
     * exact text "1"; any other non-empty value sets it false.
     */
    public static AccountRecord fromMap(Map<String, String> map) {
        if (map == null || map.size() <= 0) {
            LOG.e(XorStringDecoder.decodeXor(new byte[]{}, 55), XorStringDecoder.decodeXor(new byte[]{}, 108));
            return null;
        }

        AccountRecord account = new AccountRecord();

        String isLoginStr = map.get(XorStringDecoder.decodeXor(new byte[]{}, 79));
        if (!TextUtils.isEmpty(isLoginStr)) {
            account.setLoggedIn(String.valueOf(1).equals(isLoginStr));
        }
        String remark = map.get(XorStringDecoder.decodeXor(new byte[]{}, 57));
        if (!TextUtils.isEmpty(remark)) {
            account.setRemark(remark);
        }

        AccountInfo.fillFromMap(map, account);
        return account;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();

        // Written even when false, unlike the other fields, which are written only when non-empty.
        String loginStr = String.valueOf(loggedIn ? 1 : 0);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 30), loginStr);
        if (!TextUtils.isEmpty(remark)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 210), remark);
        }
        putFieldsInto(map);
        return map;
    }

    /**
     * Prefers accountId and falls back to mobile when it is empty, so the result is null or empty
     * only if both are.
     */
    public String getLoginName() {
        if (!TextUtils.isEmpty(accountId)) {
            return accountId;
        }
        return mobile;
    }

    @Override
    public String toString() {
        // Debug logging builds show mobile, account id, nickname, login state and session key;
        // otherwise the inherited Object form is used.
        if (LOG.DEBUG) {
            return StringDecryptor.decodeAndDecrypt(new byte[]{}, 46) + mobile +
                    XorStringDecoder.decodeXor(new byte[]{}, 47)
                    + accountId + StringDecryptor.decodeAndDecrypt(new byte[]{}, 48)
                    + nickname + XorStringDecoder.decodeXor(new byte[]{}, 231)
                    + loggedIn + XorStringDecoder.decodeXor(new byte[]{}, 83)
                    + sessionKey + XorStringDecoder.decodeXor(new byte[]{}, 253);
        }
        return super.toString();
    }

    /** The key AccountCache keeps the login account under (its mobile). */
    public String getParentName() {
        return mobile;
    }

    public boolean hasAccountId() {
        return !TextUtils.isEmpty(accountId);
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
