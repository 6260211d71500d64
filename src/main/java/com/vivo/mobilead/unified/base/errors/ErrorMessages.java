/*
 * Maps numeric SDK error codes to message strings, and rewrites raw numbers by putting a decoded
 * digit string in front of them. The static message table starts empty and is filled on the first
 * getMessage or getMessageOr call, so callers need no setup step. Both lookups treat a missing
 * entry and an empty entry the same way; they differ only in the fallback they return. The parse
 * helpers share one pattern: decode a prefix, append the number, parse the result as an int, and
 * return the input unchanged if anything fails.
 */
package com.vivo.mobilead.unified.base.errors;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.text.TextUtils;
import android.util.SparseArray;

public class ErrorMessages {

    /**
     * Shared table filled lazily; a size of zero is the only sign that initMessages has not run
     * yet.
     */
    private static SparseArray<String> messages = new SparseArray<>();

    /**
     * 将前缀与错误码拼接后解析为整数，解析失败时返回原值
     */
    public static int parseCode(int errorCode) {
        String xorString;
        // The prefix and the code are joined as text, so a joined number beyond the int range
        // raises NumberFormatException. The catch handles that case and returns errorCode
        // unchanged.
        try {
            xorString = XorStringDecoder.decodeXor(new byte[] {}, 214);
            return Integer.parseInt(xorString + errorCode);
        } catch (Exception e) {
            return errorCode;
        }
    }

    public static String getMessage(int code) {
        // Fills the table on the first lookup, so no separate init call is needed.
        if (messages.size() == 0) {
            initMessages();
        }
        String message = messages.get(code);
        // A code that was never stored (for example 20004, which initMessages skips) and an empty
        // stored value both get one decoded default message.
        if (TextUtils.isEmpty(message)) {
            return XorStringDecoder.decodeXor(new byte[] {}, 211);
        }
        return message;
    }

    public static String getMessageOr(int code, String fallback) {
        if (messages.size() == 0) {
            initMessages();
        }
        String message = messages.get(code);
        if (TextUtils.isEmpty(message)) {
            // Same lookup as getMessage, but here the caller chooses the text for unknown codes.
            return fallback;
        }
        return message;
    }

    private static void initMessages() {
        String xorString;
        String str;
        // Stores nine codes: 2, 4, 5 and 20001 to 20007 without 20004. Each value comes from one
        // of the two decoders, picked by its index argument.
        messages.put(2, StringDecryptor.decodeAndDecrypt(new byte[] {}, 3));
        messages.put(4, XorStringDecoder.decodeXor(new byte[] {}, 52));
        String str2 = StringDecryptor.decodeAndDecrypt(new byte[] {}, 31);
        messages.put(5, str2);
        xorString = XorStringDecoder.decodeXor(new byte[] {}, 221);
        messages.put(20001, xorString);
        str = StringDecryptor.decodeAndDecrypt(new byte[] {}, 43);
        messages.put(20002, str);
        xorString = XorStringDecoder.decodeXor(new byte[] {}, 182);
        messages.put(20003, xorString);
        xorString = XorStringDecoder.decodeXor(new byte[] {}, 177);
        messages.put(20005, xorString);
        xorString = XorStringDecoder.decodeXor(new byte[] {}, 250);
        messages.put(20006, xorString);
        xorString = StringDecryptor.decodeAndDecrypt(new byte[] {}, 137);
        messages.put(20007, xorString);
    }

    public static int parseCount(int errorCount) {
        String xorString;
        // Same prefix-then-parse pattern as parseCode, with its own decoded prefix and the same
        // fallback to the input.
        try {
            xorString = XorStringDecoder.decodeXor(new byte[] {}, 9);
            return Integer.parseInt(xorString + errorCount);
        } catch (Exception e) {
            return errorCount;
        }
    }

    public static int parseOffset(int errorOffset) {
        String str;
        // Uses the other decoder for its prefix; any decode or parse failure returns errorOffset
        // as given.
        try {
            str = StringDecryptor.decodeAndDecrypt(new byte[] {}, 183);
            return Integer.parseInt(str + errorOffset);
        } catch (Exception e) {
            return errorOffset;
        }
    }

    public static int parseRetry(int errorRetry) {
        String xorString;
        // Same pattern; a failure returns errorRetry unchanged.
        try {
            xorString = XorStringDecoder.decodeXor(new byte[] {}, 103);
            return Integer.parseInt(xorString + errorRetry);
        } catch (Exception e) {
            return errorRetry;
        }
    }

    public static int parseTimeout(int timeout) {
        String xorString;
        // Same pattern; a failure returns timeout unchanged.
        try {
            xorString = XorStringDecoder.decodeXor(new byte[] {}, 117);
            return Integer.parseInt(xorString + timeout);
        } catch (Exception e) {
            return timeout;
        }
    }
}
