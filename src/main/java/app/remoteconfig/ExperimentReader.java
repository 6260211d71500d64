/*
 * Reads the "aet" experiment value. loadConfig builds the config, ConfigManager fetches data for
 * it, and a null result or a missing value yields 0. Also re-exposes the cache's static helpers.
 */
package app.remoteconfig;

import app.menu.model.AdType;

import ad.model2.RequestParams;

import java.util.Map;

import org.json.JSONObject;

public class ExperimentReader extends ExperimentCache {
    public static Map<String, Integer> getValueMap() {
        return ExperimentCache.getValueMap();
    }

    public static String toExpKey(String key) {
        return ExperimentCache.toExpKey(key);
    }

    public static int fetchValue(AdType adType, String s, RequestParams params) {
        JSONObject dataObj = ConfigManager.getInstance().fetchConfig(ConfigRequests.loadConfig(adType, s, params));
        if (dataObj == null) {
            return 0;
        }
        // A non-numeric "aet" also gives 0.
        return dataObj.optInt("aet", 0);
    }
}
