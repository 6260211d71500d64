/*
 * Runs the messages of one named ThreadManager thread and stops that thread once it has been idle
 * for ten seconds. Queuing a message with a later time than any seen so far cancels a pending
 * quit. After each dispatch, a quit is queued ten seconds ahead, unless a later-timed message is
 * still waiting.
 */
package com.vivo.ic.dm.thread;

import app.codec.StringDecryptor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

/**
 * Handler that removes its thread from {@link ThreadManager} once no message
 * has arrived for {@link #QUIT_DELAY_MS} milliseconds.
 */
class IdleQuitHandler extends Handler {

    /**
     * Any message with this what code is handled as a quit request, including one sent by a
     * caller.
     */
    private static final int WHAT_QUIT = -27;

    private static final int QUIT_DELAY_MS = 10000;

    private final String name;

    private boolean quitting = false;

    private long lastMessageTime = -1;

    public IdleQuitHandler(String name, Looper looper) {
        super(looper);
        this.name = name;
        log(StringDecryptor.decode(new byte[]{}, 218));
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        log(StringDecryptor.decode(new byte[]{}, 68) + msg.what);
        // The quit message is skipped so it does not count as activity, and an earlier-timed
        // message never lowers the recorded time.
        if (msg.what != WHAT_QUIT && lastMessageTime < uptimeMillis) {
            lastMessageTime = uptimeMillis;
            removeMessages(WHAT_QUIT);
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public void dispatchMessage(Message msg) {
        log(StringDecryptor.decode(new byte[]{}, 209) + msg.what);
        super.dispatchMessage(msg);
        // Runs after every dispatched message, the quit message included.
        scheduleQuit();
    }

    @Override
    public void handleMessage(Message msg) {
        log(StringDecryptor.decode(new byte[]{}, 24) + msg.what);
        if (msg.what == WHAT_QUIT) {
            ThreadManager.getInstance().removeHandler(name);
            removeMessages(WHAT_QUIT);
            // Once this is set, this handler never schedules a quit again, and ThreadManager
            // builds a new thread and handler on the next post to this name.
            quitting = true;
        } else {
            super.handleMessage(msg);
        }
    }

    private void scheduleQuit() {
        if (quitting) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // This is negative while a later-timed message is queued: if the last message is due at
        // uptime 5000, dispatching one at 3000 gives -2000 and no quit; the one at 5000 gives 0
        // and queues a quit for 15000.
        long delay = now - lastMessageTime;
        log(StringDecryptor.decode(new byte[]{}, 243) + delay + StringDecryptor.decode(new byte[]{}, 26));
        if (delay >= 0) {
            removeMessages(WHAT_QUIT);
            sendEmptyMessageDelayed(WHAT_QUIT, QUIT_DELAY_MS);
        }
    }

    private void log(String msg) {
        msg = name + StringDecryptor.decode(new byte[]{}, 119) + msg;
        VLog.d(StringDecryptor.decode(new byte[]{}, 219), msg);
    }
}
