/*
 * A click handler bound to one PaymentDialog, which it keeps in a final field for its native
 * onClick to work on.
 */
package com.game.sdk.core;

import android.support.util.waeI;
import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public final PaymentDialog dialog;

    static {
        waeI.classes2Init0(403);
    }

    public ButtonClickListener(PaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public native void onClick(View v);
}
