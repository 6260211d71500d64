/*
 * Gives out Loopers from a small pool of long-lived HandlerThreads. nextId returns increasing ids,
 * and getLooper maps an id to a pool slot by modulo threadCount. Threads are started lazily, so
 * tasks spread round-robin, with the main Looper as the fallback.
 */
package app.threadpool;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class FrameDecoderExecutor {

    // 线程池大小
    public static int threadCount = 4;
    // 线程池里的所有 HandlerThread（持久存活）
    public ArrayList<HandlerThread> threads = new ArrayList<HandlerThread>();
    // 任务分发计数器（决定把任务分给哪个线程）
    public AtomicInteger counter = new AtomicInteger(0);

    public FrameDecoderExecutor() {
    }

    public static class Holder {
        /**
         * Defers building the singleton until getInstance first runs.
         */
        public static final FrameDecoderExecutor INSTANCE = new FrameDecoderExecutor();
    }

    public static FrameDecoderExecutor getInstance() {
        return Holder.INSTANCE;
    }
    /**
     * 返回 pos 对应线程的 Looper，线程不存在时新建（轮询策略）
     */
    public synchronized Looper getLooper(int pos) {
        // With four threads, ids 0 to 3 start threads 0 to 3 in turn, and id 5 reuses slot 1.
        int index = pos % threadCount;
        if (index >= threads.size()) {
            HandlerThread ht = new HandlerThread("FrameDecoderExecutor-" + index);
            ht.start();
            threads.add(ht);
            // Null comes only from a thread that is no longer alive, in which case the main Looper
            // stands in.
            Looper pooledLooper = ht.getLooper();
            if (pooledLooper != null) {
                return pooledLooper;
            } else {
                return Looper.getMainLooper();
            }
        } else {
            if (threads.get(index) != null) {
                Looper pooledLooper = threads.get(index).getLooper();
                return pooledLooper != null ? pooledLooper : Looper.getMainLooper();
            } else {
                return Looper.getMainLooper();
            }
        }
    }

    /**
     * 生成下一个帧解码任务 ID（用于定位具体线程）
     */
    public int nextId() {
        return counter.getAndIncrement();
    }
}
