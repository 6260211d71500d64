/*
 * Every task goes to one daemon thread, so tasks run one at a time in the order they come due and
 * never keep the process alive. flushPending drains FailedRequestStore and schedules one send per
 * kept body to the server named in VivoAntiFraud.option.
 */
package com.vivo.mobilead.antifraud.task;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.network.HttpClient;
import com.vivo.mobilead.antifraud.network.HttpRequest;
import com.vivo.mobilead.antifraud.report.retry.FailedRequestStore;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs the anti-fraud work on one background thread, now, later or again and again. */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "antifraud");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    /** Runs task after delayMillis; with repeat, again every delayMillis. */
    public void schedule(Runnable task, int maxRetries, long delayMillis, boolean repeat) {
        // A RuntimeException is swallowed, because a task that throws would otherwise stop all
        // later runs of a fixed-delay schedule.
        Runnable guarded = () -> {
            try {
                task.run();
            } catch (RuntimeException ignored) {
            }
        };
        // repeat has effect only with a positive delay; otherwise the task runs once, and a
        // negative delay runs it at once.
        if (repeat && delayMillis > 0) {
            executor.scheduleWithFixedDelay(guarded, delayMillis, delayMillis, TimeUnit.MILLISECONDS);
        } else {
            executor.schedule(guarded, Math.max(0, delayMillis), TimeUnit.MILLISECONDS);
        }
    }

    /** Sends again the requests that failed before, now that the server has answered. */
    public static void flushPending() {
        // Read once so every resend in this pass uses the same option.
        final VivoAntiFraud.VivoOption option = VivoAntiFraud.option;
        if (option == null || !option.isRequestEnabled()) {
            return;
        }
        // takeAll empties the store, so each kept body is resent once per flush, each as its own
        // task with no delay.
        for (final String[] entry : FailedRequestStore.getInstance().takeAll()) {
            getInstance().schedule(() -> new HttpClient()
                    .setRequest(HttpRequest.create(option.getSource(), option.getServerUrl(), option.getAppKey()))
                    .send(entry[0].getBytes(), true, entry[1], new HttpClient.Callback<Object>(true, 1)), 1, 0, false);
        }
    }
}
