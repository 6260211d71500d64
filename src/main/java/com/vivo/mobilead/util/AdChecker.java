/*
 * Tests whether an ad type's bit is set in a limit: a limit of 6 allows types 1 and 2, a limit at
 * or below zero allows every type, and types outside 0 to 30 are refused.
 */
package com.vivo.mobilead.util;

/** Whether an ad space's limit lets an ad type open the app: the limit is a bit mask over the ad types, 0 lets all. */
public final class AdChecker {

    private AdChecker() {
    }

    public static boolean matches(int limit, int adType) {
        return limit <= 0 || (adType >= 0 && adType < 31 && (limit & (1 << adType)) != 0);
    }
}
