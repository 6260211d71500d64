/*
 * A task that keeps a GameSdk for its native run(); it takes no other data at construction.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class InitFinishRunnable implements Runnable {
    public final GameSdk gameSdk;

    static {
        waeI.classes2Init0(842);
    }

    public InitFinishRunnable(GameSdk gameSdk) {
        this.gameSdk = gameSdk;
    }

    @Override
    public native void run();

}
