/*
 * Lists the keys of the ad JSON's "ext" object in the order the JSON iterator gives, without
 * duplicates. A missing "ext", or one that is not an object, gives an empty set.
 */
package app.payload2;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import ad.model2.AdCallback;

/** The names of the extra parameters an ad carries (its JSON's "ext" object). */
public final class ParamSetHelper {

    public static Set<String> collectKeys(AdCallback ad) {
        Set<String> keys = new LinkedHashSet<String>();
        JSONObject ext = ad.json.optJSONObject("ext");
        if (ext != null) {
            for (Iterator<String> it = ext.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
        }
        return keys;
    }
}
