/*
 * Delivers every activity lifecycle event of the application alongside the NativeAdManager it was
 * built with. NativeAdManager's constructor creates and registers one of these per manager, so
 * events start arriving as soon as a manager exists.
 */
package com.seltaNor.ads.vivo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.waeI;

public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    /**
     * Through NativeAdManager's static access$ methods, the callbacks can reach the manager's
     * current activity and its view and wrapper maps.
     */
    public final NativeAdManager adManager;

    static {
        waeI.classes2Init0(334);
    }

    public ActivityLifecycleObserver(NativeAdManager adManager) {
        this.adManager = adManager;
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
