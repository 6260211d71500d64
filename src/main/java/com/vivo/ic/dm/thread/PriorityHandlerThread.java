/*
 * A HandlerThread whose one-argument constructor chooses background priority when
 * PriorityThread.enabled is true and default priority otherwise.
 */
package com.vivo.ic.dm.thread;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.os.HandlerThread;
import android.os.Process;

import com.vivo.ic.VLog;

public class PriorityHandlerThread extends HandlerThread {

    /**
     * This must be static because it runs before the super constructor; it logs the flag with the
     * thread name and returns the flag unchanged.
     */
    private static boolean isPriorityEnabled(String threadName) {
        boolean b = PriorityThread.enabled;
        String s = XorStringDecoder.decode(new byte[]{}, 230) + b + XorStringDecoder.decode(new byte[]{}, 224) + threadName;
        VLog.d(StringDecryptor.decode(new byte[]{}, 144), s);
        return b;
    }

    public PriorityHandlerThread(String name, int priority) {
        super(name, priority);
    }

    public PriorityHandlerThread(String name) {
        super(name, isPriorityEnabled(name)? Process.THREAD_PRIORITY_BACKGROUND: Process.THREAD_PRIORITY_DEFAULT);
    }
}
