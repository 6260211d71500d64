/*
 * Implementers must handle the four abstract callbacks; the web page callbacks default to doing
 * nothing, so only listeners that need them override them.
 */
package com.vivo.mobilead.unified.base.view.overlay2;

import com.vivo.mobilead.model.AdConstants;

/** Hears the reward screen's ending layer: its cover text, its end card and clicks on it, and the web page it may hold. */
public interface RewardLayerListener {

    void onCoverTextChanged(String text);

    void onEndCardRequested();

    void onEndCardClick(int adId, boolean isNewAd, AdConstants.AdClickType clickType);

    void onOverlayDismiss();

    /** The layer's web page ticked its timer. */
    default void onTick() {
    }

    /** The layer's web page was clicked to download; result is the click handler's. */
    default void onDownloadClick(int result, boolean interactive, AdConstants.AdClickType clickType) {
    }

    default void onPageLoaded(String url) {
    }

    default void onLoadError() {
    }
}
