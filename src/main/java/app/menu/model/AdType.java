/*
 * Two ad kinds, each with a request number and exposable and clickable flags; both flags are true
 * for each listed constant.
 */
package app.menu.model;

/**
 * The kinds of ad; whether showing one counts as an exposure, and whether it is clickable.
 */
public enum AdType {
    /**
     * The first argument is what getValue returns and what TextFormatter appends.
     */
    SPLASH(1, true, true),
    REWARDVIDEOAD(2, true, true);

    /** The number config requests carry for the type. */
    private final int value;

    private final boolean exposable;
    private final boolean clickable;

    AdType(int value, boolean exposable, boolean clickable) {
        this.value = value;
        this.exposable = exposable;
        this.clickable = clickable;
    }

    public int getValue() {
        return value;
    }

    public boolean isExposable() {
        return exposable;
    }

    public boolean isClickable() {
        return clickable;
    }
}
