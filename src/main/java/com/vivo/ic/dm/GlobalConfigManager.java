/*
 * Holds one process-wide limit on simultaneous downloads, starting at 1, behind a single shared
 * instance whose volatile field makes a new value visible to every thread.
 */
package com.vivo.ic.dm;

/** Library-wide settings that can change after init: how many downloads may run at once. */
public class GlobalConfigManager {
    private static final GlobalConfigManager INSTANCE = new GlobalConfigManager();
    private volatile int concurrentDownloadsAllowed = 1;

    public static GlobalConfigManager getInstance() {
        return INSTANCE;
    }

    public void setConcurrentDownloadsAllowed(int num) {
        // Values below 1 are raised to 1, so 0 or -3 both store 1.
        concurrentDownloadsAllowed = Math.max(1, num);
    }

    public int getConcurrentDownloadsAllowed() {
        return concurrentDownloadsAllowed;
    }
}
