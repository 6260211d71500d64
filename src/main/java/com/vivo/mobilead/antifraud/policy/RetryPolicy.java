/*
 * Keeps one process-wide deadline: suspend() sets it ten minutes (600000 ms) ahead and
 * isSuspended() is true until the clock passes it.
 */
package com.vivo.mobilead.antifraud.policy;

/** Stops retries for a while after a request has failed for good. */
public final class RetryPolicy {
    private static final long SUSPEND_MILLIS = 10 * 60 * 1000L;
    /**
     * Starts at 0, so nothing is suspended before the first suspend().
     */
    private static volatile long suspendedUntil;

    private RetryPolicy() {
    }

    public static boolean isSuspended() {
        return System.currentTimeMillis() < suspendedUntil;
    }

    public static void suspend() {
        suspendedUntil = System.currentTimeMillis() + SUSPEND_MILLIS;
    }
}
