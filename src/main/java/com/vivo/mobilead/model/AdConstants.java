/*
 * Gathers the SDK's constants. The server endpoints are read from system properties on every call,
 * and two enums carry fixed numeric codes.
 */
package com.vivo.mobilead.model;

/**
 * The ad SDK's constants. The ad server's addresses are not in the source: they come from the
 * system properties adsdk.request.url, adsdk.config.url and adsdk.report.url (empty when unset).
 */
public class AdConstants {

    public static final String PREFIX = "";

    /** The ad request endpoint. */
    public static String requestUrl() {
        // Read on every call rather than cached, so a property set later takes effect. An unset
        // property gives an empty url.
        return System.getProperty("adsdk.request.url", "");
    }

    /** The endpoint that serves the ad configuration. */
    public static String fetchEndpoint() {
        return System.getProperty("adsdk.config.url", "");
    }

    /** Where the SDK's own events (exceptions) go. */
    public static String reportUrl() {
        return System.getProperty("adsdk.report.url", "");
    }

    /** What was clicked. */
    public enum AdClickType {
        /**
         * Codes run from 1 to 5 in declaration order. getCode, not ordinal, is the number to use,
         * so a new constant must not change the existing codes.
         */
        CLICK(1), GESTURE(2), WEB_VIEW(3), CARD(4), WIDGET(5);

        private final int code;

        AdClickType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** The events an ad's tracking urls are grouped by. */
    public enum AdEventType {
        /**
         * Values run from 1 to 7. Read them with getValue, because ordinal starts at 0 and would
         * be off by one.
         */
        SHOW(1), CLICK(2), VIDEO_START(3), VIDEO_END(4), TRACK(5), SCENE_VALUE(6), LINK(7);

        private final int value;

        AdEventType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
