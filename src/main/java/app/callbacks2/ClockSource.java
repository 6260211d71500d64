/*
 * Extends the lifecycle callbacks with an activity-result hook taking request code, result code
 * and Intent.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Intent;

public interface ClockSource extends LifecycleCallbacks {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
