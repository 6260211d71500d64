/*
 * Builds one AdElement for each entry of the element_structure_content array. A missing or empty
 * array yields an empty list.
 */
package ad.model2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdElement {
    public static List<AdElement> parseElements(JSONObject json) {
        // The capacity of 4 only sizes the first backing array; longer arrays still grow the list.
        List<AdElement> result = new ArrayList<AdElement>(4);
        JSONArray array = json.optJSONArray("element_structure_content");
        if (array != null) {
            if (array.length() > 0) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    AdElement element = new AdElement();
                    // The cast requires every entry to be a JSON object.
                    JSONObject item = (JSONObject) array.opt(i);
                    item.optString("content");
                    item.optString("icon_url");
                    result.add(element);

                }
            }

        }
        return result;
    }
}
