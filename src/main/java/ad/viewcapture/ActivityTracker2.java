/*
 * Tracks whether the app is in the foreground by following activity lifecycle callbacks.
 * activityCount holds the hashCode of the most recently started or resumed activity, or 0 when
 * none is recorded. When it leaves 0, the state becomes foreground and the pending tasks are
 * checked on ExecutorPools.defaultPool. When the recorded activity stops, it returns to 0 and the
 * state becomes background. isForeground asks VisibilityChecker only while no transition has set
 * the state yet.
 */
package ad.viewcapture;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.codec.Decoder.StringDecryptor;
import app.codec.Decoder.XorStringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityTracker2 {
	/**
	 * Holds an activity hashCode, not a count; 0 means no activity is recorded.
	 */
	public int activityCount;
	/**
	 * True while a pending task is being checked on the pool thread, false between tasks.
	 */
	public volatile boolean busy;
	/**
	 * Set on resume; cleared on stop only when the stopping activity is this same one.
	 */
	public volatile Activity currentActivity;
	public Context context;
	// 1 if the intent of the resumed activity carried source bounds, 0 if not, -1 while unknown
	public volatile int lastActivityHash = -1;
	/**
	 * Tasks checked on every transition; each stays in the list until its check for that
	 * transition returns true.
	 */
	public final List<PendingTask> pendingTasks = new ArrayList<>();
	/**
	 * Holds one of the TrackState values and stays UNSET until a transition or isForeground sets
	 * it.
	 */
	public volatile int state = TrackState.UNSET;

	public ActivityTracker2() {
	}

	public static ActivityTracker2 getInstance() {
		return InstanceHolder.get();
	}

	public final void onEvent(String event, Activity activity) {
		// Intentionally a no-op hook for lifecycle events.
	}

	/**
	 * The state is set before the scan is queued, so isForeground reports foreground at once even
	 * though the tasks run later on the pool.
	 */
	public final void dispatchForeground() {
		this.state = TrackState.FOREGROUND;
		ExecutorPools.defaultPool.execute(new Runnable() {
			public void run() {
				Iterator<PendingTask> it = pendingTasks.iterator();
				while (it.hasNext()) {
					PendingTask task = it.next();
					busy = true;
					// Each task is asked on every foreground transition: true drops it, false
					// keeps it for later transitions.
					if (task.shouldRemoveOnForeground()) {
						it.remove();
					}
					busy = false;
				}
			}
		});
	}

	public final void dispatchBackground() {
		this.state = TrackState.BACKGROUND;
		ExecutorPools.defaultPool.execute(new Runnable() {
			public void run() {
				Iterator<PendingTask> it = pendingTasks.iterator();
				while (it.hasNext()) {
					PendingTask task = it.next();
					busy = true;
					if (task.shouldRemoveOnBackground()) {
						it.remove();
					}
					busy = false;
				}
			}
		});
	}

	/**
	 * An UNSET state is resolved once from the stored context and cached in state; later
	 * transitions overwrite it.
	 */
	public boolean isForeground() {
		if (this.state == TrackState.UNSET) {
			this.state = VisibilityChecker.isVisible(context) ? TrackState.FOREGROUND : TrackState.BACKGROUND;
		}
		return this.state == TrackState.FOREGROUND;
	}

	public static class InstanceHolder {
		public static final ActivityTracker2 INSTANCE = new ActivityTracker2();

		public static ActivityTracker2 get() {
			return INSTANCE;
		}
	}

	public static class TrackState {
		public static int BACKGROUND = 0;
		public static int FOREGROUND = 1;
		public static int UNSET = -1;
	}

	public interface PendingTask {
		boolean shouldRemoveOnForeground();

		boolean shouldRemoveOnBackground();
	}

	public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			onEvent(XorStringDecoder.decodeXor(new byte[]{}, 16), activity);
		}

		public void onActivityDestroyed(Activity activity) {
			onEvent(XorStringDecoder.decodeXor(new byte[]{}, 107), activity);
		}

		public void onActivityPaused(Activity activity) {
			onEvent(StringDecryptor.decodeAndDecrypt(new byte[]{}, 223), activity);
			// Records the activity only if nothing is recorded yet, so its later stop can still
			// match and switch to background.
			if (activityCount == 0 && activity != null) {
				activityCount = activity.hashCode();
			}
		}

		public void onActivityResumed(Activity activity) {
			onEvent(XorStringDecoder.decodeXor(new byte[]{}, 214), activity);
			currentActivity = activity;
			// The old value decides the transition: A starts (0 to hashA, foreground), B starts
			// (hashA to hashB, no dispatch), A stops (no match), B stops (match, back to 0,
			// background).
			int tmp = activityCount;
			if (activity != null) {
				activityCount = activity.hashCode();
			}
			if (tmp == 0) {
				dispatchForeground();
			}
			// Set only once, from the first resumed activity that has an intent.
			if (lastActivityHash < 0 && currentActivity != null && currentActivity.getIntent() != null) {
				lastActivityHash = currentActivity.getIntent().getSourceBounds() == null ? 0 : 1;
			}
		}

		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		public void onActivityStarted(Activity activity) {
			onEvent(XorStringDecoder.decodeXor(new byte[]{}, 253), activity);
			int tmp = activityCount;
			// A null activity keeps the old value, but if that value was 0 the foreground dispatch
			// still runs.
			activityCount = activity != null ? activity.hashCode() : tmp;
			if (tmp == 0) {
				dispatchForeground();
			}
		}

		public void onActivityStopped(Activity activity) {
			onEvent(StringDecryptor.decodeAndDecrypt(new byte[]{}, 40), activity);
			if (currentActivity == activity) {
				currentActivity = null;
			}
			// Only the stop of the most recently started or resumed activity ends the foreground;
			// stops of earlier activities are ignored.
			if (activity != null && activity.hashCode() == activityCount) {
				activityCount = 0;
				dispatchBackground();
			}
		}
	};

}
