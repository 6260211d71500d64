/*
 * Single callback that hands an Android MotionEvent to onTouch.
 */
package ad.listener;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouch(MotionEvent motionEvent);
}
