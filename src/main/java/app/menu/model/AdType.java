package app.menu.model;

/** The kinds of ad, each with the number the config requests carry. */
public enum AdType {
    SPLASH(1), BANNER(2), INTERSTITIAL(3), NATIVE(4), REWARD_VIDEO(5);

    public final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
