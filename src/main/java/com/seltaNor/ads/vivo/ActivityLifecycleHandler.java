/*
 * Pairs every activity lifecycle event of the application with one VivoAdManager, the only state
 * it holds. Events arrive only once an instance is registered with the Application, and each
 * callback gets the activity plus, where the framework supplies one, the state bundle.
 */
package com.seltaNor.ads.vivo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.waeI;

public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Final, set once in the constructor; every callback of this instance sees the same manager.
     */
    public final VivoAdManager loader;

    static {
        // Runs once on class initialization, before the constructor or any callback can run.
        waeI.classes2Init0(872);
    }

    public ActivityLifecycleHandler(VivoAdManager loader) {
        this.loader = loader;
    }

    @Override
    native public void onActivityCreated(Activity activity, Bundle bundle);

    @Override
    native public void onActivityStarted(Activity activity);

    @Override
    native public void onActivityResumed(Activity activity);

    @Override
    native public void onActivityPaused(Activity activity);

    @Override
    native public void onActivityStopped(Activity activity);

    @Override
    native public void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    @Override
    native public void onActivityDestroyed(Activity activity);
}
