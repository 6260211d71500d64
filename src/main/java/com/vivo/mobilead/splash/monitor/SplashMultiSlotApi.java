/*
 * Keeps, for each slot id, the points its splash request has passed in call order; one shared
 * instance comes from getInstance, and track is synchronized so callers on any thread append to
 * the same map.
 */
package com.vivo.mobilead.splash.monitor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Records the steps a splash request passes through, per slot, in the order they happen. */
public class SplashMultiSlotApi {
    private static final SplashMultiSlotApi INSTANCE = new SplashMultiSlotApi();

    /**
     * Slot id to the points it reached; a point reported twice is stored twice.
     */
    private final Map<String, List<String>> tracks = new HashMap<>();

    public static SplashMultiSlotApi getInstance() {
        return INSTANCE;
    }

    /** Notes that the request of this slot reached the given point; requests without a slot are not tracked. */
    public synchronized void track(String slotId, String point) {
        if (TextUtils.isEmpty(slotId)) {
            return;
        }
        List<String> points = tracks.get(slotId);
        if (points == null) {
            points = new ArrayList<>();
            tracks.put(slotId, points);
        }
        points.add(point);
    }
}
