/*
 * A Runnable whose native run method works against the DialogRunnable passed in at construction
 * and kept in a final field.
 */
package com.solteFen.payment;

import android.support.util.waeI;

public class DialogDismissRunnable implements Runnable {
    public final DialogRunnable dialogRunnable;

    static {
        waeI.classes2Init0(440);
    }

    public DialogDismissRunnable(DialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }

    @Override
    public native void run();
}
