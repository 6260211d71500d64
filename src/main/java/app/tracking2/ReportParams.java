/*
 * Holds report values as public String fields and reads or writes them by name through reflection,
 * so adding a public String field adds a report value with no other change.
 */
package app.tracking2;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/** The values an exposure or click report carries, one field each; unset values are null. */
public class ReportParams {
    public String reportValue49;
    public String reportValue50;
    public String reportValue51;
    public String reportValue52;
    public String reportValue53;
    public String reportValue55;
    public String reportValue58;
    public String reportValue64;
    public String reportValue65;
    public String reportValue92;
    public String reportValue93;
    public String reportValue94;
    /** Touch down and up points, "x,y" in the view. */
    public String touchDown;
    public String touchUp;
    /** "1" when the report's text is to be sent as an event too. */
    public String reportFlag;

    /** The set values by field name. */
    public Map<String, String> values() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        // getFields covers public fields only, and reflection does not promise their order, so the
        // map's order may differ between runtimes.
        for (Field f : ReportParams.class.getFields()) {
            try {
                Object v = f.get(this);
                if (v != null) {
                    map.put(f.getName(), (String) v);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    public void set(String name, String value) {
        try {
            // An unknown name throws IllegalArgumentException; a null value clears the field,
            // which then drops out of values().
            ReportParams.class.getField(name).set(this, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(name, e);
        }
    }
}
