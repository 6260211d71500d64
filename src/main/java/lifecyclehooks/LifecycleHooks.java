/*
 * Records the application, the base context and the front activity as lifecycle callbacks arrive,
 * for other code to read from the public fields. The activity is held through a WeakReference, so
 * once nothing else holds it, it can be collected and current.get() returns null.
 */
package lifecyclehooks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.callbacks2.LifecycleCallback;

import java.lang.ref.WeakReference;

/** The registry's lifecycle hook: keeps the application, the base context and the activity in front. */
public class LifecycleHooks implements LifecycleCallback {
    public Application application;
    public Context baseContext;
    /**
     * Starts as an empty reference so current.get() works before any activity event.
     */
    public WeakReference<Activity> current = new WeakReference<Activity>(null);
    public boolean lowMemory;

    @Override
    public void onAppInit(Application app, Context context) {
        application = app;
        baseContext = context;
    }

    @Override
    public void onAppCreate(Application app) {
        application = app;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the recorded one; destroying a background
        // activity leaves the front one in place.
        if (current.get() == activity) {
            current = new WeakReference<Activity>(null);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Created, started and resumed all replace the reference, so whichever of these came last
        // wins.
        current = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }

    @Override
    public void onAttach(Context context) {
        baseContext = context;
    }

    @Override
    public void onLowMemory() {
        // Nothing here resets the flag, so it stays true after the first low-memory signal.
        lowMemory = true;
    }
}
