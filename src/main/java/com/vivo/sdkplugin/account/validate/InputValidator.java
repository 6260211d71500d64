/*
 * Static checks that match a phone number or an email string against fixed regular expressions;
 * the email check first rejects empty input, or input lacking a required substring, before any
 * pattern is compiled.
 */
package com.vivo.sdkplugin.account.validate;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class InputValidator {
    /**
     * matches() needs the whole string to fit the pattern, and the pattern is compiled anew on
     * every call.
     */
    public static boolean isValidPhone(String phone) {
        return Pattern.compile(XorStringDecoder.decode(new byte[]{}, 114)).matcher(phone).matches();
    }

    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email) || (!email.contains(StringDecryptor.decode(new byte[]{}, 86)))) {
            return false;
        }
        return Pattern.compile(StringDecryptor.decode(new byte[]{}, 243)).matcher(email).matches();
    }
}
