/*
 * Handles command id 50207 by passing success, visible and layoutId to
 * UnionSdk.updateSecretaryLayout.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.utils.Helpers;

/** The service's answer to jump 25, which login and pay wait on: go on, or the page the player left. */
public class SecretaryLayoutCallback extends Callback {
    public SecretaryLayoutCallback() {
        super(50207);
    }

    @Override
    public void doExec(Context context, boolean success) {
        // Missing flags default to false and a missing layoutId to 0, so an empty payload reads as
        // neither successful nor visible, with layout 0.
        UnionSdk.getInstance().updateSecretaryLayout(Helpers.stringToBoolean(getParam("success"), false),
                Helpers.stringToBoolean(getParam("visible"), false), Helpers.stringToInt(getParam("layoutId"), 0));
    }
}
