/*
 * Keeps one timestamp per method name in a static map. intercept is synchronized, so callers on
 * different threads share the same record.
 */
package com.vivo.unionsdk.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** Drops a second call of the same method that comes within a short window of the first. */
public class DoubleCallInterceptor {
    private static final long WINDOW_MS = 500L;
    private static final Map<String, Long> lastCalls = new HashMap<>();

    public static synchronized boolean intercept(String method) {
        long now = SystemClock.elapsedRealtime();
        // put stores this call's time before the check, so every call restarts the window. Calls
        // at 0, 400 and 800 ms return false, true and true.
        Long last = lastCalls.put(method, now);
        return last != null && now - last < WINDOW_MS;
    }
}
