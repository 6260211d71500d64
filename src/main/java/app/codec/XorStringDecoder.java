/*
 * Undoes XOR chaining on the caller's byte array in place and reads the result as UTF-8; the other
 * static methods forward either to decodeXor or to StringDecryptor.
 */
package app.codec;

import java.nio.charset.StandardCharsets;

/** Decodes XOR-chained bytes in place and returns them as a UTF-8 string. */
public class XorStringDecoder {
    public static String decodeXor(byte[] data, int key) {
        if (data.length == 0) {
            return "";
        }
        // Walking backward XORs each byte with its still-unchanged predecessor: {5, 7} becomes {5,
        // 2}, and key 3 then turns byte 0 into 6.
        for (int i = data.length - 1; i > 0; i--) {
            data[i] ^= data[i - 1];
        }
        data[0] ^= ((byte) key);
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String decode(byte[] data, int key) {
        return decodeXor(data, key);
    }

    public static String xorDecode(byte[] data, int key) {
        return decodeXor(data, key);
    }

    public static String decrypt(byte[] data, int key) {
        return decodeXor(data, key);
    }

    public static String dx(byte[] data, int key) {
        return decodeXor(data, key);
    }

    public static String decodeAndDecrypt(byte[] data, int key) {
        return StringDecryptor.decodeAndDecrypt(data, key);
    }
}
