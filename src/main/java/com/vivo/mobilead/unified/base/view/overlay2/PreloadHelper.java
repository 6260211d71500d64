/*
 * getPreloadFlag runs on the web view's bridge thread, so the flag is volatile; it reads 0 until
 * update is called.
 */
package com.vivo.mobilead.unified.base.view.overlay2;

import android.webkit.JavascriptInterface;

/** Tells the smart H5 page, through its script bridge, whether it was preloaded (0) or loaded to be shown (1). */
public class PreloadHelper {
    private volatile int preloadFlag;

    public void update(int flag) {
        this.preloadFlag = flag;
    }

    @JavascriptInterface
    public int getPreloadFlag() {
        return preloadFlag;
    }
}
