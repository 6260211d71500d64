/*
 * Gives the packet classes one shared encoding: 16-bit big-endian numbers, and byte fields written
 * as a 2-byte length followed by the bytes.
 */
package com.vivo.secboxsdk.protocol;

import java.nio.ByteBuffer;

/** Reads and writes the big-endian fields of the packet header. */
public final class HeaderUtils {
    /** Offset of the two-byte protocol version in a packet. */
    public static final int VERSION_OFFSET = 10;
    /** The protocol version this side reads and writes. */
    public static final int VERSION = 500;

    private HeaderUtils() {
    }

    public static int readVersion(byte[] twoBytes) {
        // Example: bytes 0x01, 0xF4 give 500. Masking with 0xff stops a negative byte from
        // sign-extending.
        return ((twoBytes[0] & 0xff) << 8) | (twoBytes[1] & 0xff);
    }

    static void putBytes(ByteBuffer buffer, byte[] bytes) {
        byte[] value = bytes == null ? new byte[0] : bytes;
        buffer.putShort((short) value.length);
        buffer.put(value);
    }

    static byte[] getBytes(ByteBuffer buffer) {
        // The length is read unsigned, from 0 to 65535; a field longer than the bytes left throws
        // instead of underflowing.
        int length = buffer.getShort() & 0xffff;
        if (length > buffer.remaining()) {
            throw new IllegalArgumentException("field of " + length + " bytes past the packet end");
        }
        byte[] value = new byte[length];
        buffer.get(value);
        return value;
    }

    static int length(byte[] bytes) {
        // Null counts as an empty field, which matches putBytes writing length 0 for null.
        return 2 + (bytes == null ? 0 : bytes.length);
    }
}
