/*
 * Handles command id 50204 by choosing between UnionSdk's exit-confirm and exit-cancel handlers;
 * both receive the payload's extra value.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.utils.Helpers;

/** The service's answer to the exit page (jump 31): the player confirmed or cancelled. */
public class ExitCallback extends Callback {
    public ExitCallback() {
        super(50204);
    }

    @Override
    public void doExec(Context context, boolean success) {
        // Only a confirm value that parses as true counts; a missing or malformed flag is treated
        // as cancel.
        if (Helpers.stringToBoolean(getParam("confirm"), false)) {
            UnionSdk.getInstance().handleExitConfirm(getParam("extra"));
        } else {
            UnionSdk.getInstance().handleExitCancel(getParam("extra"));
        }
    }
}
