/*
 * Reports whether AdContainer.getPlatform() equals a string that StringDecryptor decodes on each
 * call.
 */
package com.vivo.mobilead.util.check;

import app.codec.StringDecryptor;

import adsdk.AdContainer;

public class PlatformCheck {
    public PlatformCheck() {
    }

    public static boolean isExpectedPlatform() {
        String realPlatform = AdContainer.getPlatform();
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 172).equals(realPlatform);
    }
}
