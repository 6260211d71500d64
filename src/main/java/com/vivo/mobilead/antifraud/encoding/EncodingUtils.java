/*
 * Provides string helpers: null and blank checks, a request id built from the clock and a random
 * number, and a reversible encoding. The encoding flips every bit of a string's bytes and writes
 * each byte as base-16 digits. decodeString undoes it by parsing two characters per byte and
 * inverting again. The helpers share no state, and each random helper creates its own Random.
 */
package com.vivo.mobilead.antifraud.encoding;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

public final class EncodingUtils {

    /**
     * Generate request id.
     *
     * @return the request id
     */
    public static String generateRequestId() {
        // The format pattern is a decoded constant. Its arguments are the current epoch millis and
        // a random int in [0, 100000), so two ids made in the same millisecond still usually
        // differ.
        return String.format(
                Locale.CHINA,
                XorStringDecoder.decodeXor(new byte[]{}, 196),
                System.currentTimeMillis(),
                new Random().nextInt(100000));
    }

    private static boolean isEmptyTrimmed(String str) {
        // Trimming first makes whitespace-only input such as "  " count as empty, and null stays
        // null and also counts as empty.
        return isNullOrEmpty(trimOrNull(str));
    }

    /**
     * Random letters string.
     *
     * @param length the length
     * @return the string
     */
    private static String randomLetters(int length) {
        char[] arr = new char[length];
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // nextInt(26) gives 0..25, so every char is one of 'a'..'z'. A length of 0 yields "",
            // and a negative length throws NegativeArraySizeException.
            arr[i] = (char) (random.nextInt(26) + 'a');
        }
        return new String(arr);
    }

    /**
     * Bytes to hex string.
     *
     * @param bytes the bytes
     * @return the string
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder(bytes.length << 1);
        for (byte b : bytes) {
            int item = b;
            // Maps a signed byte to 0..255, e.g. -1 becomes 255 and prints as "ff". The loop runs
            // at most once because a byte is never below -128.
            while (item < 0) {
                item += 256;
            }
            // Integer.toString gives a single digit for values below 16, so a decoded prefix is
            // added before it.
            if (item < 16) {
                hexString.append(XorStringDecoder.decodeXor(new byte[]{}, 223));
            }
            hexString.append(Integer.toString(item, 16));
        }
        return hexString.toString();
    }

    private static byte[] invertBytes(byte[] bytes) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Bitwise NOT is its own inverse, so applying it twice restores the input, e.g. 0x41
            // becomes 0xBE and back.
            result[i] = (byte) ~bytes[i];
        }
        return result;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isSameString(String str1, String str2) {
        return TextUtils.equals(str1, str2);
    }

    public static String decodeString(String str) {
        // Null input throws NullPointerException. A non-hex pair throws NumberFormatException.
        byte[] hexBytes = hexToBytes(str);
        byte[] newBytes = invertBytes(hexBytes);
        // Uses the platform default charset, matching getBytes in encodeString.
        return new String(newBytes);
    }

    private static String trimOrNull(String str) {
        return str == null ? null : str.trim();
    }

    private static byte[] hexToBytes(String hexString) {
        byte[] hexBytes = hexString.getBytes();
        byte[] bytes = new byte[hexBytes.length / 2];
        for (int i = 0; i < hexBytes.length; i += 2) {
            // An odd length makes the last pair read past the array end and throw.
            String hexChars = new String(hexBytes, i, 2);
            // parseInt yields 0..255, and the cast wraps values above 127, e.g. "ff" becomes -1.
            bytes[i / 2] = (byte) Integer.parseInt(hexChars, 16);
        }
        return bytes;
    }

    public static boolean isNotEmpty(String str) {
        return !isNullOrEmpty(str);
    }

    private static boolean isNotBlank(String str) {
        return !isEmptyTrimmed(str);
    }

    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    private static String encodeString(String str) {
        // Forward direction of decodeString. It inverts the bytes first, then hex-encodes them
        // with the same digit and prefix rule as bytesToHex.
        byte[] originalBytes = str.getBytes();
        byte[] invertedBytes = invertBytes(originalBytes);
        StringBuilder hexString = new StringBuilder(invertedBytes.length << 1);
        for (byte b : invertedBytes) {
            int item = b;
            while (item < 0) {
                item += 256;
            }
            if (item < 16) {
                hexString.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 66));
            }
            hexString.append(Integer.toString(item, 16));
        }
        return hexString.toString();
    }
}
