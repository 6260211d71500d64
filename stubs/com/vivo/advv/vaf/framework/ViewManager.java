package com.vivo.advv.vaf.framework;

import android.content.res.Resources;

/*
 * Stand-in for the relocated VirtualView template library (com.vivo.advv, not in the source; the
 * library on Maven Central lives under com.tmall.wireless.vaf and lacks this copy's changes).
 * Only the members the ad SDK calls.
 */
public class ViewManager {
    /** The templates' design width, in which "rp" sizes are given. */
    public static final int DESIGN_WIDTH = 750;

    /** Template pixels (relative to the design width) to screen pixels. */
    public int rp2px(double rp) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        return (int) (rp * screenWidth / DESIGN_WIDTH + 0.5);
    }
}
