/*
 * A Dialog base class whose three constructors each pass their arguments to the matching Dialog
 * constructor and then call the native oo0o0OO.
 */
package com.game.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.util.waeI;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BaseDialog extends Dialog {
    static {
        waeI.classes2Init0(74);
    }

    public native void oo0o0OO();

    public BaseDialog(@NonNull Context context) {
        super(context);
        // Runs after super(...) returns, so the Dialog itself is set up, but before any subclass
        // constructor body has run.
        oo0o0OO();
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        oo0o0OO();
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        oo0o0OO();
    }
}
