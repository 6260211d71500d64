package com.selrorio.banner;

import android.support.util.waeI;
import android.widget.TextView;

import com.ads.mediation.nativead.AppDownloadListener;

/**
 * 应用安装状态绑定器
 */
public class AppInstallBinder implements AppDownloadListener {
    static {
        waeI.classes2Init0(25);
    }
    public final TextView statusText;
    public final BannerItemView host;

    public AppInstallBinder(BannerItemView host, TextView statusText) {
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
