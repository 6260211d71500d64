package ad.model2;

import org.json.JSONObject;

/**
 * Holds one ad's click URL, image, texts and source JSON; the fields are set once.
 */
public class AdData {
    public final String clickUrl;
    public final JSONObject rawJson;
    public final String imageUrl;
    public final String title;
    public final String description;

    public AdData(String clickUrl, JSONObject rawJson, String imageUrl, String title, String description) {
        this.clickUrl = clickUrl;
        this.rawJson = rawJson;
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
    }

}
