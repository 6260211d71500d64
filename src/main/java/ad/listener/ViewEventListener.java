/*
 * Callbacks for a view being shown, hidden, touched or long-clicked, plus a dismiss request.
 */
package ad.listener;

import android.view.MotionEvent;
import android.view.View;

public interface ViewEventListener {
    void onShow(View view);

    void onHide(View view);

    void dismiss();

    void onTouch(View view, MotionEvent motionEvent);

    void onLongClick(View view);
}
