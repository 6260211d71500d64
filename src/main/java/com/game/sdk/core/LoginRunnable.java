/*
 * A task that holds only a GameSdk reference, fixed in the constructor, for its native run().
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class LoginRunnable implements Runnable {
    public final GameSdk gameSdk;

    static {
        waeI.classes2Init0(833);
    }

    public LoginRunnable(GameSdk gameSdk) {
        this.gameSdk = gameSdk;
    }

    @Override
    public native void run();

}
