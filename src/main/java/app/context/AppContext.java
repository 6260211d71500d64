/*
 * Gives the ad layer one shared entry point to the app. Contexts are not stored here but read live
 * from the SdkCore singleton, so they stay null until SdkCore.attach has run. The instance owns
 * one HttpConfig and one ActivityStarter for its whole life, and the starter uses the activity in
 * front when there is one.
 */
package app.context;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.core.SdkCore;

/**
 * The ad layer's hold on the app: its context, its network settings and the way it starts
 * activities.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private final HttpConfig httpConfig = new HttpConfig();
    private final ActivityStarter activityStarter = new ActivityStarter();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /** The application, once the app core has it. */
    public Context getContext() {
        return SdkCore.getInstance().getContext();
    }

    /**
     * Null until SdkCore holds an application; the null check keeps this from throwing before
     * then.
     */
    public Context getApplicationContext() {
        Context context = getContext();
        return context == null ? null : context.getApplicationContext();
    }

    /** The context the ad SDK works in: the application's. */
    public Context getAdContext() {
        return getApplicationContext();
    }

    /** Makes sure the app core has its context before a request is built. */
    public Context prepare() {
        // Returns the cached activity, else the application, else null before attach has run.
        return SdkCore.getInstance().sdkReady();
    }

    public HttpConfig getHttpConfig() {
        return httpConfig;
    }

    public ActivityStarter getActivityStarter() {
        return activityStarter;
    }

    /** The network settings of the ad requests. */
    public static final class HttpConfig {
        /** How many times a request is tried; RetryCounter reads it while it has none set. */
        public volatile int retryCount = 3;

        public int getRetryCount() {
            return retryCount;
        }
    }

    /** Starts an activity from the activity in front, or from the application in a new task. */
    public static final class ActivityStarter {
        public boolean start(Intent intent) {
            Activity top = SdkCore.getInstance().getTopActivity();
            // Falls back to the application when no activity is known; when neither exists nothing
            // can be started, so the result is false.
            Context context = top != null ? top : SdkCore.getInstance().getContext();
            if (context == null) {
                return false;
            }
            // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android refuses the start.
            if (top == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A start that fails, such as one with no matching activity, throws a runtime
            // exception, and that is turned into false.
            try {
                context.startActivity(intent);
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }
    }
}
