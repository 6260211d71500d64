package com.selrorio.banner;

import android.support.util.waeI;

/**
 * 广告位刷新任务
 */
public class BannerRefreshTask implements Runnable {
    static {
        waeI.classes2Init0(615);
    }
    public final CardLayout host;

    public BannerRefreshTask(CardLayout host) {
        this.host = host;
    }

    @Override
    public native void run();
}
