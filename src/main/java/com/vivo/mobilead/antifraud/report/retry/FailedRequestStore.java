/*
 * Bounded in-memory list of {body, tag} pairs behind one shared instance; save and takeAll lock on
 * it, so a save lands wholly before or after a takeAll.
 */
package com.vivo.mobilead.antifraud.report.retry;

import java.util.ArrayList;
import java.util.List;

/** Keeps the bodies of requests that failed for good, to be sent again later. */
public class FailedRequestStore {
    private static final int MAX_ENTRIES = 20;
    private static final FailedRequestStore INSTANCE = new FailedRequestStore();
    private final List<String[]> entries = new ArrayList<>();

    public static FailedRequestStore getInstance() {
        return INSTANCE;
    }

    public synchronized void save(String body, String tag) {
        // At 20 entries the oldest is dropped first, so the 21st save evicts the first one kept.
        if (entries.size() >= MAX_ENTRIES) {
            entries.remove(0);
        }
        entries.add(new String[]{body, tag});
    }

    /** Removes and returns what was kept, each as {body, tag}. */
    public synchronized List<String[]> takeAll() {
        List<String[]> all = new ArrayList<>(entries);
        entries.clear();
        return all;
    }
}
