/*
 * Declares one method receiving a Context, with the same signature as LifecycleCallbacks.onAttach.
 */
package app.callbacks2;

import android.content.Context;

public interface ContextAware {
    void onAttach(Context context);
}
