/*
 * Copies splash-specific keys from a response object into a SplashAdInfo, overwriting what it
 * held. Missing keys become empty strings or zero, bidding is true only for 1, and skipping stays
 * on unless skip_enabled is present and not 1. The JSON is read directly, so it must not be null.
 */
package ad.model2;

import org.json.JSONObject;

/**
 * Reads a splash ad's own fields from its JSON.
 */
public final class AdSize {

    public static void parse(SplashAdInfo info, JSONObject json) {
        info.posId = json.optString("pos_id");
        info.logoUrl = json.optString("logo_url");
        info.timeout = json.optInt("timeout");
        info.bidding = json.optInt("bidding") == 1;
        info.fetchDelay = json.optInt("fetch_delay");
        info.skipEnabled = json.optInt("skip_enabled", 1) == 1;
        info.miniProgramId = json.optString("mini_program_id");
        info.expireTime = json.optInt("expire_time");
        info.adId = json.optString("ad_id");
        info.itemId = json.optString("item_id");
        info.resourceUrl = json.optString("resource_url");
        info.linkedPosId = json.optString("linked_pos_id");
        info.linkedItemId = json.optString("linked_item_id");
    }
}
