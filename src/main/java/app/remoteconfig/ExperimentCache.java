/*
 * Shares process-wide, thread-safe maps and a queue of JSON events as static fields, and derives
 * experiment keys by appending a fixed suffix.
 */
package app.remoteconfig;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public class ExperimentCache {
    public static final Queue<JSONObject> pendingEvents = new ConcurrentLinkedQueue<>();
    public static final Map<String, Integer> overrideMap = new ConcurrentHashMap<>();
    public static final Map<String, Integer> counterMap = new ConcurrentHashMap<>();
    public static final Map<String, Integer> valueMap = new ConcurrentHashMap<>();

    public static Map<String, Integer> getValueMap() {
        // Returns the live map, not a copy, so changes by any caller are seen everywhere.
        return valueMap;
    }

    /**
     * For example, "banner" becomes "banner_eaexp", and a null key gives "null_eaexp".
     */
    public static String toExpKey(String key) {
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append("_eaexp");
        return sb.toString();
    }
}
