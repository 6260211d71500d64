/*
 * Declares a boolean grant check and a request call that takes a Context.
 */
package app.callbacks2;

import android.content.Context;

public interface Permission {

    boolean isGranted();

    void requestPermission(Context context);
}
