/*
 * Callbacks BannerAdImpl makes: onAdReady carries the first loaded view, onAdShow fires on its
 * attach, and onAdClose follows the close button.
 */
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.listener.AdEventListener;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Banner ad events for the host. */
public interface UnifiedVivoBannerAdListener extends AdEventListener {
    void onAdFailed(VivoAdError error);

    void onAdReady(View view);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
