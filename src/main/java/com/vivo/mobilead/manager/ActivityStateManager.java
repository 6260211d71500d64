/*
 * A process-wide foreground flag. Activity callbacks set it through resume, pause or
 * setForeground, and any thread can read it through isForeground.
 */
package com.vivo.mobilead.manager;

/** Whether the host app is in the foreground, as the activity callbacks tell it. */
public class ActivityStateManager {

    /**
     * Created lazily with double-checked locking; volatile so that no other thread sees a
     * half-built instance.
     */
    private static volatile ActivityStateManager instance;

    /**
     * Volatile so that a write on the main thread is seen by reads on worker threads. It is false
     * until resume or setForeground(true) runs.
     */
    private volatile boolean foreground;

    public static ActivityStateManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStateManager.class) {
                if (instance == null) {
                    instance = new ActivityStateManager();
                }
            }
        }
        return instance;
    }

    public void resume() {
        foreground = true;
    }

    public void pause() {
        foreground = false;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}
