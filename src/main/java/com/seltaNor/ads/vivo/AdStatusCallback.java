/*
 * Second ErrorCodeListener bound to a VivoInterstitialAgent; onError receives an integer code
 * together with the agent this instance was built for.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import app.listener2.ErrorCodeListener;

public class AdStatusCallback implements ErrorCodeListener {
    public final VivoInterstitialAgent adManager;

    static {
        waeI.classes2Init0(508);
    }

    public AdStatusCallback(VivoInterstitialAgent adManager) {
        this.adManager = adManager;
    }

    @Override
    native public void onError(int code);
}
