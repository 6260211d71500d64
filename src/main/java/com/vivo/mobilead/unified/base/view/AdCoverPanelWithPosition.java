/*
 * Keeps a show count fixed at construction and a show time set later, and otherwise behaves
 * exactly like the leave panel it extends.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;

/** The leave panel for a slot that counts its shows: it holds the slot's show count and when the ad came on screen. */
public class AdCoverPanelWithPosition extends AdCoverPanel {
    private final int showCount;
    private long showTime;

    public AdCoverPanelWithPosition(Context context, int showCount) {
        super(context);
        this.showCount = showCount;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }
}
