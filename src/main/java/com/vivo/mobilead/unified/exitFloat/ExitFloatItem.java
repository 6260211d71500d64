/*
 * Wraps a single AdItem fixed at construction; getAdItem returns that same instance.
 */
package com.vivo.mobilead.unified.exitFloat;

import com.vivo.ad.model.AdItem;

/** One ad of the exit float, as the reports read it. */
public class ExitFloatItem {
    private final AdItem adItem;

    public ExitFloatItem(AdItem adItem) {
        this.adItem = adItem;
    }

    public AdItem getAdItem() {
        return adItem;
    }
}
