/*
 * Runnable that carries a BannerAdListener, so banner work can be queued and run later against
 * that listener's agent, request and host.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;

public class BannerRunnable implements Runnable {
    public final BannerAdListener banner;

    static {
        waeI.classes2Init0(486);
    }

    public BannerRunnable(BannerAdListener bannerAdListener) {
        this.banner = bannerAdListener;
    }

    @Override
    native public void run();
}
