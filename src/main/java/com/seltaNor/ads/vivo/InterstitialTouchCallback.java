package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.MotionEvent;

import ads.TouchEventCallback;

/**
 * Forwards raw touch events to one interstitial listener. The MotionEvent may be recycled after
 * the call, so it must not be kept.
 */
public class InterstitialTouchCallback implements TouchEventCallback {
    public final InterstitialAdListener interstitial;

    static {
        waeI.classes2Init0(914);
    }

    public InterstitialTouchCallback(InterstitialAdListener adCallback) {
        this.interstitial = adCallback;
    }

    @Override
    native public void oo0o0OO(MotionEvent motionEvent);
}
