/*
 * A process-wide singleton that offers a thread pool for one-off tasks and named handler threads
 * for tasks that must run in order on one thread. A named thread is created on the first post to
 * its name. After ten idle seconds its IdleQuitHandler calls removeHandler, so a later post to
 * that name starts a new thread. The postMessage variants first drop any queued message with the
 * same what code, so only the newest message per code waits.
 */
package com.vivo.ic.dm.thread;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.os.Handler;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {

    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    private static ThreadManager instance;

    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = Integer.MAX_VALUE;
    private static final int KEEP_ALIVE_SECONDS = 10;
    /**
     * Pool threads are PriorityThreads named with a fixed prefix plus a counter that starts at 1.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, XorStringDecoder.decode(new byte[]{}, 37) + counter.getAndIncrement());
        }
    };

    private final ExecutorService executor;
    private final ConcurrentHashMap<String, IdleQuitHandler> handlers;

    private ThreadManager() {
        handlers = new ConcurrentHashMap<String, IdleQuitHandler>();
        // A SynchronousQueue holds no tasks, so each execute hands work to an idle thread or,
        // under the unbounded maximum, starts a new thread.
        SynchronousQueue<Runnable> workQueue = new SynchronousQueue<Runnable>();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                workQueue,
                THREAD_FACTORY);
        // This lets even the four core threads exit after ten idle seconds, so an unused pool
        // shrinks to no threads.
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
    }

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    private static final String TAG = StringDecryptor.decode(new byte[]{}, 139);

    /**
     * This is synchronized with removeHandler so that creating and removing the same name cannot
     * interleave.
     */
    private synchronized Handler getHandler(String name) {
        Handler handler = handlers.get(name);
        if (handler == null) {
            String s = StringDecryptor.decode(new byte[]{}, 218) + name;
            VLog.d(StringDecryptor.decode(new byte[]{}, 229), s);
            PriorityHandlerThread thread = new PriorityHandlerThread(name);
            // The thread must be started first, because getLooper waits until the thread has
            // prepared its looper.
            thread.start();
            handler = new IdleQuitHandler(name, thread.getLooper());
            handlers.put(name, (IdleQuitHandler) handler);
        }
        return handler;
    }

    public synchronized void removeHandler(String name) {
        String s = XorStringDecoder.decode(new byte[]{}, 206) + name;
        VLog.d(StringDecryptor.decode(new byte[]{}, 180), s);
        Handler handler = handlers.remove(name);
        if (handler != null) {
            if (handler.getLooper() != null) {
                // Quitting the looper discards its pending messages and ends the thread.
                handler.getLooper().quit();
            }
        }
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void post2(Runnable r, String name) {
        getHandler(name).post(r);
    }

    public void postDelayed2(Runnable r, String name, long delayMillis) {
        getHandler(name).postDelayed(r, delayMillis);
    }

    public void postMessage(Runnable r, String name, int what) {
        Handler handler = getHandler(name);
        // For example, two calls with what 7 made before the first one runs leave only the second
        // runnable queued.
        handler.removeMessages(what);
        Message message= Message.obtain(handler, r);
        message.what = what;
        message.sendToTarget();
    }

    public void postMessageDelayed(Runnable r, String name, int what, long delayMillis) {
        Handler handler = getHandler(name);
        handler.removeMessages(what);
        Message message= Message.obtain(handler, r);
        message.what = what;
        handler.sendMessageDelayed(message, delayMillis);
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }
}
