/*
 * A mutable value holder whose toString prints keys, items, label, value and type on one line, for
 * logs.
 */
package ad.model2;

import java.util.Arrays;

/**
 * One cached config entry: its two keys, its items, label, value and type.
 */
public class CacheEntry {
    public String primaryKey;
    public String secondaryKey;
    public String[] items;
    public String label;
    public String value;
    public String type;

    @Override
    public String toString() {
        // Arrays.toString prints a null items array as "null" rather than failing.
        return primaryKey + "/" + secondaryKey + " " + Arrays.toString(items) + " " + label + "=" + value + " (" + type + ")";
    }
}
