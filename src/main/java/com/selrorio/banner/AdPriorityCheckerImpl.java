package com.selrorio.banner;

import android.support.util.waeI;

import com.ads.mediation.AdRequest;

/**
 * 广告排序校验
 */
public class AdPriorityCheckerImpl implements ParamResolver {
    static {
        waeI.classes2Init0(295);
    }
    public final CardLayout host;

    public AdPriorityCheckerImpl(CardLayout host) {
        this.host = host;
    }

    @Override
    public native int resolveSize(AdRequest req);
}
