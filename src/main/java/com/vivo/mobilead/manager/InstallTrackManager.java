package com.vivo.mobilead.manager;

import android.text.TextUtils;

import com.vivo.ad.model.AdItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the ads whose app was opened through a tracked link, by track id, until the app reports back. */
public class InstallTrackManager {

    private static volatile InstallTrackManager instance;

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
        packages.put(trackId, packageName == null ? "" : packageName);
    }
}
