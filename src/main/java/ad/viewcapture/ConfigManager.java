/*
 * A process-wide singleton holding volatile flags, a concurrent map of int settings and a failure
 * counter. incrementCounter and resetCounter change the count that isLimitExceeded compares with
 * failureLimit. All three are synchronized, so counting stays consistent across threads.
 */
package ad.viewcapture;

/**
 * The image decoder's settings: whether AVIF decoding is on, the count of AVIF failures in a row
 * (decoding stops at the limit), and whether decode times are reported.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    /** AVIF decoding is on. */
    public volatile boolean avifEnabled = true;
    /** Failures in a row after which AVIF decoding stops. */
    public volatile int failureLimit = 3;
    /** Report the decode times of plain images (pending) and of AVIF images (blocked). */
    public volatile boolean reportDecodeTime;
    public volatile boolean reportAvifDecodeTime;
    /** Int settings by key (a video's configured duration under its key, for one). */
    public final java.util.Map<String, Integer> values = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Guarded by this object's lock in the three synchronized methods; it is not volatile like the
     * flags.
     */
    private int failures;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The int setting under the key; 0 when there is none. */
    public int getInt(String key) {
        Integer value = values.get(key);
        // A missing key reads as 0, so a stored 0 and an absent key look the same.
        return value == null ? 0 : value;
    }

    public boolean isReady() {
        return avifEnabled;
    }

    public synchronized boolean isLimitExceeded() {
        // Example: with the default limit of 3, the third increment without a reset makes this
        // true. A new failureLimit takes effect at the next check.
        return failures >= failureLimit;
    }

    public synchronized void incrementCounter() {
        failures++;
    }

    public synchronized void resetCounter() {
        failures = 0;
    }

    public boolean isPending() {
        return reportDecodeTime;
    }

    public boolean isBlocked() {
        return reportAvifDecodeTime;
    }
}
