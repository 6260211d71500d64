/*
 * A click handler bound to one BaseDialog. The field is package-private, so only code in this
 * package reads it directly.
 */
package com.game.sdk.dialog;

import android.support.util.waeI;
import android.view.View;

public class BaseDialogClickListener implements View.OnClickListener {
    final BaseDialog dialog;

    static {
        waeI.classes2Init0(588);
    }

    public BaseDialogClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public native void onClick(View v);
}
