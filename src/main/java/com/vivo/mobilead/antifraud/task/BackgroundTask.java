/*
 * Subclasses supply run(); the values fixed in the constructor decide whether start() hands it to
 * TaskScheduler with a retry count, delay and repeat flag or runs it at once.
 */
package com.vivo.mobilead.antifraud.task;

/**
 * A piece of anti-fraud work. start() runs it on the scheduler's worker when async, else on
 * the calling thread, after delayMillis when one is given.
 */
public abstract class BackgroundTask implements Runnable {
    private final boolean async;
    private final int maxRetries;
    private final boolean repeat;
    private final long delayMillis;
    private final boolean urgent;

    /**
     * No repeat, no delay, not urgent: start() then runs inline unless async is true.
     */
    public BackgroundTask(boolean async, int maxRetries) {
        this(async, maxRetries, false, 0, false);
    }

    public BackgroundTask(boolean async, int maxRetries, boolean repeat, long delayMillis, boolean urgent) {
        this.async = async;
        this.maxRetries = maxRetries;
        this.repeat = repeat;
        this.delayMillis = delayMillis;
        this.urgent = urgent;
    }

    public final void start() {
        // A delay alone also schedules: async false with delayMillis 500 still runs on the worker
        // after 500 ms.
        if (async || delayMillis > 0) {
            TaskScheduler.getInstance().schedule(this, maxRetries, delayMillis, repeat);
        } else {
            run();
        }
    }

    public boolean isUrgent() {
        return urgent;
    }
}
