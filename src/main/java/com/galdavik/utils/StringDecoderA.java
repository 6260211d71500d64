/*
 * Forwards a byte array and key to StringDecryptor.decodeAndDecrypt and returns its result
 * unchanged.
 */
package com.galdavik.utils;

import app.codec.StringDecryptor;

/** Another name for StringDecryptor.decodeAndDecrypt. */
public class StringDecoderA {
    public static String decodeAndDecrypt(byte[] data, int key) {
        return StringDecryptor.decodeAndDecrypt(data, key);
    }
}
