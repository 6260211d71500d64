/*
 * run is final and catches every Throwable, Errors included, so subclasses put their work in
 * safelyRun and a failure is logged and does not end the thread.
 */
package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.Logger;

/** A Runnable whose work runs in safelyRun() and whose failures are logged instead of thrown. */
public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    public abstract void safelyRun();
}
