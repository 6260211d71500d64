/*
 * A task that keeps only a GameSdk reference for its native run(); it takes no other input.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class ExitRunnable2 implements Runnable {
    public final GameSdk gameSdk;

    static {
        waeI.classes2Init0(484);
    }

    public ExitRunnable2(GameSdk gameSdk) {
        this.gameSdk = gameSdk;
    }

    @Override
    public native void run();
}
