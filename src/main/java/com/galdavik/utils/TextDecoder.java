/*
 * A shared instance whose decode passes a string's UTF-8 bytes to XorStringDecoder.decodeXor, with
 * key 0, and returns the result.
 */
package com.galdavik.utils;

import java.nio.charset.StandardCharsets;

import app.codec.XorStringDecoder;

/** Another name for app.codec.XorStringDecoder.decodeXor, for a text's bytes (key 0). */
public class TextDecoder {
    private static final TextDecoder ADAPTER = new TextDecoder();

    public static TextDecoder getAdapter() {
        return ADAPTER;
    }

    /**
     * A null text throws from getBytes before any decoding takes place.
     */
    public String decode(String text) {
        return XorStringDecoder.decodeXor(text.getBytes(StandardCharsets.UTF_8), 0);
    }
}
