/*
 * Both methods return the fully qualified name of the same ADActivity class, for callers that need
 * the class as a string.
 */
package ad.viewcapture;

import com.qq.e.ads.ADActivity;

/**
 * The activities the ad SDK opens its pages in.
 */
public final class StringDefaults {

    /** The activity of the in-app browser. */
    public static String getDefaultTag() {
        return ADActivity.class.getName();
    }

    /** The activity of the reward page. */
    public static String getDefaultTitle() {
        return ADActivity.class.getName();
    }
}
