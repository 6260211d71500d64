/*
 * A Thread that, when the shared enabled flag is true, lowers its own OS scheduling priority to
 * background before running its target; every constructor simply passes through to Thread.
 */
package com.vivo.ic.dm.thread;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.os.Process;

import com.vivo.ic.VLog;

public class PriorityThread extends Thread {

    private static final String TAG = StringDecryptor.decode(new byte[]{}, 66);
    /**
     * Each thread reads this when run starts, so a change affects only threads that start
     * afterward; PriorityHandlerThread reads it when constructed.
     */
    public static boolean enabled;

    public PriorityThread(Runnable target, String name) {
        super(target, name);
    }

    @Override
    public void run() {
        if (enabled) {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            } catch (Exception e) {
                String s = XorStringDecoder.decode(new byte[]{}, 7) + e.getMessage();
                VLog.i(StringDecryptor.decode(new byte[]{}, 87), s);
            }
        }
        super.run();
    }

    public PriorityThread() {
        super();
    }

    public PriorityThread(ThreadGroup group, Runnable target) {
        super(group, target);
    }

    public PriorityThread(String name) {
        super(name);
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public PriorityThread(Runnable target) {
        super(target);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }
}
