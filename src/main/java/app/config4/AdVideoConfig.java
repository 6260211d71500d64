/*
 * Immutable video ad settings copied from a public Builder: media urls, text, extra JSON objects,
 * a slot map and playback flags. The constructor turns a null or empty slot map into null.
 */
package app.config4;

import slot.SlotEntry;

import java.util.Map;

import org.json.JSONObject;

/**
 * 配置性实体类
 */
public class AdVideoConfig {
    public final int duration;
    public final String url;
    public final String coverUrl;
    public final String title;
    public final String desc;
    public final JSONObject extra;
    public final JSONObject ext;
    /**
     * 为空时为null
     */
    public final Map<String, SlotEntry> slots;

    public final boolean autoPlay;

    public final String format;

    public final String vid;

    public AdVideoConfig(Builder builder) {
        duration = builder.duration;
        url = builder.url;
        coverUrl = builder.coverUrl;
        title = builder.title;
        // For instance, a Builder holding an empty map yields slots == null, so callers need to
        // test only for null.
        slots = builder.slots == null || builder.slots.size() <=
                0 ? null : builder.slots;
        desc = builder.desc;
        extra = builder.extra;
        ext = builder.ext;
        autoPlay = builder.autoPlay;
        format = builder.format;
        vid = builder.vid;
    }

    public static class Builder {
        public int duration;
        /**
         * url, coverUrl and title default to empty strings. desc, format, vid and both JSON
         * objects default to null, and autoPlay defaults to false.
         */
        public String url = "";
        public String coverUrl = "";
        public String title = "";
        public String desc;
        public Map<String, SlotEntry> slots;
        public JSONObject extra;
        public JSONObject ext;
        public boolean autoPlay;
        public String format;
        public String vid;

        public AdVideoConfig build() {
            return new AdVideoConfig(this);
        }
    }
}
