/*
 * Converts hours to milliseconds: 2 gives 7,200,000, and overflow saturates at Long.MAX_VALUE.
 */
package com.vivo.mobilead.util;

import java.util.concurrent.TimeUnit;

/** Hours as milliseconds. */
public final class TimeUnitUtil {

    private TimeUnitUtil() {
    }

    public static long toMillis(long hours) {
        return TimeUnit.HOURS.toMillis(hours);
    }
}
