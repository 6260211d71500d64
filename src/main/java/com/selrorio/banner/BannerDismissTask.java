package com.selrorio.banner;

import android.support.util.waeI;

/**
 * 广告关闭任务
 */
public class BannerDismissTask implements Runnable {
    static {
        waeI.classes2Init0(900);
    }
    public final MainPageView host;

    public BannerDismissTask(MainPageView host) {
        this.host = host;
    }

    @Override
    public native void run();
}
