/*
 * Routes Runnables to the main thread through one Handler bound to the main Looper. getHandler
 * creates that Handler on first use and keeps it in the shared handler field. The other methods
 * either run a task right away when the caller is already on the main thread, or post it plainly,
 * delayed, at the front of the queue, or for the next idle moment.
 */
package ad.viewcapture;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

public class ThreadUtil
{
	public static Handler handler = null;
	public static final Looper mainLooper = Looper.getMainLooper();
	
	
	/**
	 * Returns false for a null task. On the main thread it runs the task synchronously and returns
	 * true. Otherwise it returns the result of posting.
	 */
	public static boolean runOnMainThread(Runnable r)
	{
		if (r == null) return false;
		if (Thread.currentThread() == mainLooper.getThread())
		{
			r.run();
			return true;
		}
		return postToMainThread(r);
	}
	
	
	public static final boolean postToMainThread(Runnable r)
	{
		return getHandler().post(r);
	}
	
	
	public static final boolean postToMainThreadDelayed(Runnable r, long delayMillis)
	{
		return getHandler().postDelayed(r, delayMillis);
	}
	
	
	/**
	 * The outer post makes sure the IdleHandler is registered on the main thread's own queue,
	 * since Looper.myQueue reads the calling thread's queue.
	 */
	public static final boolean postWhenIdle(final Runnable runnable)
	{
		return getHandler().post(new Runnable()
			{
				public void run()
				{
					Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler()
						{
							public boolean queueIdle()
							{
								try
								{
									runnable.run();
								}
								catch (Throwable localThrowable)
								{
								}
								// Returning false removes the idle handler, so the task runs once.
								// Its exceptions are swallowed so they cannot reach the main
								// looper.
								return false;
							}
						});
				}
			});
	}
	
	
	/**
	 * Unlike runOnMainThread, there is no null check. Off the main thread the task jumps ahead of
	 * messages already queued.
	 */
	public static final boolean runOrPostAtFront(Runnable r)
	{
		if (Thread.currentThread() == mainLooper.getThread())
		{
			r.run();
			return true;
		}
		return getHandler().postAtFrontOfQueue(r);
	}
	
	
	public static Handler getHandler()
	{
		if (handler == null)
		{
			handler = new android.os.Handler(mainLooper);
		}
		return handler;
	}
}
