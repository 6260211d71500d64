/*
 * Two native methods that turn a float into an int for a Context; class initialization first calls
 * waeI.classes2Init0.
 */
package app.jni;

import android.content.Context;
import android.support.util.waeI;

/**
 * 尺寸转换
 */
public class NativeDpConverter {
    static {
        waeI.classes2Init0(126);
    }

    public static native int OOOooOO(Context context, float value);

    public static native int oo0o0OO(Context context, float value);
}
