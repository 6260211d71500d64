package app.menu.model;

/**
 * The kinds of ad; whether showing one counts as an exposure, and whether it is clickable.
 */
public enum AdType {
    SPLASH(true, true),
    REWARDVIDEOAD(true, true);

    private final boolean exposable;
    private final boolean clickable;

    AdType(boolean exposable, boolean clickable) {
        this.exposable = exposable;
        this.clickable = clickable;
    }

    public boolean isExposable() {
        return exposable;
    }

    public boolean isClickable() {
        return clickable;
    }
}
