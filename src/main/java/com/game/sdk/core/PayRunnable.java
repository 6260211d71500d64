/*
 * A task that captures a GameSdk and an AdConfig at construction, both final, for its native run()
 * to handle when executed.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class PayRunnable implements Runnable {
    public final GameSdk gameSdk;
    public final AdConfig config;

    static {
        waeI.classes2Init0(607);
    }

    public PayRunnable(GameSdk gameSdk, AdConfig config) {
        this.gameSdk = gameSdk;
        this.config = config;
    }

    @Override
    public native void run();

}
