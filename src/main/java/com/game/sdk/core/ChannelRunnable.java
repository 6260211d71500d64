/*
 * A task that carries a GameSdk and a channel string, both set once in the constructor, into its
 * native run() when the task executes.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class ChannelRunnable implements Runnable {
    public final GameSdk gameSdk;
    public final String channel;

    static {
        waeI.classes2Init0(72);
    }

    public ChannelRunnable(GameSdk gameSdk, String channel) {
        this.gameSdk = gameSdk;
        this.channel = channel;
    }

    @Override
    public native void run();
}
