/*
 * Click handler for interstitial ad views that fixes the agent, the request and a closeable flag
 * at construction, so every click on the view is handled against the same request and flag.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.View;

import com.ads.mediation.AdRequest;

public class AdRequestClickHandler implements View.OnClickListener {
    public final VivoInterstitialAgent adManager;

    public final AdRequest msgParams;
    /**
     * Copied unchanged from the constructor's closable argument; it cannot change afterwards.
     */
    public final boolean closeable;

    static {
        waeI.classes2Init0(871);
    }

    public AdRequestClickHandler(VivoInterstitialAgent adManager, AdRequest msgParams, boolean closable) {
        this.adManager = adManager;
        this.msgParams = msgParams;
        this.closeable = closable;
    }

    @Override
    native public void onClick(View v);
}
