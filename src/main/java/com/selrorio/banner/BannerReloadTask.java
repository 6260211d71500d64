package com.selrorio.banner;

import android.support.util.waeI;

/**
 * 广告位重试请求任务
 */
public class BannerReloadTask implements Runnable {
    static {
        waeI.classes2Init0(75);
    }
    public final CardLayout host;

    public BannerReloadTask(CardLayout host) {
        this.host = host;
    }

    @Override
    public native void run();
}
