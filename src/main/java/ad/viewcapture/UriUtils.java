/*
 * Parses URLs with android.net.Uri to classify their scheme or to match their host against a set;
 * empty or null input gives false.
 */
package ad.viewcapture;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Checks on ad URLs.
 */
public final class UriUtils {

    /** A URL with a scheme of its own (a deep link), not http or https. */
    public static boolean isCustomScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // A string without a scheme, such as a bare path, gives false; the comparisons ignore
        // case, so HTTPS also counts as web.
        return !TextUtils.isEmpty(scheme) && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }

    /** Whether the URL's host is one of the hosts; false for no hosts or no host. */
    public static boolean isHostInList(String url, java.util.Set<String> hosts) {
        if (hosts == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // Host matching is exact, so a subdomain does not match its parent domain.
        return host != null && hosts.contains(host);
    }
}
