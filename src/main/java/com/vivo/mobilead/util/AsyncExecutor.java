/*
 * Static helpers for running work on the main thread or off it. A single HandlerThread and its
 * Handler run delayed tasks one at a time, two cached thread pools serve callables and
 * fire-and-forget runnables, and a holder class supplies a Handler on the main looper. The static
 * block starts the work thread before creating workHandler, since getLooper needs a started
 * thread.
 */
package com.vivo.mobilead.util;

import app.codec.XorStringDecoder;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncExecutor {
    private static HandlerThread workThread;
    private static ExecutorService futureExecutor;
    private static ExecutorService asyncExecutor;
    private static Handler workHandler;

    static {
        workThread = new HandlerThread(XorStringDecoder.decodeXor(new byte[]{}, 234));
        futureExecutor = Executors.newCachedThreadPool();
        asyncExecutor = Executors.newCachedThreadPool();
        workThread.setPriority(5);
        workThread.start();
        //创建后未被使用
        new ThreadPoolExecutor(1, 8, 10, TimeUnit.SECONDS, new LinkedBlockingDeque());
        // Built after start(), so getLooper returns the work thread's looper.
        workHandler = new Handler(workThread.getLooper());
    }

    /**
     * 延迟执行在子线程，已在子线程时直接执行
     */
    public static void postDelayed(Runnable runnable, long time) {
        // When the caller is already on the work thread, the runnable runs at once and the delay
        // is ignored.
        if (workThread.getThreadId() == Process.myTid()) {
            runnable.run();
        } else {
            workHandler.postDelayed(runnable, time);
        }
    }

    public static void removeCallbacks(Runnable runnable) {
        workHandler.removeCallbacks(runnable);
    }


    /**
     * Shares futureExecutor with executeCached, so both kinds of work draw on the same cached
     * pool.
     */
    public static <T> Future<T> submit(Callable<T> callable) {
        return futureExecutor.submit(callable);
    }

    public static void executeAsync(Runnable runnable) {
        asyncExecutor.execute(runnable);
    }

    public static void executeCached(Runnable runnable) {
        futureExecutor.execute(runnable);
    }

    /**
     * The main Handler is created the first time this holder class is used, not when AsyncExecutor
     * loads.
     */
    public static class MainHandlerHolder {
        private final static Handler mainHandler = new Handler(Looper.getMainLooper());

        public static Handler getMainHandler() {
            return mainHandler;
        }
    }

    public static void postToMainThread(Runnable runnable) {
        MainHandlerHolder.getMainHandler().post(runnable);
    }

    public static void postToWorkThread(Runnable runnable) {
        // With a delay of 0, the runnable runs inline on the work thread or is queued at the front
        // of the wait order from any other thread.
        postDelayed(runnable, 0);
    }
}
