/*
 * A task that captures a GameSdk and an AdConfig when built, both final, for its native run() to
 * use.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class InitRunnable implements Runnable {
    public final GameSdk gameSdk;
    public final AdConfig config;

    static {
        waeI.classes2Init0(461);
    }

    public InitRunnable(GameSdk gameSdk, AdConfig config) {
        this.gameSdk = gameSdk;
        this.config = config;
    }

    @Override
    public native void run();
}
