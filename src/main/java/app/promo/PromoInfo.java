/*
 * Holds a title, message, image and link URLs, button text, two version bounds and an interval,
 * filled from a string-to-string map by the constructor; every other method is native. The
 * constructor never sets timestamp, enabled or dismissable, so they start at 0 and false.
 */
package app.promo;

import android.support.util.waeI;

import java.util.HashMap;

import app.codec.StringDecoder;
import app.codec.TextDecoder;

@SuppressWarnings("WeakerAccess")
public class PromoInfo {

    public long timestamp;

    public boolean enabled;

    public boolean dismissable;

    public String title;

    public String message;

    public String imageUrl;

    public String buttonText;

    public String linkUrl;

    public int minVersion;

    public int maxVersion;

    public int interval;

    static {
        waeI.classes2Init0(63);
    }

    /**
     * A null map skips all lookups and leaves every field at its Java default: null strings, zero
     * ints and false flags.
     */
    public PromoInfo(HashMap<String, String> props) {

        if (props != null) {

            // Each string field is looked up through oo0o0OO with an empty-string default.
            title = oo0o0OO(props, StringDecoder.decode(new byte[]{}, 115), "");
            message = oo0o0OO(props, StringDecoder.decode(new byte[]{}, 144), "");
            imageUrl = oo0o0OO(props, StringDecoder.decode(new byte[]{}, 91), "");
            buttonText = oo0o0OO(props, TextDecoder.decode(new byte[]{}, 201), "");
            linkUrl = oo0o0OO(props, TextDecoder.decode(new byte[]{}, 109), "");
            // The three int fields go through Integer.parseInt on the looked-up value or its
            // decoded default. A value that is not a decimal int in range throws
            // NumberFormatException out of the constructor, so no object is produced.
            minVersion = Integer.parseInt(oo0o0OO(props, TextDecoder.decode(new byte[]{}, 55),
                    StringDecoder.decode(new byte[]{}, 11)));
            maxVersion = Integer.parseInt(oo0o0OO(props, TextDecoder.decode(new byte[]{}, 84),
                    StringDecoder.decode(new byte[]{}, 246)));
            interval = Integer.parseInt(oo0o0OO(props, TextDecoder.decode(new byte[]{}, 82),
                    TextDecoder.decode(new byte[]{}, 3)));
        }
    }

    public native int O0oO0OO();

    /**
     * Takes a long, the same type as the timestamp field.
     */
    public native void OOOOoo(long timestamp);

    public native int OOOooOO();

    public native boolean Ooooo();

    public native String o0O0Ooo();

    public native String o0OooOO();

    public native String o0o0O0();

    public native String o0o0O0o();

    public native void o0ooo0oo(boolean value);

    public native String oO0O0OO();

    // Reads a value from the map, falling back to the given default
    public final native String oo0o0OO(HashMap<String, String> props, String key, String def);

    public native int ooO0O0O();

    public native boolean ooOOO0o();

    public native void ooOOOOO(boolean value);

}
