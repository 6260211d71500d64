package com.selrorio.banner;

import android.support.util.waeI;
import android.widget.TextView;

import com.ads.mediation.nativead.AppDownloadListener;

/**
 * 应用下载状态监听
 */
public class AppDownloadStatusListener implements AppDownloadListener {
    static {
        waeI.classes2Init0(655);
    }
    public final TextView statusText;
    public final AdBannerView host;

    public AppDownloadStatusListener(AdBannerView host, TextView statusText) {
        this.host = host;
        this.statusText = statusText;
    }

    @Override
    public native void downloadActive(int percent);
    @Override
    public native void downloadFinished();
    @Override
    public native void downloadFailed(int code, String msg);
    @Override
    public native void appInstalled();
}
