/*
 * Copies click_url and invoke_url from a JSON object into the given AdUrls.
 */
package ad.model2;

import org.json.JSONObject;

public final class AdUrlParser {

    public static void parseUrls(AdUrls urls, JSONObject json) {
        urls.clickUrl = json.optString("click_url");
        urls.invokeUrl = json.optString("invoke_url");
    }
}
