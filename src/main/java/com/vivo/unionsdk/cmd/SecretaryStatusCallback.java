/*
 * Handles command id 50216 by passing code and isLocalLaunch to UnionSdk.updateSecretaryStatus.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.utils.Helpers;

/** The answer of the client page that PayLauncher.redirectToClient opens: its code, and whether the SDK opened it. */
public class SecretaryStatusCallback extends Callback {
    public SecretaryStatusCallback() {
        super(50216);
    }

    @Override
    public void doExec(Context context, boolean success) {
        // code defaults to -1 and isLocalLaunch to false when either is missing or unparsable.
        UnionSdk.getInstance().updateSecretaryStatus(Helpers.stringToInt(getParam("code"), -1),
                Helpers.stringToBoolean(getParam("isLocalLaunch"), false));
    }
}
