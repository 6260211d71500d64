/*
 * Keeps static update state and a string decoded once when the class loads, and declares three
 * native methods that each take a Context.
 */
package app.alvorix;

import app.codec.XorStringDecoder;

import android.content.Context;
import android.support.util.waeI;

public class BannerAdView {
    /**
     * Starts at -1, and nothing in this class changes it.
     */
    public static long lastUpdate = -1L;

    public static String cachedToken = "";

    public static final String decodedValue;

    static {
        // Runs first in the static block, before decodedValue is assigned.
        waeI.classes2Init0(596);
        decodedValue = XorStringDecoder.decodeXor(new byte[]{-31, -114, -22, -97, -13, -106, -61, -73, -34, -78, -63}, 172);
    }

    public static native boolean OOOooOO(Context context);

    public static native long oo0o0OO(Context context);

    public static native void ooO0O0O(Context context);

}
