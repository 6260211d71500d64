/*
 * Callback an ad view reports to: ad and button clicks carry the view, the ad and the request
 * info, and close carries nothing.
 */
package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdRequestInfo;

/** The host of an ad view: the ad's clicks, its button's clicks and its close. */
public interface AdInteractionCallback {
    void onAdClick(View view, AdItem adItem, AdRequestInfo requestInfo);

    void onButtonClick(View view, AdItem adItem, AdRequestInfo requestInfo);

    void onClose();
}
