package com.vivo.mobilead.config.style;

/** Style settings of the ad views: the style used when an ad names none. */
public final class Settings {
    public static final Integer defaultValue = -1;

    private Settings() {
    }
}
