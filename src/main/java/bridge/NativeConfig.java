/*
 * Holds a name, status, token and timestamp beside native accessors; the static native ooO0O0O
 * returns a NativeConfig, and instance starts null.
 */
package bridge;

import android.support.util.waeI;

public class NativeConfig {
    public static NativeConfig instance = null;
    public String name;
    public int status;
    public String token;
    public long timestamp;

    static {
        waeI.classes2Init0(402);
    }

    public final native void oo0o0OO();

    public native String o0OooOO();

    public native String o0o0O0();

    public native void O0oO0OO(String value);

    public native boolean OOOooOO(String value);

    public native void oO0O0OO(String value, boolean flag);

    public static native NativeConfig ooO0O0O();
}
