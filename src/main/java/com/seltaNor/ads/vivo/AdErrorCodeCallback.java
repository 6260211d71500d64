/*
 * ErrorCodeListener bound to one VivoInterstitialAgent; onError receives an integer code together
 * with the agent this instance was built for.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import app.listener2.ErrorCodeListener;

public class AdErrorCodeCallback implements ErrorCodeListener {
    public final VivoInterstitialAgent adManager;

    static {
        waeI.classes2Init0(779);
    }

    public AdErrorCodeCallback(VivoInterstitialAgent adManager) {
        this.adManager = adManager;
    }

    @Override
    native public void onError(int code);
}
