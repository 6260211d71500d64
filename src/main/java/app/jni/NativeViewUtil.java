/*
 * Two native methods, one returning a boolean for a Context and one taking a View; class
 * initialization calls waeI.classes2Init0.
 */
package app.jni;

import android.content.Context;
import android.support.util.waeI;
import android.view.View;

/**
 * 视图工具类
 */
public class NativeViewUtil {
    static {
        waeI.classes2Init0(889);
    }

    public static native boolean oo0o0OO(Context context);

    public static native void OOOooOO(View view);
}
