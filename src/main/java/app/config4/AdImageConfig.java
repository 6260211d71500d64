/*
 * Immutable image ad settings copied from a public Builder. The constructor turns a null or empty
 * slot map into null, so readers need to test slots only for null.
 */
package app.config4;

import slot.SlotEntry;

import java.util.Map;

import org.json.JSONObject;

public class AdImageConfig {
    public final int width;
    public final String url;
    public final String desc;
    /**
     * 为空时为null
     */
    public final Map<String, SlotEntry> slots;
    public final String title;
    public final JSONObject extra;
    public final JSONObject ext;

    public AdImageConfig(Builder builder) {
        width = builder.width;
        url = builder.url;
        desc = builder.desc;
        // For example, a Builder holding an empty HashMap yields slots == null.
        slots = builder.slots == null || builder.slots.size() <=
                0 ? null : builder.slots;
        title = builder.title;
        extra = builder.extra;
        ext = builder.ext;
    }

    public static class Builder {
        public int width;
        /**
         * url defaults to an empty string, so an unset url is never null; desc defaults to null.
         */
        public String url = "";
        public String desc = null;
        public Map<String, SlotEntry> slots;
        public String title;
        public JSONObject extra;
        public JSONObject ext;

        public AdImageConfig build() {
            return new AdImageConfig(this);
        }
    }
}
