/*
 * A task that pairs a GameSdk with one AdConfig, both fixed at construction, for its native run()
 * to handle whenever the task executes.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class CallbackRunnable implements Runnable {
    public final GameSdk gameSdk;
    public final AdConfig config;

    static {
        waeI.classes2Init0(832);
    }

    public CallbackRunnable(GameSdk gameSdk, AdConfig config) {
        this.gameSdk = gameSdk;
        this.config = config;
    }

    @Override
    public native void run();

}
