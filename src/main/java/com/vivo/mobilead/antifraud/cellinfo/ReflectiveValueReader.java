/*
 * Loads a class by a decoded name through the class loader of Context, looks up a public method on
 * it that takes one String, and calls it for each of four decoded keys. Each non-empty String
 * result is stored in a map under its key. Any exception ends the collection and returns whatever
 * entries were gathered up to that point.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.mobilead.antifraud.encoding.EncodingUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.content.Context;

public final class ReflectiveValueReader {

    public static HashMap<String, String> readValues() {
        HashMap<String, String> map = new HashMap<>();
        try {
            // If the class or method cannot be found, the catch below returns an empty map.
            Class<?> targetClass = Context.class.getClassLoader().loadClass(
                    EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 87)));
            Method lookupMethod = targetClass.getMethod(
                    EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 68)), String.class);
            lookupMethod.setAccessible(true);
            List<String> keys = new ArrayList<>();
            keys.add(EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 132)));
            keys.add(EncodingUtils.decodeString(XorStringDecoder.decodeXor(new byte[]{}, 90)));
            keys.add(EncodingUtils.decodeString(XorStringDecoder.decodeXor(new byte[]{}, 137)));
            keys.add(EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 134)));
            for (String key : keys) {
                // The Class object is passed as the receiver, which works only for a static
                // method. A non-String result makes the cast throw, which ends the loop but keeps
                // the earlier entries.
                String value = (String) lookupMethod.invoke(targetClass, key);
                // Null and empty results are skipped, so the map holds only keys that have
                // content.
                if (value != null  && !value.isEmpty())
                {
                    map.put(key, value);
                }
            }
        } catch (Exception ignored) {
        }
        return  map;
    }
}
