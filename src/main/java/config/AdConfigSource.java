/*
 * Process-wide boolean switches merged in from the host's config, plus a separate log switch.
 * Merges and lookups share the class lock, so a lookup never sees a half-applied merge.
 */
package config;

import java.util.HashMap;
import java.util.Map;

/** The ad SDK's start-time switches as the host sets them, and whether its log is on. */
public class AdConfigSource {

    private static final Map<String, Boolean> flags = new HashMap<>();
    private static volatile boolean enabled;

    public static synchronized void applyFlags(Map<String, Boolean> config) {
        if (config != null) {
            // Merges rather than replaces, so keys absent from a later map keep their earlier
            // values and repeated keys take the newest.
            flags.putAll(config);
        }
    }

    public static synchronized boolean getFlag(String key, boolean defaultValue) {
        Boolean value = flags.get(key);
        // A key never applied, or applied with a null value, yields the caller's default.
        return value == null ? defaultValue : value;
    }

    public static void setEnabled(boolean enabled) {
        AdConfigSource.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
