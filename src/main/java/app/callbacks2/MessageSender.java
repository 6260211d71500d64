/*
 * Declares three send variants keyed by Context, a boolean flag, or int flags with a
 * MessageTarget.
 */
package app.callbacks2;

import android.content.Context;

import app.listener2.MessageTarget;

public interface MessageSender {

    void sendMessage(Context context, String message);

    void sendFlagged(boolean flag, String message);

    void sendTo(int flags, MessageTarget target);
}
