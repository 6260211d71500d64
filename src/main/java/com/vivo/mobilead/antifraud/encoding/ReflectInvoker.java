/*
 * Looks up the fields of a class that is named only at run time.
 */
package com.vivo.mobilead.antifraud.encoding;

import java.lang.reflect.Field;

/** Reads a class's declared fields and static values by name. */
public final class ReflectInvoker {
    private ReflectInvoker() {
    }

    public static Field[] getFields(String className) throws ClassNotFoundException {
        // Returns declared fields only, private ones included and inherited ones not.
        return Class.forName(className).getDeclaredFields();
    }

    public static Object getStaticValue(String className, String fieldName) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        // The null receiver works only for a static field; an instance field throws
        // NullPointerException.
        return field.get(null);
    }
}
