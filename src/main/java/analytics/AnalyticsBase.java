/*
 * The abstract contract each adapter implements. Adapters are initialised with a context. Events
 * are logged with no value, one value or a parameter map, and payments are recorded in two shapes.
 * The adapters also mirror an activity's create, resume, pause, destroy and result callbacks.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/** The base of the analytics and channel adapters: events, payments and activity lifecycle. */
public abstract class AnalyticsBase {
    public abstract boolean init(Context context);

    public abstract void event(Context context, String key);

    public abstract void event(Context context, String key, String value);

    public abstract void event(Context context, String key, HashMap<String, String> params);

    /**
     * One payment overload carries item, count and price, the other only amount and price; each
     * subclass decides what type means.
     */
    public abstract void pay(double amount, String item, int count, double price, int type);

    public abstract void pay(double amount, double price, int type);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
