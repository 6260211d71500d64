/*
 * A mutable request record: the key is fixed at creation, while the delay and the params may
 * change afterwards.
 */
package com.ads.mediation;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad request of the mediation layer: its ad key, the delay before it shows, and named params.
 */
public class AdRequest {
    public final String adKey;
    /**
     * Starts at 0 until it is set.
     */
    public int delay;
    public final Map<String, String> params = new HashMap<>();

    public AdRequest(String adKey) {
        this.adKey = adKey;
    }

    /** The delay in milliseconds before the ad shows. */
    public int getDelay() {
        return delay;
    }

    public void setParam(String key, String value) {
        // Setting a key that already exists overwrites its earlier value.
        params.put(key, value);
    }
}
