/*
 * A task that holds a GameSdk and an AdConfig, both set once in the constructor, for its native
 * run() when the task executes.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class ExitRunnable implements Runnable {
    public final GameSdk gameSdk;
    public final AdConfig config;

    static {
        waeI.classes2Init0(321);
    }

    public ExitRunnable(GameSdk gameSdk, AdConfig resultCode) {
        this.gameSdk = gameSdk;
        this.config = resultCode;
    }

    @Override
    public native void run();
}
