/*
 * Holds the settings for one ad placement: timeout, placement id, enabled flag, key and secret.
 * They are filled through the nested Builder, whose public fields the AdConfig constructor copies
 * in a single step. Getters, setters, toString and build are all declared native.
 */
package ad.model;

import android.support.util.waeI;

public class AdConfig {
    /**
     * 超时时间
     */
    public int timeout = -1;

    public String placementId;

    public boolean enabled = false;

    public String key;

    public String secret;

    static {
        waeI.classes2Init0(183);
    }

    /**
     * Copies every field from the builder as it stands at this moment; later changes to the
     * builder do not reach this object.
     */
    public AdConfig(Builder builder) {
        this.timeout = builder.timeout;
        this.placementId = builder.placementId;
        this.enabled = builder.enabled;
        this.key = builder.key;
        this.secret = builder.secret;
    }

    public native String getSecret();

    public native void setSecret(String secret);

    public native String getKey();

    public native void setKey(String key);


    public native boolean isEnabled();

    public native String getPlacementId();

    public native int getTimeout();

    @Override
    public native String toString();

    public static class Builder {
        /**
         * Defaults match AdConfig's own (-1 and false), and the AdConfig constructor overwrites
         * those with whatever the builder holds.
         */
        public int timeout = -1;

        public String placementId;

        public boolean enabled = false;

        public String key;

        public String secret;

        static {
            waeI.classes2Init0(960);
        }

        public native Builder setTimeout(int timeout);


        public native Builder setPlacementId(String placementId);

        public native Builder setEnabled(boolean enabled);

        public native Builder setKey(String key);

        public native AdConfig build();
    }
}
