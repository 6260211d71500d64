/*
 * Forwards clicks on a view to a native onClick, keeping the GameSdk it was built with in a final
 * field.
 */
package com.game.sdk.core;

import android.support.util.waeI;
import android.view.View;

public class ActivityClickListener implements View.OnClickListener {
    public final GameSdk gameSdk;

    static {
        waeI.classes2Init0(921);
    }

    public ActivityClickListener(GameSdk gameSdk) {
        this.gameSdk = gameSdk;
    }

    @Override
    public native void onClick(View v);
}
