/*
 * Holds one lazily created shared instance, built with double-checked locking on the class, plus
 * two flags. As written, fetchConfig returns null, and ExperimentReader turns that into a value of
 * 0.
 */
package app.remoteconfig;

import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks2.ConfigListener;

import org.json.JSONObject;

public class ConfigManager {
    /**
     * volatile makes sure the unlocked read in getInstance sees a fully constructed object before
     * using it.
     */
    public static volatile ConfigManager instance;
    public volatile AtomicBoolean initialized = null;
    public final AtomicBoolean fetching = new AtomicBoolean(false);

    public ConfigManager() {
    }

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

    public void notifyListener(ConfigListener listener, boolean success) {

    }

    public JSONObject fetchConfig(ExperimentConfig configData) {
        return null;
    }
}
