/*
 * Keeps the process-wide application and two weak activity references fed by lifecycle callbacks.
 * resumed holds the activity in front and is cleared on its pause. cached holds the latest created
 * or resumed activity and is cleared on its destroy. attach must run first, because it registers
 * the callbacks; before that every getter returns null. getTopActivity prefers the resumed
 * activity and falls back to the cached one.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.galdavik.AppShell;

import java.lang.ref.WeakReference;

/** The app's core: holds the application and follows its activities. */
public class SdkCore implements Application.ActivityLifecycleCallbacks {
    private static final SdkCore INSTANCE = new SdkCore();

    /**
     * Set only by attach, so getContext and getApplication return null before it runs.
     */
    private Application application;
    private WeakReference<Activity> resumed = new WeakReference<>(null);
    private WeakReference<Activity> cached = new WeakReference<>(null);

    public interface ResultCallback {
        void onResult(int code);
    }

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    /** Called by the game activity as it is created: starts following the activities and the app shell. */
    public void attach(Activity activity) {
        // Registering only when the application changes stops repeated attach calls from adding
        // the callbacks twice or starting AppShell twice.
        if (application != activity.getApplication()) {
            application = activity.getApplication();
            application.registerActivityLifecycleCallbacks(this);
            AppShell.start(activity);
        }
        // The activity is cached directly, so it is known even before any lifecycle callback has
        // reached this object for it.
        cached = new WeakReference<>(activity);
    }

    /** The activity the app shows now, or the application before there is one. */
    public Context sdkReady() {
        Activity activity = getCachedActivity();
        return activity != null ? activity : application;
    }

    public Context getContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }

    public Activity getCurrentActivity() {
        return getCachedActivity();
    }

    /** The resumed activity; null while none is in front. */
    public Activity getActivity() {
        return resumed.get();
    }

    /** The last activity created or resumed that is not destroyed. */
    public Activity getCachedActivity() {
        return cached.get();
    }

    public Activity getTopActivity() {
        Activity activity = getActivity();
        return activity != null ? activity : getCachedActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        cached = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
        cached = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the recorded activity clears the reference, so a late pause of an older activity
        // leaves a newer resumed one in place.
        if (resumed.get() == activity) {
            resumed = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (cached.get() == activity) {
            cached = new WeakReference<>(null);
        }
    }
}
