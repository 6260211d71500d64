/*
 * TouchListener that wraps an InterstitialAdListener, so each MotionEvent reported to onTouch can
 * be related to that listener's agent and request.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.MotionEvent;

import ad.listener.TouchListener;

public class InterstitialTouchCallback implements TouchListener {
    public final InterstitialAdListener interstitial;

    static {
        waeI.classes2Init0(914);
    }

    public InterstitialTouchCallback(InterstitialAdListener adCallback) {
        this.interstitial = adCallback;
    }

    @Override
    native public void onTouch(MotionEvent motionEvent);
}
