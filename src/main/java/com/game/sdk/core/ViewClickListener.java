/*
 * A click handler with no state of its own; all of its work happens in its native onClick.
 */
package com.game.sdk.core;

import android.support.util.waeI;
import android.view.View;

public class ViewClickListener implements View.OnClickListener {
    static {
        waeI.classes2Init0(756);
    }

    @Override
    public native void onClick(View v);
}
