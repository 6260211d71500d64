/*
 * A LinkedHashMap keeps the keys in insertion order; put returns the builder so calls chain, and a
 * repeated key overwrites.
 */
package report;

import java.util.LinkedHashMap;
import java.util.Map;

/** The extra parameters of a report, put one by one. */
public class ReportBuilder {
    public final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public ReportBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }
}
