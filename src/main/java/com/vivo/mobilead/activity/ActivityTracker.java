/*
 * Tracks the app's activities through Application lifecycle callbacks once registerCallbacks has
 * been called. It keeps a list of activity simple class names in first-creation order and a paused
 * flag. Creation appends a name and destruction removes it, and the last name counts as the top
 * activity. Resume and top-activity pause report foreground or background to the optional listener
 * and to ActivityStateManager. When a destroy leaves the list empty, the network receiver is
 * unregistered, and one shared instance is reached through the holder class.
 */
package com.vivo.mobilead.activity;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.manager.ActivityStateManager;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.LifecycleHandler;
import com.vivo.mobilead.util.NetworkTypeUtil;

import java.util.LinkedHashMap;
import java.util.LinkedList;

public class ActivityTracker {
    private static final String TAG = StringDecryptor.decodeAndDecrypt(new byte[]{}, 129);
    /**
     * Entries are simple class names, so two instances of the same activity class share one entry;
     * each name appears once, and the last element is treated as the top activity.
     */
    private final LinkedList<String> activityNames = new LinkedList<>();
    private Activity currentActivity;
    private LifecycleHandler callback;
    private ActivityListener listener;
    /**
     * Set only when the top activity pauses and cleared on every resume; read through isPaused.
     */
    private boolean paused = false;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            pushActivityName(activity);
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
            // Cleared before notifying, so the setForeground call below always receives true.
            paused = false;
            if (listener != null) {
                listener.onForeground();
            }
            ActivityStateManager.getInstance().resume();
            ActivityStateManager.getInstance().setForeground(!paused);
            // Only resume assigns this, so it holds the most recently resumed activity.
            currentActivity = activity;
        }

        public void onActivityPaused(Activity activity) {
            // Pauses of activities that are not last in the list are ignored; with [Main, Detail],
            // Main pausing leaves the state unchanged.
            if (isTopActivity(activity)) {
                paused = true;
                if (listener != null) {
                    listener.onBackground();
                }
                ActivityStateManager.getInstance().pause();
                ActivityStateManager.getInstance().setForeground(!paused);
            }
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
            if (callback != null) {
                callback.handle();
                throw null;
            } else {
                popActivity(activity);
                // An empty list after removal means no tracked activity is left, which triggers
                // unregistering the network receiver.
                if (getActivityNames().size() == 0) {
                    Logger.logInfo(TAG, XorStringDecoder.decodeXor(new byte[]{}, 230));
                    NetworkTypeUtil.unregisterNetworkReceiver();
                }
            }
        }
    };

    private ActivityTracker() {
        new Handler(Looper.getMainLooper());
        new LinkedHashMap<>();
    }

    /**
     * Returns the tracker's own list rather than a copy, so callers see and can change its state.
     */
    public LinkedList<String> getActivityNames() {
        return activityNames;
    }

    public static ActivityTracker getInstance() {
        // The holder class is initialised on the first call, so the tracker is built once, lazily,
        // under JVM class-initialisation locking.
        return ActivityTracker.SingletonHolder.get();
    }

    public static class SingletonHolder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker get() {
            return INSTANCE;
        }
    }

    private void pushActivityName(Activity activity) {
        if (activity != null && !TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            String name = activity.getClass().getSimpleName();
            // Opening Detail twice still leaves one "Detail" entry, which the first destroy of
            // either instance removes.
            if (!activityNames.contains(name)) {
                activityNames.add(name);
            }
        }
    }

    private void popActivity(Activity activity) {
        if (activity != null && !TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            // Removes the matching name wherever it sits in the list, not only at the end.
            activityNames.remove(activity.getClass().getSimpleName());
        }
    }

    public boolean isTopActivity(Activity activity) {
        // An empty list, a null activity or an empty name all count as top, so onActivityPaused
        // treats them as moving to the background.
        if (activityNames.size() == 0) {
            return true;
        } else if (activity == null) {
            return true;
        } else if (TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return true;
        } else {
            String name = activity.getClass().getSimpleName();
            String lastName = activityNames.get(activityNames.size() - 1);
            // Only names are compared, not activity instances.
            return name.equals(lastName);
        }
    }

    public void registerCallbacks(Application application) {
        if (application == null) return;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setListener(ActivityListener listener) {
        this.listener = listener;
    }

    public boolean isPaused() {
        return paused;
    }

    public String getTopActivityName() {
        // Returns an empty string when nothing is tracked.
        if (activityNames.isEmpty())
            return "";
        return activityNames.getLast();
    }

    /**
     * Called from resume and top-activity pause; only one listener is held, and setListener
     * replaces it.
     */
    public interface ActivityListener {
        void onForeground();

        void onBackground();
    }
}
