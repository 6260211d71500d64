/*
 * Decodes Base64 bytes with the given android.util.Base64 flags, which throws
 * IllegalArgumentException on bad input.
 */
package encoding;

import android.util.Base64;

/** Base64 for the string decoder; hands on to android.util.Base64. */
public class Base64Codec {
    public static byte[] decodeToByteArray(byte[] src, int flags) {
        return Base64.decode(src, flags);
    }
}
