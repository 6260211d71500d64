/*
 * A process-wide registry that pairs ad keys with their requests, and requests with their loaded
 * ads. Every method locks the single instance, so the maps stay consistent across threads.
 * getRequests hands back a copy, so callers can iterate while others keep adding.
 */
package com.ads.mediation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mediation layer's registry: the requests under each ad key and the ad loaded for a request.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    /**
     * Requests are kept in the order they were added for each key; adding the same request twice
     * lists it twice.
     */
    private final Map<String, List<AdRequest>> requests = new HashMap<>();
    /**
     * AdRequest defines no equals or hashCode, so a lookup matches only the very same request
     * object.
     */
    private final Map<AdRequest, Object> ads = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addRequest(String adKey, AdRequest request) {
        List<AdRequest> list = requests.get(adKey);
        if (list == null) {
            list = new ArrayList<>();
            requests.put(adKey, list);
        }
        list.add(request);
    }

    public synchronized List<AdRequest> getRequests(String adKey) {
        List<AdRequest> list = requests.get(adKey);
        // An unknown key gives a new empty list, never null.
        return list == null ? new ArrayList<AdRequest>() : new ArrayList<>(list);
    }

    public synchronized void putAd(AdRequest request, Object ad) {
        // A later put for the same request replaces the earlier ad.
        ads.put(request, ad);
    }

    public synchronized Object getAd(AdRequest request) {
        return ads.get(request);
    }
}
