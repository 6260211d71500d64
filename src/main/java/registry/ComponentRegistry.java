/*
 * A two-level map from ad object id to a map of component class to instance, both concurrent, so
 * each ad holds at most one component per type.
 */
package registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The components registered for each ad (by its object id), found by their type. */
public final class ComponentRegistry {
    public static final Map<String, Map<Class<?>, Object>> components = new ConcurrentHashMap<String, Map<Class<?>, Object>>();

    public static <T> void register(String objectId, Class<T> type, T component) {
        Map<Class<?>, Object> map = components.get(objectId);
        if (map == null) {
            map = new ConcurrentHashMap<Class<?>, Object>();
            components.put(objectId, map);
        }
        // Registering the same type again for an ad replaces the earlier component.
        map.put(type, component);
    }

    /** Null when the ad has no component of that type. */
    public static <T> T lookup(String objectId, Class<T> type) {
        // A null id gives null instead of reaching ConcurrentHashMap.get, which throws on a null
        // key.
        Map<Class<?>, Object> map = objectId == null ? null : components.get(objectId);
        // type.cast turns a missing entry into null and throws ClassCastException only when the
        // stored object is not of the requested type.
        return map == null ? null : type.cast(map.get(type));
    }
}
