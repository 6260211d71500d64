/*
 * Reports whether the SDK version from TTAdSdk's ad manager equals a string that StringDecryptor
 * decodes; the manager is fetched again on every call.
 */
package com.vivo.mobilead.util.check;

import app.codec.StringDecryptor;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TtSdkVersionCheck {
    public TtSdkVersionCheck() {
    }

    public static boolean isTtSdkVersionMatch() {
        String realSdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 4).equals(realSdkVersion);
    }
}
