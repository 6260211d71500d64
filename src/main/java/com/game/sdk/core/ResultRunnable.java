/*
 * A task that holds a GameSdk and an AdConfig, both fixed at construction, for its native run() to
 * act on when executed.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class ResultRunnable implements Runnable {
    public final GameSdk gameSdk;
    public final AdConfig config;

    static {
        waeI.classes2Init0(443);
    }

    public ResultRunnable(GameSdk gameSdk, AdConfig resultCode) {
        this.gameSdk = gameSdk;
        this.config = resultCode;
    }

    @Override
    public native void run();
}
