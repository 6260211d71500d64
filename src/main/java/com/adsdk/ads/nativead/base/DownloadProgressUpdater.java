/*
 * Receives app-download lifecycle events (progress, failure, finish and install) for one banner
 * view. It also holds a TextView label, and both references are fixed at construction. Every
 * handler is native, so the way the label is updated is not visible in Java.
 */
package com.adsdk.ads.nativead.base;

import android.support.util.waeI;
import android.widget.TextView;

import com.ads.mediation.nativead.AppDownloadListener;

public class DownloadProgressUpdater implements AppDownloadListener {
    public final TextView label;
    public final BaseBannerView host;

    public DownloadProgressUpdater(BaseBannerView bbv, TextView tv) {
        this.host = bbv;
        this.label = tv;
    }

    @Override
    public native void downloadActive(int progress);

    @Override
    public native void downloadFailed(int status, String message);

    @Override
    public native void downloadFinished();

    @Override
    public native void appInstalled();

    static {
        // Runs once when the class is first initialized, before any callback can fire.
        waeI.classes2Init0(413);
    }
}
