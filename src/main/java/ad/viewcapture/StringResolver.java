/*
 * Null passes through as null; otherwise Uri.decode turns percent escapes back into characters.
 */
package ad.viewcapture;

import android.net.Uri;

/**
 * Turns an encoded (percent-escaped) string into plain text.
 */
public final class StringResolver {

    public static String decodeString(String value) {
        return value == null ? null : Uri.decode(value);
    }
}
