/*
 * Null-safe readers of an ad item's style, material type and space style. They return -1 when the
 * item is null, so callers can compare against known codes without checking first.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

/** The served style and material type of an ad, as its views read them (-1 for no ad). */
public final class AdTypeChecker {

    private AdTypeChecker() {
    }

    /** The ad's style (4: a video ad). */
    public static int getAdStyle(AdItem adItem) {
        return adItem == null ? -1 : adItem.getAdStyle();
    }

    /** The ad's material type (4: a video material). */
    public static int getMaterialType(AdItem adItem) {
        return adItem == null ? -1 : adItem.getMaterialType();
    }

    /** The look its space asks for. */
    public static int getStyle(AdItem adItem) {
        // A missing space gives -1, just as a missing item does.
        return adItem == null || adItem.getSpace() == null ? -1 : adItem.getSpace().getStyle();
    }
}
