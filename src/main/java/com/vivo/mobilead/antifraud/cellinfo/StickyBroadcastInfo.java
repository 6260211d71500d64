/*
 * Reads five integer extras from the current sticky broadcast for a decoded action and stores them
 * under separately decoded keys. The map stays empty when no context is held, when no such
 * broadcast is sticky, or when an exception occurs.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.util.HashMap;
import java.util.Map;

public final class StickyBroadcastInfo {

    public static Map<String, Integer> getIntExtras() {
        Map<String, Integer> extras = new HashMap<String, Integer>();
        // The context comes from a shared static holder, which must be set before this call or
        // nothing is read.
        Context context = ContextHolder.context;
        if (context == null) {
            return extras;
        }
        try {
            // A null receiver only returns the current sticky broadcast.
            Intent stickyIntent = context.registerReceiver(null, new IntentFilter(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86)));
            if (stickyIntent != null) {
                int firstValue = stickyIntent.getIntExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 250), 0);
                int secondValue = stickyIntent.getIntExtra(XorStringDecoder.decodeXor(new byte[]{}, 210), 0);
                // Unlike the others, this extra defaults to 100, so a missing value is stored as
                // 100 rather than 0.
                int thirdValue = stickyIntent.getIntExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 100), 100);
                int fourthValue = stickyIntent.getIntExtra(XorStringDecoder.decodeXor(new byte[]{}, 129), 0);
                int fifthValue = stickyIntent.getIntExtra(XorStringDecoder.decodeXor(new byte[]{}, 192), 0);
                // The map keys are decoded apart from the extra names read above, so they need not
                // match them.
                extras.put(XorStringDecoder.decodeXor(new byte[]{}, 237), firstValue);
                extras.put(XorStringDecoder.decodeXor(new byte[]{}, 59), secondValue);
                extras.put(XorStringDecoder.decodeXor(new byte[]{}, 144), thirdValue);
                extras.put(XorStringDecoder.decodeXor(new byte[]{}, 29), fourthValue);
                extras.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 134), fifthValue);
            }
        } catch (Exception e) {
        }
        return extras;
    }
}
