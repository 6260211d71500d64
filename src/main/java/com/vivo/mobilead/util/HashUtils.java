/*
 * Turns text into a fixed 32-character lowercase hex MD5 digest, or makes a random 32-character id
 * from a UUID with its dashes removed.
 */
package com.vivo.mobilead.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/** Short stable names for urls and keys (an MD5 in hex), and fresh random ids. */
public final class HashUtils {

    private HashUtils() {
    }

    public static String hash(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first; masking with 0xF undoes sign
                // extension, so byte -1 gives "ff" and not a negative value.
                builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }

    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
