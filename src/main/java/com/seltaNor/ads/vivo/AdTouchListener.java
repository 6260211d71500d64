/*
 * Touch listener for interstitial views that pairs the VivoInterstitialAgent with the
 * constructor's topClicks argument, an object of type e.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.endingcard.e;

public class AdTouchListener implements View.OnTouchListener {
    public final VivoInterstitialAgent adManager;

    public final e touchCallback;

    static {
        waeI.classes2Init0(585);
    }

    public AdTouchListener(VivoInterstitialAgent adManager, e topClicks) {
        this.adManager = adManager;
        this.touchCallback = topClicks;
    }

    /**
     * Per the Android contract, returning true consumes the event so the view's own click handling
     * never sees it; returning false lets it continue.
     */
    @Override
    native public boolean onTouch(View view, MotionEvent motionEvent);
}
