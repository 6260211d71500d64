/*
 * Treats any class outside the first two package segments of this class's own name as the game's.
 * For a class named a.b.c.X the prefix is "a.b.", so every class under a.b. is excluded, and a
 * null name is never allowed.
 */
package com.vivo.unionsdk;

/** Tells the game's own activities from the SDK's (those in the SDK maker's packages). */
public class ActivityFilter {
    private static final String SDK_PREFIX = sdkPrefix();

    private static String sdkPrefix() {
        String[] parts = ActivityFilter.class.getName().split("\\.");
        return parts[0] + "." + parts[1] + ".";
    }

    public static boolean isAllowed(String className) {
        return className != null && !className.startsWith(SDK_PREFIX);
    }

    public static boolean isPrimaryActivity(String className) {
        return isAllowed(className);
    }
}
