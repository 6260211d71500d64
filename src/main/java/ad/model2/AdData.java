/*
 * Wraps one ad's JSON as an AdCallback of rewarded-video type. It keeps the click and image URLs,
 * title and description passed in, and wraps each object in the JSON's "elements" array as a child
 * AdData. size and get give indexed access to those children.
 */
package ad.model2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.menu.model.AdType;

public class AdData extends AdCallback {
    public final String clickUrl;
    public final JSONObject rawJson;
    public final String imageUrl;
    public final String title;
    public final String description;
    /** The ads it holds (its "elements"), each an AdData of its own. */
    public final List<AdData> elements = new ArrayList<AdData>();

    public AdData(String clickUrl, JSONObject rawJson, String imageUrl, String title, String description) {
        // The ids come from app_id, pos_id and request_id, and opt gives null for all three when
        // rawJson is null. The description fills the fourth super argument, and the menu mode is
        // always null.
        super(opt(rawJson, "app_id"), opt(rawJson, "pos_id"), opt(rawJson, "request_id"), description,
                AdType.REWARDVIDEOAD, rawJson, null);
        this.clickUrl = clickUrl;
        this.rawJson = rawJson;
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        // Entries that are not JSON objects are skipped. Each child reads its own "elements"
        // array, so nested arrays build nested AdData trees.
        JSONArray items = rawJson == null ? null : rawJson.optJSONArray("elements");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) {
                elements.add(new AdData(item.optString("click_url"), item, item.optString("img_url"),
                        item.optString("title"), item.optString("desc")));
            }
        }
    }

    public static String opt(JSONObject json, String name) {
        return json == null ? null : json.optString(name);
    }

    public int size() {
        return elements.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size() - 1, as ArrayList does.
     */
    public AdCallback get(int index) {
        return elements.get(index);
    }

}
