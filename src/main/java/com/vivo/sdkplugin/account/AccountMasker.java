/*
 * Builds a partly hidden display form of an account string, choosing the rule by its shape: email,
 * phone, or any other text by length. The kept pieces are joined with fixed decoded text.
 */
package com.vivo.sdkplugin.account;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.sdkplugin.account.validate.InputValidator;

public class AccountMasker {
    public static String mask(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        // For an email only the text before the first decoded separator is shortened: it keeps
        // min(length minus 3, 4) leading characters and its last one, and only pieces[1] is kept
        // after it. A local part of three or fewer characters falls through and the whole account
        // is returned unchanged.
        if (InputValidator.isValidEmail(account)) {
            String[] pieces = account
                    .split(StringDecryptor.decodeAndDecrypt(new byte[] {}, 205));
            int localLen = pieces[0].length();
            if (localLen > 3) {
                int keep = localLen - 3;
                keep = (keep > 4) ? 4 : keep;
                return pieces[0].substring(0, keep)
                        + XorStringDecoder.decodeXor(new byte[]{95, 117}, 117)
                        + pieces[0].substring(pieces[0].length() - 1)
                        + XorStringDecoder.decodeXor(new byte[]{117}, 53)
                        + pieces[1];
            }
        } else {
            // Keeps the first three characters and everything from index 7; substring(7) throws
            // for shorter strings, so this depends on isValidPhone accepting only longer ones.
            if (InputValidator.isValidPhone(account)) {
                return account.substring(0, 3)
                        + StringDecryptor.decodeAndDecrypt(new byte[]{
                        /* empty */
                }, 131)
                        + account.substring(7);
            }
            // Longer than three keeps min(len minus 3, 4) leading characters plus the last, e.g.
            // length 5 keeps 2 and length 10 keeps 4; three keeps first and last, two keeps the
            // first, and one character is returned as is.
            int len = account.length();
            if (len > 3) {
                int keep = len - 3;
                keep = (keep > 4) ? 4 : keep;
                return account.substring(0, keep)
                        + XorStringDecoder.decodeXor(new byte[]{-39, -13}, 243)
                        + account.substring(account.length() - 1);
            }
            if (len == 3) {
                return account.substring(0, 1)
                        + XorStringDecoder.decodeXor(new byte[]{-7}, 211)
                        + account.substring(account.length() - 1);
            }
            if (len == 2) {
                return account.substring(0, 1)
                        + XorStringDecoder.decodeXor(new byte[]{-102}, 176);
            }
        }
        return account;
    }
}
