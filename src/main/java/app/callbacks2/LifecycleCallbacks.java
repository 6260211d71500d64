/*
 * Declares eight void hooks: app init and create, four activity events, attach and low memory. Its
 * onAttach(Context) matches ContextAware's, so one implementation satisfies both.
 */
package app.callbacks2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface LifecycleCallbacks {

    void onAppInit(Application application, Context context);

    void onAppCreate(Application application);

    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onAttach(Context context);

    void onLowMemory();
}
