/*
 * Tracks three flags for the game-mode features: whether init ran, whether they are active and
 * whether they are paused. activate only takes effect after init, and the flags are plain fields
 * with no synchronization.
 */
package com.vivo.unionsdk;

import android.content.Context;

/** The game-mode features the service runs beside the game while it is in front. */
public class GameFeatureManager {
    private final Context context;
    private final int appType;
    private boolean initialized;
    private boolean active;
    private boolean paused;

    public GameFeatureManager(Context context, int appType) {
        this.context = context;
        this.appType = appType;
    }

    public void init() {
        initialized = true;
    }

    public boolean isActive() {
        return active;
    }

    public void activate() {
        // Copies initialized, so calling activate before init leaves active false.
        active = initialized;
    }

    public void deactivate() {
        active = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
