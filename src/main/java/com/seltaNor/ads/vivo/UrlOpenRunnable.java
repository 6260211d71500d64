/*
 * Runnable that carries a RewardVideoListener and a URL string, so the URL can be handled later on
 * whichever thread runs it.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;

public class UrlOpenRunnable implements Runnable {
    public final RewardVideoListener loader;
    public final String url;

    static {
        waeI.classes2Init0(526);
    }

    public UrlOpenRunnable(RewardVideoListener loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    native public void run();
}
