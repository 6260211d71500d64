/*
 * Implements ModelProcessor over ReportParams, whose values are read and written by field name.
 * Merging copies fields into a new model, collecting turns values into path-like strings, and
 * formatting writes the values as JSON.
 */
package app.tracking2;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import app.resolver.ModelProcessor;

/** Merges report models field by field and writes one as a JSON text. */
public class DefaultProcessor implements ModelProcessor {

    /** Each field from base, else from extra; a value equal to key counts as unset. */
    @Override
    public ReportParams findModel(ReportParams base, ReportParams extra, String key) {
        ReportParams merged = new ReportParams();
        // extra is copied first and base second, so base wins: base reportValue50 "a" and extra
        // "b" merge to "a".
        copy(extra, merged, key);
        copy(base, merged, key);
        return merged;
    }

    public static void copy(ReportParams from, ReportParams to, String key) {
        if (from == null) {
            return;
        }
        for (Map.Entry<String, String> e : from.values().entrySet()) {
            // Values equal to key are skipped; a null key skips nothing, because values() never
            // holds null values.
            if (!e.getValue().equals(key)) {
                to.set(e.getKey(), e.getValue());
            }
        }
    }

    @Override
    public void collectModels(String source, ReportParams data, List<String> sink) {
        for (Map.Entry<String, String> e : data.values().entrySet()) {
            // Each set value becomes one line, like "src/touchUp=3,4".
            sink.add(source + "/" + e.getKey() + "=" + e.getValue());
        }
    }

    /** The set values as a JSON object; the report flag is not part of the text. */
    @Override
    public String formatModel(ReportParams model, int dispatchKey) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> e : model.values().entrySet()) {
            if (!e.getKey().equals("reportFlag")) {
                try {
                    json.put(e.getKey(), e.getValue());
                } catch (org.json.JSONException ignored) {
                    // names are never null
                }
            }
        }
        return json.toString();
    }
}
