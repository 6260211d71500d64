/*
 * Declares a visibility check, a refresh, a view-binding call with position and two texts, and a
 * five-argument state check.
 */
package app.callbacks2;

import android.view.View;

public interface ViewHelper {

    boolean isVisible();

    void refreshView();

    void bindView(View view, int position, String label, String description);

    boolean checkState(String tag, String label, boolean force, boolean silent, boolean allowCached);
}
