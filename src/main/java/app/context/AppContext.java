package app.context;

import android.content.Context;

import app.core.SdkCore;

import org.json.JSONObject;

/** The ad code's view of the app: its context (from the app core) and its HTTP settings. */
public class AppContext {
    public static volatile AppContext instance;
    public final JSONObject httpConfig = new JSONObject();

    public static AppContext getInstance() {
        if (instance == null) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return SdkCore.getInstance().getContext();
    }

    public Context getApplicationContext() {
        Context context = getContext();
        return context != null ? context.getApplicationContext() : null;
    }

    public Context getAdContext() {
        return getApplicationContext();
    }

    public JSONObject getHttpConfig() {
        return httpConfig;
    }

    public ActivityStarter getActivityStarter() {
        return activityStarter;
    }

    private final ActivityStarter activityStarter = new ActivityStarter();

    /** Starts an activity from the activity in front, or from the application in a new task. */
    public static final class ActivityStarter {
        public boolean start(android.content.Intent intent) {
            android.app.Activity top = SdkCore.getInstance().getTopActivity();
            Context context = top != null ? top : SdkCore.getInstance().getContext();
            if (context == null) {
                return false;
            }
            if (top == null) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }
    }

    /** Makes sure the app core has its context before a request is built. */
    public Context prepare() {
        return SdkCore.getInstance().sdkReady();
    }
}
