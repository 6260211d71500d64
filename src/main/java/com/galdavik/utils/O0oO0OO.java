/*
 * Two nested classes whose static methods each forward a byte array and key to
 * XorStringDecoder.decodeXor and return its result.
 */
package com.galdavik.utils;

import app.codec.XorStringDecoder;

/** Other names for XorStringDecoder.decodeXor. */
public class O0oO0OO {
    public static class oo0o0OO_2 {
        public static String oo0o0OO(byte[] data, int key) {
            return XorStringDecoder.decodeXor(data, key);
        }
    }

    public static class OOOooOO_2 {
        public static String oo0o0OO(byte[] data, int key) {
            return XorStringDecoder.decodeXor(data, key);
        }
    }
}
