package adsdk;

/** Stand-in for another ad network's container SDK: only its platform query, answering the platform it runs on. */
public final class AdContainer {
    private AdContainer() {
    }

    public static String getPlatform() {
        return "android";
    }
}
