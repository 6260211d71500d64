/*
 * Caches config texts in a static concurrent map keyed by scene, placement id, path and request
 * parameters. put stores under the same key that build reads, so both must be given equal
 * arguments for a stored text to be found.
 */
package app.request;

import ad.model2.RequestParams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers a config request from the config texts the SDK holds, keyed by scene, placement id and
 * path (plus the request parameters); "" when none is held.
 */
public class RequestBuilder {
    public static final Map<String, String> configs = new ConcurrentHashMap<String, String>();

    public static String build(String scene, String plcId, String path, RequestParams params) {
        String text = configs.get(key(scene, plcId, path, params));
        return text == null ? "" : text;
    }

    public static void put(String scene, String plcId, String path, RequestParams params, String configText) {
        configs.put(key(scene, plcId, path, params), configText);
    }

    public static String key(String scene, String plcId, String path, RequestParams params) {
        // The key is scene/plcId/path, then &name=value for each parameter, e.g. "s/p/x&a=1". Null
        // parts become "null", and parameters follow the order of the map that getValues returns.
        StringBuilder sb = new StringBuilder().append(scene).append('/').append(plcId).append('/').append(path);
        if (params != null) {
            for (Map.Entry<String, String> e : params.getValues().entrySet()) {
                sb.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }
}
