/*
 * Holds the served ad configuration as plain public fields that other code fills and reads
 * directly. Every collection starts empty rather than null, so readers can iterate over it before
 * anything is set.
 */
package com.vivo.mobilead.model;

import com.vivo.ad.model.AdStatus;
import com.vivo.ad.model.AdTypeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The served ad configuration: the ad types, each position's weighted sources and the load timeouts. */
public class AdResponse {

    public static final long DEFAULT_TIMEOUT = 5000L;

    /** Whether a configuration was served and parsed. */
    public enum ConfigState {
        VALID, INVALID
    }

    /**
     * Starts INVALID, so a response that was built but never filled reads as not served.
     */
    public ConfigState state = ConfigState.INVALID;
    public List<AdTypeItem> typeItems = new ArrayList<>();
    public HashMap<String, List<AdStatus>> posAdStatusMap = new HashMap<>();
    public Map<Integer, Long> timeoutMap = new HashMap<>();
}
