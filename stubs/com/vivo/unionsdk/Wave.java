package com.vivo.unionsdk;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Stand-in for the SDK's native signing library (not in the source): the real one signs a
 * request's joined values with a key in native code. This one loads nothing and signs with a
 * CRC32 of the UTF-8 text.
 */
public class Wave {
    public static void init() {
    }

    /**
     * This needs no key, so any caller can compute the same value.
     */
    public static long waveStringNet(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }
}
