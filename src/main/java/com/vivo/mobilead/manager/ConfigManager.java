/*
 * Answers read-only configuration questions. getStatus works out 1 or 0 from the response
 * AdModelManager last stored. getVersion reads the host app's versionName through the context that
 * SdkManager2 holds.
 */
package com.vivo.mobilead.manager;

import android.content.Context;

/** The ad SDK's configuration facts that callers read (the host app's version). */
public class ConfigManager {

    private static volatile ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /** 1 once a valid ad configuration has been served, else 0. */
    public int getStatus() {
        com.vivo.mobilead.model.AdResponse response = AdModelManager.getInstance().getAdResponse();
        // Null means no configuration has been parsed yet, and that gives 0 just as an INVALID one
        // does.
        return response != null && response.state == com.vivo.mobilead.model.AdResponse.ConfigState.VALID ? 1 : 0;
    }

    public String getVersion() {
        Context context = SdkManager2.getInstance().getContext();
        // Before SdkManager2 has a context, the version is an empty string instead of an
        // exception.
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
