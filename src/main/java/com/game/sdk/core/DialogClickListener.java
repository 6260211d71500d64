/*
 * A click handler that keeps the Dialog it was built with in a final field, for its native onClick
 * to work on.
 */
package com.game.sdk.core;

import android.app.Dialog;
import android.support.util.waeI;
import android.view.View;

public class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    static {
        waeI.classes2Init0(477);
    }

    public DialogClickListener(GameSdk gameSdk, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public native void onClick(View v);
}
