package com.qq.e.comm.plugin.splash;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the outside ad SDK's splash plugin helper: its preload rate check. A position may
 * preload once per interval (30 s); a call sooner is refused.
 */
public final class OOOOoo_2 {
    public static final long INTERVAL_MS = 30_000L;
    public static final Map<String, Long> lastCalls = new HashMap<String, Long>();

    /** True when the position's preload may go ahead (and records the call). */
    public static synchronized boolean oo0o0OO(String posId) {
        long now = System.currentTimeMillis();
        Long last = lastCalls.get(posId);
        if (last != null && now - last < INTERVAL_MS) {
            return false;
        }
        lastCalls.put(posId, now);
        return true;
    }
}
