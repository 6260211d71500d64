/*
 * Takes a Looper from FrameDecoderExecutor for a fresh id, checks that ids wrap round its fixed
 * thread count, and posts a task to that looper to see which thread runs it.
 */
package app.threadpool;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FrameDecoderExecutorTest {
    @Test
    public void decodeTaskRunsOnAPooledThread() throws Exception {
        FrameDecoderExecutor executor = new FrameDecoderExecutor();
        // The first id handed out is expected to map to the executor's first thread, as the thread
        // name checked below shows.
        Looper looper = executor.getLooper(executor.nextId());
        assertNotSame(Looper.getMainLooper(), looper);
        // The same id, after a full round, comes back to the same thread.
        assertSame(looper, executor.getLooper(FrameDecoderExecutor.threadCount));

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> thread = new AtomicReference<>();
        // The task runs on the pooled thread, not the test's, so the latch lets the test wait up
        // to five seconds for it.
        new Handler(looper).post(() -> {
            thread.set(Thread.currentThread().getName());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("FrameDecoderExecutor-0", thread.get());
        // Quitting the looper ends its thread's loop so the thread does not outlive the test.
        looper.quit();
    }
}
