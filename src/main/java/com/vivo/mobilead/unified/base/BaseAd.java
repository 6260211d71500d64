package com.vivo.mobilead.unified.base;

import android.content.Context;

import com.vivo.mobilead.listener.AdEventListener;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.UnifiedAd;

/** The common part of every ad: its params, its host listener, load and release. */
public abstract class BaseAd implements UnifiedAd, IBidding {
    protected final Context context;
    protected final AdParams adParams;
    protected AdEventListener adListener;
    protected boolean destroyed;

    protected BaseAd(Context context, AdParams adParams, AdEventListener adListener) {
        this.context = context;
        this.adParams = adParams;
        this.adListener = adListener;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }


    @Override
    public void destroy() {
        destroyed = true;
    }
}
