/*
 * A task that captures a GameSdk and an int result code at construction, both final, for use by
 * its native run().
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class CodeRunnable implements Runnable {
    public final GameSdk gameSdk;
    public final int code;

    static {
        waeI.classes2Init0(515);
    }

    public CodeRunnable(GameSdk gameSdk, int resultCode) {
        this.gameSdk = gameSdk;
        this.code = resultCode;
    }

    @Override
    public native void run();
}
