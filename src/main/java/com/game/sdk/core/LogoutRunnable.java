/*
 * A task that keeps a single GameSdk reference for its native run(); it needs no other input.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class LogoutRunnable implements Runnable {
    public final GameSdk gameSdk;

    static {
        waeI.classes2Init0(372);
    }

    public LogoutRunnable(GameSdk gameSdk) {
        this.gameSdk = gameSdk;
    }

    @Override
    public native void run();
}
