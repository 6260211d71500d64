/*
 * Builds ordered key-value pairs through chained put calls; putting a key again replaces its value
 * but keeps its first position.
 */
package ad.model2;

import java.util.LinkedHashMap;
import java.util.Map;

/** Query parameters of a config request, in the order they were put. */
public class RequestParams {
    public final Map<String, String> values = new LinkedHashMap<String, String>();

    public RequestParams put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Map<String, String> getValues() {
        return values;
    }
}
