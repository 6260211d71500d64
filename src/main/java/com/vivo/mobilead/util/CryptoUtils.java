/*
 * Decrypts Base64 text with a single shared Cipher held by a lazily created singleton. The key is
 * either passed in as bytes or derived from a seed string. Derivation hashes the seed plus a fixed
 * suffix and uses the hex digest's characters as the key bytes. Each decrypt reinitializes the
 * cipher in decrypt mode with that key and a fixed 16-byte IV, and any failure becomes an empty
 * string.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    private static final String logTag = StringDecryptor.decodeAndDecrypt(new byte[]{}, 114);
    private static byte[] ivBytes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    private Cipher cipher;

    /**
     * The instance is created when the holder class is first initialized, which the JVM does once
     * and thread-safely.
     */
    public static class SingletonHolder {
        private static final CryptoUtils instance = new CryptoUtils();

        public static CryptoUtils getInstance() {
            return instance;
        }
    }

    public static CryptoUtils getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * If the cipher cannot be created, only a warning is logged and cipher stays null. Each later
     * decrypt then fails inside processBytes and returns an empty string.
     */
    private CryptoUtils() {
        try {
            this.cipher = Cipher.getInstance(XorStringDecoder.decodeXor(new byte[]{}, 245));
        } catch (NoSuchAlgorithmException e) {
            StringBuilder builder = new StringBuilder().append("");
            String message = e.getMessage();
            Logger.logWarning(logTag, builder.append(message).toString());
        } catch (NoSuchPaddingException e) {
            StringBuilder builder = new StringBuilder().append("");
            String message = e.getMessage();
            Logger.logWarning(logTag, builder.append(message).toString());
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder().append("");
            String message = e.getMessage();
            Logger.logWarning(logTag, builder.append(message).toString());
        }
    }

    public String decrypt(String encrypted, String seed) {
        return decrypt(encrypted, deriveKey(seed));
    }

    /**
     * Base64 flag 0 is Base64.DEFAULT. Every exception, including bad Base64 or a wrong key,
     * yields an empty string, so callers cannot tell a failure from an empty plaintext.
     */
    public String decrypt(String encrypted, byte[] key) {
        try {
            return new String(decryptBytes(Base64.decode(encrypted, 0), key), XorStringDecoder.decodeXor(new byte[]{}, 44));
        } catch (Exception e) {
            return "";
        }
    }

    private byte[] decryptBytes(byte[] input, byte[] key) throws Exception {
        return processBytes(input, key, 2);
    }

    /**
     * mode goes straight to Cipher.init, where 2 is Cipher.DECRYPT_MODE. init runs on every call,
     * so no cipher state carries over from a previous call.
     */
    private byte[] processBytes(byte[] input, byte[] key, int mode) throws Exception {
        this.cipher.init(mode, new SecretKeySpec(key, XorStringDecoder.decodeXor(new byte[]{}, 14)), new IvParameterSpec(ivBytes));
        return this.cipher.doFinal(input);
    }

    /**
     * The key is the bytes of the hex text, not the raw digest, so it is twice the digest length.
     * If hashing fails, a fixed fallback string is used instead.
     */
    public byte[] deriveKey(String seed) {
        String digest = digestHex(seed + StringDecryptor.decodeAndDecrypt(new byte[]{}, 95));
        return (TextUtils.isEmpty(digest) ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 10) : digest).getBytes();
    }

    /**
     * Reads text in the platform default charset, and returns an empty string if the digest
     * algorithm is unavailable or anything else throws.
     */
    private final String digestHex(String text) {
        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // just return hashing result in hexform
            byte[] strBytes = text.getBytes();
            byte[] decoded = new byte[]{-44, -112, -91};
            MessageDigest instance = MessageDigest.getInstance(XorStringDecoder.decodeXor(decoded, 153));

            // running hashing function for str
            instance.update(strBytes);
            byte[] baHash = instance.digest();

            // convert [digest] to hex
            char[] charArray = new char[baHash.length * 2];
            int i = 0;
            // b is sign-extended to int before the shift, so the & 15 is needed. Byte 0xA7 (-89)
            // gives (0xFFFFFFA7 >>> 4) & 15 = 10, which is 'A', and -89 & 15 = 7. The pair "A7"
            // becomes "a7" after lowercasing.
            for (byte b : baHash) {
                // set hex_symbol1, hex_symbol2 for current hash-byte
                charArray[i++] = hexDigits[(b >>> 4) & 15];
                charArray[i++] = hexDigits[b & 15];
            }
            // bytes->str && set-> to_lower
            return new String(charArray).toLowerCase();
        } catch (Exception e) {
            // hashing failed
            return "";
        }
    }
}
