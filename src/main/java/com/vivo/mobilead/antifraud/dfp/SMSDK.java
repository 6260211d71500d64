/*
 * Turns an encrypted Base64 string back into text using AES, with a key derived from a store name.
 * Every failure, from bad Base64 to a wrong key or padding, collapses to an empty string.
 */
package com.vivo.mobilead.antifraud.dfp;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The device-fingerprint store's cipher: ids are kept AES-encrypted under a key made from their store's name. */
public final class SMSDK {
    private SMSDK() {
    }

    /** Decrypts a stored Base64 value with the key of name; "" if it is not such a value. */
    public static String xx6(String value, String name) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(name));
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static SecretKeySpec key(String name) throws Exception {
        // The key is the first 16 bytes of the name's SHA-256 in UTF-8, which makes it AES-128; a
        // null name is hashed as the text "null".
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(name).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
