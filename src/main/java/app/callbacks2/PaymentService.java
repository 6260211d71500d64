/*
 * Extends the lifecycle callbacks with new-Intent and activity-result hooks, each receiving the
 * Activity and an Intent.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Intent;

public interface PaymentService extends LifecycleCallbacks {

    void onNewIntent(Activity activity, Intent intent);

    void onResultIntent(Activity activity, int requestCode, int resultCode, Intent data);
}
