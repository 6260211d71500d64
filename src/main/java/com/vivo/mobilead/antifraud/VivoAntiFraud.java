/*
 * Starts the anti-fraud module and holds its shared configuration. create() publishes the
 * application context and option in static fields that the collector reads, then initialises the
 * second device-id store. It then schedules a task that loads remote settings and starts fetching
 * the device id. The server id result reaches whichever IServerSmidCallback was registered last.
 */
package com.vivo.mobilead.antifraud;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.deviceid.DeviceIdManager;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdManager2;
import com.vivo.mobilead.antifraud.report.ConfigManager;
import com.vivo.mobilead.antifraud.report.ContextHolder;
import com.vivo.mobilead.antifraud.task.TaskScheduler;

import java.util.HashSet;
import java.util.Set;

/**
 * The anti-fraud module's entry: create() takes the app and its option, sets up the device-id
 * stores, fetches the settings and starts sending the device info for a server id, which the
 * registered callback hears.
 */
public final class VivoAntiFraud {
    /**
     * DeviceInfoCollector reads this directly; it stays null until create assigns it.
     */
    public static volatile VivoOption option;
    private static volatile IServerSmidCallback serverIdCallback;

    private VivoAntiFraud() {
    }

    /**
     * Returns false for a null argument or when setup throws a RuntimeException; true means the
     * task was scheduled, not that it has finished.
     */
    public static boolean create(Application app, VivoOption opt) {
        if (app == null || opt == null) {
            return false;
        }
        try {
            // The context and option are stored before the id store and the task run, because the
            // collector reads them through these static fields; the application context is
            // preferred, with the app itself as the fallback.
            ContextHolder.context = app.getApplicationContext() != null ? app.getApplicationContext() : app;
            option = opt;
            DeviceIdManager2.getInstance().init(opt.getAppId(), opt.getOrganization());
            TaskScheduler.getInstance().schedule(new Runnable() {
                @Override
                public void run() {
                    ConfigManager.getInstance().load(opt.getAppId(), opt.getConfUrl());
                    DeviceIdManager.getInstance().startFetch();
                }
            }, 1, 0, false);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        // Replaces any earlier callback, and passing null clears it.
        serverIdCallback = callback;
    }

    public static IServerSmidCallback getServerIdCallback() {
        return serverIdCallback;
    }

    /** Hears the server id, or why there is none. */
    public interface IServerSmidCallback {
        void onSuccess(String serverId);

        void onError(int code);
    }

    /** Hears the device id. */
    public interface IDeviceIdCallback {
        void onSuccess(String deviceId);

        void onError(int code);
    }

    /** Whose the app is, where its reports go, and what not to collect. */
    public static class VivoOption {
        private String organization;
        private String appId;
        private String publicKey;
        private String url;
        private String confUrl;
        private Set<String> notCollect = new HashSet<>();

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setConfUrl(String confUrl) {
            this.confUrl = confUrl;
        }

        /**
         * A null set is accepted, and isGpsEnabled and DeviceInfoCollector both treat it as
         * collecting everything.
         */
        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }

        public String getOrganization() {
            return organization;
        }

        /**
         * getMediaId, getSource and getAppKey return the organization, app id and public key under
         * other names.
         */
        public String getMediaId() {
            return organization;
        }

        public String getAppId() {
            return appId;
        }

        public String getSource() {
            return appId;
        }

        public String getAppKey() {
            return publicKey;
        }

        public String getServerUrl() {
            return url;
        }

        public String getConfUrl() {
            return confUrl;
        }

        public Set<String> getDisabledFeatures() {
            return notCollect;
        }

        /** Requests go out only with a server address. */
        public boolean isRequestEnabled() {
            return !TextUtils.isEmpty(url);
        }

        /** Location goes into the device info only when no not-collect key names it. */
        public boolean isGpsEnabled() {
            // A null set counts as allowing location.
            return notCollect == null || !notCollect.contains("location");
        }
    }
}
