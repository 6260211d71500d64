/*
 * Keeps string config values in one process-wide map and reads them back as strings, ints or a
 * split list for the consent screen. Values arrive through put, where an empty value removes the
 * key, and every getter goes through findTag, so a missing key always reads as an empty string and
 * the int getters fall back to their defaults. openPage starts a view intent for a url.
 */
package ui.panel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's config values (the SDK config delivers them through put; unset ones read as empty)
 * and the consent screen's view of them: ad switch, orientation, game keywords, age level, pages.
 */
public class PanelController {
    public static final String KEY_SPLASH_DURATION = "splash_duration";
    public static final String KEY_PAGE_SIZE = "page_size";
    public static final String KEY_KEYWORDS = "keywords";
    public static final String KEY_PAGE_SIZE_VALUE = "page_size_value";
    public static final String KEY_LOGO_URL = "logo_url";
    public static final String KEY_AGE_TIPS_URL = "age_tips_url_";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every caller
     * shares one map.
     */
    private static final PanelController INSTANCE = new PanelController();

    /**
     * A ConcurrentHashMap rejects null keys and values, so put turns a null value into a removal,
     * and callers must pass a non-null key.
     */
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private WeakReference<Activity> boundActivity = new WeakReference<>(null);

    public static PanelController getInstance() {
        return INSTANCE;
    }

    /** Takes one config value; an empty or null value clears the key. */
    public void put(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public String findTag(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public String getProperty(String key) {
        return findTag(key);
    }

    /** Non-empty when the splash ad (and with it the ad partners' policy) is on. */
    public String getSplashDuration() {
        return findTag(KEY_SPLASH_DURATION);
    }

    /** The requested screen orientation of the consent screen. */
    public int getPageSize() {
        return intValue(KEY_PAGE_SIZE, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** The game's kind keywords, comma separated in the config; null when unset. */
    public String[] getKeywordArray() {
        String keywords = findTag(KEY_KEYWORDS);
        // Splits on bare commas without trimming: "a, b," gives ["a", " b"], since String.split
        // drops trailing empty parts.
        return TextUtils.isEmpty(keywords) ? null : keywords.split(",");
    }

    /** The age level (1 to 3) whose tips the consent screen shows; 0 when unset. */
    public int getPageSizeValue() {
        // The parsed number is returned as is, with no range check; an entry that is not an
        // integer also reads as 0.
        return intValue(KEY_PAGE_SIZE_VALUE, 0);
    }

    public String getLogoUrl() {
        return findTag(KEY_LOGO_URL);
    }

    /** The page that explains the given age level's tips. */
    public String getAgeTipsUrl(Context context, int level) {
        // The key is the prefix plus the level, so level 2 reads "age_tips_url_2".
        return findTag(KEY_AGE_TIPS_URL + level);
    }

    /** Opens the page at url from the given screen. */
    public void openPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Android requires the new-task flag when an activity is started from a context that
            // is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Holds the consent screen that reads these values. */
    public void bindActivity(Activity activity) {
        boundActivity = new WeakReference<>(activity);
    }

    private int intValue(String key, int defaultValue) {
        try {
            // Surrounding spaces are trimmed first, so " 2 " gives 2; an empty or non-numeric
            // entry throws and yields the default.
            return Integer.parseInt(findTag(key).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
