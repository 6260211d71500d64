/*
 * Turns the served configuration JSON into an AdResponse and keeps the latest one for readers such
 * as ConfigManager. parseResponse builds a fresh response and fills in its type list, its per-type
 * timeouts and each position's list of sources. It then marks the response VALID or INVALID and
 * only after that stores it in the volatile field. Readers therefore see either the old response
 * or the complete new one.
 */
package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdStatus;
import com.vivo.ad.model.AdTypeItem;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.model.AdResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parses the served ad configuration and keeps the last one. Its layout is this SDK's own:
 * {"types":[{"type","title","timeout"}], "positions":{posId:[{"type","name","status","count","ratio","score"}]}}.
 */
public class AdModelManager {

    private static volatile AdModelManager instance;

    /**
     * Null until parseResponse has run on non-null data; every successful parse replaces the whole
     * response.
     */
    private volatile AdResponse adResponse;

    public static AdModelManager getInstance() {
        if (instance == null) {
            synchronized (AdModelManager.class) {
                if (instance == null) {
                    instance = new AdModelManager();
                }
            }
        }
        return instance;
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    public AdResponse parseResponse(JSONObject data) {
        AdResponse response = new AdResponse();
        // Null input returns an empty response without storing it, so the previous configuration
        // stays in force.
        if (data == null) {
            return response;
        }
        JSONArray types = JsonParserUtil.getJSONArray("types", data);
        if (types != null) {
            for (int i = 0; i < types.length(); i++) {
                JSONObject typeJson = types.optJSONObject(i);
                // Entries that are not JSON objects are skipped instead of failing the whole
                // parse.
                if (typeJson == null) {
                    continue;
                }
                AdTypeItem item = new AdTypeItem();
                item.type = JsonParserUtil.getInt("type", typeJson);
                item.title = JsonParserUtil.getString("title", typeJson);
                response.typeItems.add(item);
                // A missing timeout reads as -1. Only positive values enter timeoutMap, so a type
                // with a timeout of 0 or less has no entry. Example: {"type":3,"timeout":5000}
                // maps 3 to 5000, while {"type":4} adds type 4 to typeItems but not to the map.
                long timeout = JsonParserUtil.getLong("timeout", typeJson, -1L);
                if (timeout > 0) {
                    response.timeoutMap.put(item.type, timeout);
                }
            }
        }
        JSONObject positions = JsonParserUtil.getObject("positions", data);
        if (positions != null) {
            Iterator<String> keys = positions.keys();
            while (keys.hasNext()) {
                String posId = keys.next();
                // optJSONArray gives null when the value is not an array. The loop condition then
                // runs no iterations, and the position still gets an empty list.
                JSONArray statuses = positions.optJSONArray(posId);
                List<AdStatus> list = new ArrayList<>();
                for (int i = 0; statuses != null && i < statuses.length(); i++) {
                    JSONObject statusJson = statuses.optJSONObject(i);
                    if (statusJson == null) {
                        continue;
                    }
                    AdStatus status = new AdStatus();
                    status.type = JsonParserUtil.getInt("type", statusJson);
                    status.name = JsonParserUtil.getString("name", statusJson);
                    // A missing status defaults to -1, so it stays distinct from an explicit 0. A
                    // missing ratio defaults to 0.
                    status.status = JsonParserUtil.getInt("status", statusJson, -1);
                    status.count = JsonParserUtil.getInt("count", statusJson);
                    status.ratio = statusJson.optDouble("ratio", 0);
                    status.score = JsonParserUtil.getFloat("score", statusJson);
                    list.add(status);
                }
                // Every position key gets an entry, even one whose array held no usable statuses.
                response.posAdStatusMap.put(posId, list);
            }
        }
        // Validity depends only on the types array. A config with positions but no usable types is
        // INVALID, and ConfigManager.getStatus then reports 0.
        response.state = response.typeItems.isEmpty() ? AdResponse.ConfigState.INVALID : AdResponse.ConfigState.VALID;
        // The volatile field is written last, after the response is fully built, so no reader sees
        // a partly filled response.
        adResponse = response;
        return response;
    }
}
