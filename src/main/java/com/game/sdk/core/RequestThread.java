/*
 * A Thread that carries a URL and a raw HashMap of parameters into its native run(). The map is
 * stored as passed, not copied, so later changes by the caller are visible.
 */
package com.game.sdk.core;

import android.support.util.waeI;

import java.util.HashMap;

public class RequestThread extends Thread {
    public final String url;
    public final HashMap params;

    static {
        waeI.classes2Init0(254);
    }

    public RequestThread(PaymentManager manager, String url, HashMap params) {
        this.url = url;
        this.params = params;
    }

    @Override
    public native void run();
}
