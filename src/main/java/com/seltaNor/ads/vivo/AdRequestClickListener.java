/*
 * Click handler for reward ad views that fixes the VivoRewardAgent, the request and a closeable
 * flag at construction, so every click is handled against the same request and flag.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.View;

import com.ads.mediation.AdRequest;

public class AdRequestClickListener implements View.OnClickListener {
    public final AdRequest msgParams;

    public final VivoRewardAgent requestHost; // 广告服务
    /**
     * Copied unchanged from the constructor's closable argument and final afterwards.
     */
    public final boolean closeable;

    static {
        waeI.classes2Init0(258);
    }

    public AdRequestClickListener(VivoRewardAgent requestHost, AdRequest msgParams, boolean closable) {
        this.requestHost = requestHost;
        this.msgParams = msgParams;
        this.closeable = closable;
    }

    @Override
    native public void onClick(View v);
}
