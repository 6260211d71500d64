package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import app.ads2.AdSdkManager;

/**
 * Init callback tied to one loader. Its single method takes no arguments and acts only on that
 * loader.
 */
public class AdCloseCallback implements AdSdkManager.InitCallback2 {
    public final AdLoader loader;

    static {
        waeI.classes2Init0(629);
    }

    public AdCloseCallback(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    native public void oo0o0OO();
}
