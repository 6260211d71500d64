package ad.viewcapture;

import ad.model2.AdCallback;

/**
 * The rules on an ad's data: its orientation marks and its expiry.
 */
public final class AdPolicy {

    /** Variant 46 is a landscape creative. */
    public static boolean hasCode46(AdCallback ad) {
        return ad != null && ad.getAdVariant() == 46;
    }

    /** The ad asks for portrait. */
    public static boolean isSuccessFlag(AdCallback ad) {
        return ad != null && ad.json.optInt("portrait") == 1;
    }

    /** An ad received at that time is expired once AppConfig's timeout (minutes) has passed. */
    public static boolean isCooldownExpired(long timestamp) {
        return System.currentTimeMillis() - timestamp > AppConfig.getTimeout() * 60_000L;
    }
}
