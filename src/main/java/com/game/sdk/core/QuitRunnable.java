/*
 * A task that keeps one GameSdk reference, set in the constructor, for its native run().
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class QuitRunnable implements Runnable {
    public final GameSdk gameSdk;

    static {
        waeI.classes2Init0(76);
    }

    public QuitRunnable(GameSdk gameSdk) {
        this.gameSdk = gameSdk;
    }

    @Override
    public native void run();
}
