/*
 * Handles command id 50219 by reading x and y from the payload and passing them to
 * UnionSdk.setAssistViewPosition.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.utils.Helpers;

/** Sent by the service when the player moved the assist view: where it now stands. */
public class AssistViewPositionCallback extends Callback {
    public AssistViewPositionCallback() {
        super(50219);
    }

    @Override
    public void doExec(Context context, boolean success) {
        // A missing or unparsable coordinate is passed as 0 through stringToInt's default.
        UnionSdk.getInstance().setAssistViewPosition(Helpers.stringToInt(getParam("x"), 0),
                Helpers.stringToInt(getParam("y"), 0));
    }
}
