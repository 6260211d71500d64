/*
 * Provides shared executors whose threads get names from decoded strings. cachedPool grows threads
 * on demand. singleThreadPool, backgroundPool and scheduledPool each run their tasks one at a time
 * in submission order. defaultPool and defaultScheduledPool are aliases, not separate executors.
 */
package ad.viewcapture;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class ExecutorPools
{
	public static final ExecutorService cachedPool = Executors.newCachedThreadPool(new ThreadFactory() {public Thread newThread(Runnable r) { return new Thread(r,XorStringDecoder.decodeXor(new byte[]{},241)); }});
	
	/**
	 * Same instance as cachedPool, so shutting down either shuts down both.
	 */
	public static final ExecutorService defaultPool = cachedPool;
	
	public static final ExecutorService singleThreadPool = Executors.newSingleThreadExecutor(new ThreadFactory() {public Thread newThread(Runnable r) { return new Thread(r,XorStringDecoder.decodeXor(new byte[]{},104)); }});
	
	/**
	 * A second, independent single-thread executor, so its tasks never wait behind
	 * singleThreadPool's queue.
	 */
	public static final ExecutorService backgroundPool = Executors.newSingleThreadExecutor(new ThreadFactory() {public Thread newThread(Runnable r) { return new Thread(r,StringDecryptor.decodeAndDecrypt(new byte[]{},46)); }});
	
	public static final ScheduledExecutorService scheduledPool = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {public Thread newThread(Runnable r) { return new Thread(r,XorStringDecoder.decodeXor(new byte[]{},31)); }});
	
	/**
	 * Same instance as scheduledPool.
	 */
	public static final ScheduledExecutorService defaultScheduledPool = scheduledPool;
}
