/*
 * An immutable title and URL pair, plus a parser that turns a JSON array of slot objects into a
 * list.
 */
package ad.splash;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One slot of an ad: the title and URL shown in it.
 */
public class SlotItem {
    public final String title;
    public final String url;

    public SlotItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /** The slots of the array, in order; empty for none. */
    public static List<SlotItem> parseList(JSONArray array) {
        List<SlotItem> list = new ArrayList<>();
        // The null check sits in the loop condition, so a null array yields an empty list rather
        // than null.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Elements that are not objects are skipped; objects without a title or url get empty
            // strings for them.
            if (item != null) {
                list.add(new SlotItem(item.optString("title"), item.optString("url")));
            }
        }
        return list;
    }
}
