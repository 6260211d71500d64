/*
 * AdCompleteCallback bound to a NativeAdManager; oo0o0OO is its single hook, and that manager is
 * the only state it holds.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import com.ads.mediation.AdCompleteCallback;

public class NativeAdCallback implements AdCompleteCallback {
    public final NativeAdManager nativeHolder;

    static {
        waeI.classes2Init0(299);
    }

    public NativeAdCallback(NativeAdManager nativeHolder) {
        this.nativeHolder = nativeHolder;
    }

    @Override
    native public void oo0o0OO();
}
