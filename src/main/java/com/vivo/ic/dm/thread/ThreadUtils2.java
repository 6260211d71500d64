/*
 * Shares one handler thread, started when the class is first loaded, for background work. Each
 * post resets that thread's Java priority, and an undelayed post made from that same thread runs
 * at once instead of being queued.
 */
package com.vivo.ic.dm.thread;

import app.codec.XorStringDecoder;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

public class ThreadUtils2 {
    private static HandlerThread thread;
    private static Handler handler;

    static {
        thread = new PriorityHandlerThread(XorStringDecoder.decode(new byte[]{}, 6));
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void postMessage(int msgType, Runnable r) {
        // Drops any queued message of the same type, so only the newest one per type runs.
        handler.removeMessages(msgType);
        Message message= Message.obtain(handler, r);
        message.what = msgType;
        message.sendToTarget();
    }

    public static void post(Runnable r) {
        // 5 equals Thread.NORM_PRIORITY.
        postDelayedWithPriority(r, 0L, 5);
    }

    public static void postWithPriority(Runnable r, int priority) {
        postDelayedWithPriority(r, 0L, priority);
    }

    public static void postDelayedWithPriority(Runnable r, long delayMillis, int priority) {
        // Thread.setPriority accepts 1 to 10 and throws outside that range; the new priority also
        // applies to tasks that are already queued.
        thread.setPriority(priority);
        if (delayMillis <= 0 && thread.getThreadId() == Process.myTid()) {
            r.run();
        } else {
            handler.postDelayed(r, delayMillis);
        }
    }

    public static void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    public interface ResultCallback {
        void onResult(Object resutl);
    }
}
