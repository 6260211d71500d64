package com.selrorio.banner;

import android.support.util.waeI;

import com.ads.mediation.AdRequest;

/**
 * 广告排序校验器
 */
public class AdPriorityChecker implements ParamResolver {
    static {
        waeI.classes2Init0(238);
    }
    public final CardLayout host;

    public AdPriorityChecker(CardLayout host) {
        this.host = host;
    }

    @Override
    public native int resolveSize(AdRequest req);
}
