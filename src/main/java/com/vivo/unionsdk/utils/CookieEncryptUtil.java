/*
 * Stores per-account cookie strings in the "union_cookies" preferences, encrypted with AES-GCM.
 * The key is generated on first use and kept in the same preferences. encrypt writes an entry
 * named "c_" plus the account, decrypt reads and authenticates it back, and the last-account entry
 * is a plain string beside them.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Keeps each account's web cookies encrypted in the app's preferences, and the last account. */
public class CookieEncryptUtil {
    private static final String PREFS = "union_cookies";
    private static final String KEY = "key";
    private static final String LAST = "last_account";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SecretKeySpec key(Context context) {
        // Every entry depends on this stored key. If it is cleared, a new key is generated and
        // older entries no longer decrypt.
        SharedPreferences sp = prefs(context);
        String stored = sp.getString(KEY, null);
        byte[] raw;
        if (stored == null) {
            // On the first call, 16 random bytes (AES-128) are stored in Base64. Later calls
            // decode that stored copy.
            raw = new byte[16];
            new SecureRandom().nextBytes(raw);
            sp.edit().putString(KEY, Base64.encodeToString(raw, Base64.NO_WRAP)).apply();
        } else {
            raw = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(raw, "AES");
    }

    public static boolean encrypt(Context context, String account, String cookies) throws Exception {
        // A fresh 12-byte IV is made for every write, because GCM must not reuse an IV under the
        // same key.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128-bit authentication tag is appended to the ciphertext by doFinal.
        cipher.init(Cipher.ENCRYPT_MODE, key(context), new GCMParameterSpec(128, iv));
        byte[] out = cipher.doFinal(cookies.getBytes(StandardCharsets.UTF_8));
        // Stored form is "iv:ciphertext", both in Base64 NO_WRAP. That alphabet has no ':', so the
        // split in decrypt yields exactly these two parts.
        String value = Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(out, Base64.NO_WRAP);
        // commit writes synchronously, and its success flag becomes the method's result.
        return prefs(context).edit().putString("c_" + account, value).commit();
    }

    /**
     * Returns null when the account has no entry. Throws when the data or key fails GCM
     * authentication.
     */
    public static String decrypt(Context context, String account) throws Exception {
        String value = prefs(context).getString("c_" + account, null);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(":");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(context),
                new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
        return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    public static String getLastAccount(Context context) {
        return prefs(context).getString(LAST, null);
    }

    public static void updateLastAccount(Context context, String account) {
        prefs(context).edit().putString(LAST, account).apply();
    }
}
