/*
 * Extends the lifecycle callbacks with two event-tracking calls taking string-keyed maps, one also
 * taking a Context.
 */
package app.callbacks2;

import android.content.Context;

import java.util.HashMap;

public interface ProviderKey extends LifecycleCallbacks {

    void trackEvent(Context context, String event, HashMap<String, String> productId);

    void trackObject(String event, HashMap<String, Object> productId);
}
