/*
 * Handles command id 50215 by passing the count to UnionSdk.notifyMessageCount.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.utils.Helpers;

/** The assistant's unread message count, sent by the service once the game registered for it. */
public class MessageCountCallback extends Callback {
    public MessageCountCallback() {
        super(50215);
    }

    @Override
    public void doExec(Context context, boolean success) {
        // A missing or non-numeric count is reported as 0.
        UnionSdk.getInstance().notifyMessageCount(Helpers.stringToInt(getParam("count"), 0));
    }
}
