/*
 * Keeps the SDK's start-up identity: the application context and app id from init, a session id
 * fixed when the singleton is built, and a Config of third-party switches. Other managers read the
 * context from here, so anything that needs one finds null before init.
 */
package com.vivo.mobilead.manager;

import android.content.Context;

/** The ad SDK's context and app id as set at start, with the privacy mode and third-party switches. */
public class SdkManager2 {

    private static volatile SdkManager2 instance;

    private Context context;
    private String appId = "";
    /**
     * Fixed when the singleton is created, so it stays the same for the whole process run.
     */
    private final long sessionId = System.currentTimeMillis();
    private final Config config = new Config();
    private int mode;
    private int restrictionLevel;
    private boolean collectionEnabled = true;

    public static SdkManager2 getInstance() {
        if (instance == null) {
            synchronized (SdkManager2.class) {
                if (instance == null) {
                    instance = new SdkManager2();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String appId) {
        // Only the application context is kept, so this singleton never holds on to an activity. A
        // null context clears any earlier one.
        this.context = context == null ? null : context.getApplicationContext();
        // A null app id is stored as "", so getAppId never returns null.
        this.appId = appId == null ? "" : appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public long getSessionId() {
        return sessionId;
    }

    public Config getConfig() {
        return config;
    }

    public int getMode() {
        return mode;
    }

    public int getRestrictionLevel() {
        return restrictionLevel;
    }

    public boolean isCollectionEnabled() {
        return collectionEnabled;
    }

    /**
     * Reads the same flag as isCollectionEnabled.
     */
    public boolean isCollectionAllowed() {
        return collectionEnabled;
    }

    /** Which third-party ad networks the served configuration turns on. */
    public static class Config {
        /**
         * All four start false, and Config has no setters, so they hold their defaults.
         */
        private boolean third;
        private boolean tt;
        private boolean gdt;
        private boolean ks;

        public boolean isThird() {
            return third;
        }

        public boolean isTt() {
            return tt;
        }

        public boolean isGdt() {
            return gdt;
        }

        public boolean isKs() {
            return ks;
        }
    }
}
