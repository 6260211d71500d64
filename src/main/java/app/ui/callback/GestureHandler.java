/*
 * Declares, without behaviour, the touch callbacks an element implements; positions and velocities
 * arrive as floats, and the tap and animation queries return booleans.
 */
package app.ui.callback;

/** Receives the touch gestures of a template element. */
public interface GestureHandler {
    boolean onTap(float x, float y);

    void onRelease();

    void onScale(float scaleX, float scaleY);

    void onCancel();

    void onFling(float velocityX, float velocityY);

    void onMove(float x, float y);

    void onDrag(float x, float y);

    boolean isAnimating();
}
