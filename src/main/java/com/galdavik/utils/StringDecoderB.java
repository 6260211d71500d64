/*
 * Passes its byte array and key straight to XorStringDecoder.decodeXor and returns that result.
 */
package com.galdavik.utils;

import app.codec.XorStringDecoder;

/** Another name for XorStringDecoder.decodeXor. */
public class StringDecoderB {
    public static String decodeXor(byte[] data, int key) {
        return XorStringDecoder.decodeXor(data, key);
    }
}
