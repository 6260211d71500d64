/*
 * Reads the static fields of a class, found by reflection from a decoded name, and returns the
 * wanted ones as a map from lowercased field name to text. The flag picks which decoded list of
 * names counts as wanted. When the flag is set, it also first tries to add one extra static value.
 * Any exception stops the scan and returns whatever was gathered so far, so the map may be partial
 * or empty.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class ReflectInfo {

    public static HashMap<String, String> getFieldValues(boolean obtainValues) {
        HashMap<String, String> fieldValues = new HashMap<String, String>();
        try {
            String className = com.vivo.mobilead.antifraud.encoding.EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 157));
            Field[] fields = com.vivo.mobilead.antifraud.encoding.ReflectInvoker.getFields(className);
            String wantedNames;
            if (obtainValues) {
                try {
                    // This lookup has its own try, so if it fails the field scan still runs.
                    Object staticValue = com.vivo.mobilead.antifraud.encoding.ReflectInvoker.getStaticValue(className, com.vivo.mobilead.antifraud.encoding.EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 143)));
                    if (staticValue != null) {
                        fieldValues.put(com.vivo.mobilead.antifraud.encoding.EncodingUtils.decodeString(XorStringDecoder.decodeXor(new byte[]{}, 180)), staticValue.toString());
                    }
                } catch (Throwable t) {
                }
                wantedNames = StringDecryptor.decodeAndDecrypt(new byte[]{}, 249);
            } else {
                wantedNames = StringDecryptor.decodeAndDecrypt(new byte[]{}, 68);
            }
            wantedNames = com.vivo.mobilead.antifraud.encoding.EncodingUtils.decodeString(wantedNames);
            for (Field field : fields) {
                field.setAccessible(true);
                String key = field.getName().toLowerCase();
                // contains is a substring test on the whole decoded list, so a name also matches
                // when it appears inside a longer entry.
                if (wantedNames.contains(key)) {
                    Object value = field.get(null);
                    // Keys are lowercased, so fields differing only in case share one key and the
                    // later one wins.
                    fieldValues.put(key, value.toString());
                }
            }
        } catch (Exception e) {
        }
        return fieldValues;
    }
}
