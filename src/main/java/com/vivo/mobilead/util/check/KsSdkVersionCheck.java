/*
 * Reports whether the version string from KsAdSDK.getSDKVersion() equals a string that
 * StringDecryptor decodes on each call.
 */
package com.vivo.mobilead.util.check;

import app.codec.StringDecryptor;

import com.kwad.sdk.api.KsAdSDK;

public class KsSdkVersionCheck {
    public KsSdkVersionCheck() {
    }

    public static boolean isKsSdkVersionMatch() {
        String realSdkVersion = KsAdSDK.getSDKVersion();
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 117).equals(realSdkVersion);
    }
}
