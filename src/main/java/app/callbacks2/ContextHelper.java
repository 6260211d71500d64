/*
 * Declares paired open and close calls on a Context, where open also takes a group id.
 */
package app.callbacks2;

import android.content.Context;

public interface ContextHelper {

    void open(Context context, String groupId);

    void close(Context context);
}
