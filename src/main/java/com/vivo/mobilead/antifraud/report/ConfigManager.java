/*
 * One shared instance fetches settings with an empty request body and keeps the parsed
 * RemoteConfig in a volatile field, so readers on any thread see the latest one. A failed or
 * unparsable answer leaves the earlier settings in place.
 */
package com.vivo.mobilead.antifraud.report;

import android.text.TextUtils;

import com.vivo.mobilead.antifraud.network.HttpClient;
import com.vivo.mobilead.antifraud.network.HttpRequest;

import org.json.JSONObject;

/** Fetches the anti-fraud settings from the configuration address and keeps the last ones. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private volatile RemoteConfig config;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The settings last fetched, or null before any arrived. */
    public RemoteConfig getConfig() {
        return config;
    }

    /** Fetches the settings from confUrl on the calling thread; keeps the old ones on failure. */
    public void load(String appId, String confUrl) {
        // A null or empty confUrl skips the request and keeps the current settings.
        if (TextUtils.isEmpty(confUrl)) {
            return;
        }
        new HttpClient().setRequest(HttpRequest.create(appId, confUrl, null)).send(new byte[0], true, null,
                new HttpClient.Callback<Object>(false, 1) {
                    @Override
                    public void onResponse(String body) {
                        try {
                            // Only a body that parses as a JSON object replaces the settings;
                            // missing keys take RemoteConfig's defaults.
                            config = RemoteConfig.fromJson(new JSONObject(body));
                        } catch (Exception ignored) {
                        }
                    }
                });
    }
}
