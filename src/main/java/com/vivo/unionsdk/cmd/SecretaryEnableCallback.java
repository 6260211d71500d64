/*
 * Handles command id 50214 by passing result and code to UnionSdk.onSecretaryEnable.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.utils.Helpers;

/** The service's answer to RegisterSecretaryCommand: whether the assistant is on for the game, or why not. */
public class SecretaryEnableCallback extends Callback {
    public SecretaryEnableCallback() {
        super(50214);
    }

    @Override
    public void doExec(Context context, boolean success) {
        // result defaults to false and code to -1, so a bare payload reads as a failure with code
        // -1.
        UnionSdk.getInstance().onSecretaryEnable(Helpers.stringToBoolean(getParam("result"), false),
                Helpers.stringToInt(getParam("code"), -1));
    }
}
