/*
 * Static checks on ad data: the variant and portrait flags of an AdCallback, time-based expiry
 * measured against AppConfig's timeout, and a per-item decision on whether an app ad's package is
 * already installed.
 */
package ad.viewcapture;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

import ad.model2.AdCallback;
import ad.model2.SplashAdInfo;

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
        // Example: with a timeout of 30, the ad expires once more than 1,800,000 ms have passed
        // since the timestamp; the long literal keeps the multiplication in long arithmetic.
        return System.currentTimeMillis() - timestamp > AppConfig.getTimeout() * 60_000L;
    }

    /** A preloaded ad is held back until AppConfig's timeout has passed since its last preload. */
    public static boolean isInCooldown(SplashAdInfo info) {
        // A loadTime of 0 or less means no preload was recorded, so there is no cooldown.
        return info.loadTime > 0 && !isCooldownExpired(info.loadTime);
    }

    /** 0 to keep a cached ad item; 1 for no item, 2 for an app ad whose app is installed already. */
    public static int resolveAction(Context context, JSONObject item) {
        if (item == null) {
            return 1;
        }
        String pkg = item.optString("pkg_name");
        // An item without a package name, or with no context to ask, is kept.
        if (pkg.isEmpty() || context == null) {
            return 0;
        }
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // the catch maps that case to 0.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
