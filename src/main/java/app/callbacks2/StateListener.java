/*
 * Declares a boolean toggle notification plus start and stop notifications.
 */
package app.callbacks2;

public interface StateListener {

    void onToggle(boolean enabled);

    void onStart();

    void onStop();
}
