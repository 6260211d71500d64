/*
 * Click handler that binds a clicked view to one ad request and the VivoNativeMAgent serving it,
 * so onClick knows which request was clicked.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.View;

import com.ads.mediation.AdRequest;

public class AdClickListener implements View.OnClickListener {
    public final AdRequest msgParams;

    public final VivoNativeMAgent adHost;

    static {
        waeI.classes2Init0(801);
    }

    /**
     * Both references are final, so one listener serves exactly one request.
     */
    public AdClickListener(VivoNativeMAgent adHost, AdRequest msgParams) {
        this.adHost = adHost;
        this.msgParams = msgParams;
    }

    @Override
    native public void onClick(View v);
}
