/*
 * Holds one date string per entry and parses a JSON array of objects into a list of entries.
 */
package ad.model2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One dated slot of a splash ad: the day it may show on.
 */
public class TimedEntry {
    public final String date;

    public TimedEntry(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    /** The entries of the array in order, or null for no array. */
    public static List<TimedEntry> parseList(JSONArray array) {
        // A null array gives a null list, unlike SlotItem.parseList, so callers must check for
        // null.
        if (array == null) {
            return null;
        }
        List<TimedEntry> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Array elements that are not objects are skipped, so the list can be shorter than the
            // array.
            if (item != null) {
                list.add(new TimedEntry(item.optString("date")));
            }
        }
        return list;
    }
}
