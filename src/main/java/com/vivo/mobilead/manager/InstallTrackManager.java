/*
 * Links ads to app packages by track id and reports an install when that package's added event
 * arrives. track fills two concurrent maps under the same key. onPackageAdded scans the package
 * map, removes each matching id from both maps and reports once for each id that was still
 * tracked.
 */
package com.vivo.mobilead.manager;

import android.text.TextUtils;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.util.AdReportUtil3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the ads whose app was opened through a tracked link, by track id, until the app is installed. */
public class InstallTrackManager {

    private static volatile InstallTrackManager instance;

    /**
     * Both maps are keyed by the track id: tracked holds the ad, and packages holds the package
     * name.
     */
    private final Map<String, AdItem> tracked = new ConcurrentHashMap<>();
    private final Map<String, String> packages = new ConcurrentHashMap<>();

    public static InstallTrackManager getInstance() {
        if (instance == null) {
            synchronized (InstallTrackManager.class) {
                if (instance == null) {
                    instance = new InstallTrackManager();
                }
            }
        }
        return instance;
    }

    public void track(AdItem adItem, String trackId, String packageName) {
        if (adItem == null || TextUtils.isEmpty(trackId)) {
            return;
        }
        tracked.put(trackId, adItem);
        // A null package is stored as "" because ConcurrentHashMap rejects null values. Such an
        // entry never matches, since onPackageAdded returns early on empty names.
        packages.put(trackId, packageName == null ? "" : packageName);
    }

    /** A package was installed: the tracked ads of that app report it and are let go. */
    public void onPackageAdded(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        for (Map.Entry<String, String> entry : packages.entrySet()) {
            if (packageName.equals(entry.getValue())) {
                String trackId = entry.getKey();
                // ConcurrentHashMap's iterators allow removal during the scan. The report depends
                // on tracked still holding the id, so a repeated install event for the same
                // package does not report an id twice.
                packages.remove(trackId);
                if (tracked.remove(trackId) != null) {
                    AdReportUtil3.reportAppDetail(packageName, 1, 2);
                }
            }
        }
    }
}
