/*
 * A static concurrent map from key to int. Null keys are skipped because ConcurrentHashMap rejects
 * them, and a repeated key keeps its latest value.
 */
package ad.viewcapture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Numbers kept by an ad's cache key for the app's lifetime (such as the priority set on it). */
public final class ValueCache {
    public static final Map<String, Integer> values = new ConcurrentHashMap<String, Integer>();

    public static void cacheValue(String key, int value) {
        if (key != null) {
            values.put(key, value);
        }
    }
}
