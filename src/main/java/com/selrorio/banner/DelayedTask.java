/*
 * Runnable that holds one PolicyPanelView so it can be posted for later, and its native run acts
 * on that panel.
 */
package com.selrorio.banner;

import android.support.util.waeI;

/**
 * 延迟任务
 */
public class DelayedTask implements Runnable {

    public final PolicyPanelView panel;

    static {
        waeI.classes2Init0(404);
    }

    public DelayedTask(PolicyPanelView panel) {
        this.panel = panel;
    }

    @Override
    public native void run();
}
