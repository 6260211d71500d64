/*
 * Declares one native method taking a Context and an event string; class initialization calls
 * waeI.classes2Init0.
 */
package app.jni;

import android.content.Context;
import android.support.util.waeI;

public class NativeReporter {
    static {
        waeI.classes2Init0(264);
    }

    public static native void oo0o0OO(Context context, String event);
}
