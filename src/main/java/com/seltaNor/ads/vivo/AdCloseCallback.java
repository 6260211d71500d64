/*
 * AdSdkManager.InitCallback2 that carries a VivoAdManager, so its single method oo0o0OO has that
 * manager at hand when invoked.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import com.ads.mediation.AdSdkManager;

public class AdCloseCallback implements AdSdkManager.InitCallback2 {
    public final VivoAdManager loader;

    static {
        waeI.classes2Init0(629);
    }

    public AdCloseCallback(VivoAdManager loader) {
        this.loader = loader;
    }

    @Override
    native public void oo0o0OO();
}
