/*
 * Runnable whose final run catches Throwable around doTask and logs it, errors included.
 * Subclasses implement only doTask.
 */
package com.vivo.unionsdk.utils;

/** A task whose failure is logged instead of taking down the thread it runs on. */
public abstract class SafetyTask implements Runnable {
    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable t) {
            LOG.e("SafetyTask", "task failed", t);
        }
    }
}
