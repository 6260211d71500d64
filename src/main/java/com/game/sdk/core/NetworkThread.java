/*
 * A Thread subclass that holds a PaymentManager and a URL; calling start() runs its native run()
 * on a new thread with both.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class NetworkThread extends Thread {
    public final PaymentManager manager;
    public final String url;

    static {
        waeI.classes2Init0(354);
    }

    public NetworkThread(PaymentManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public native void run();
}
