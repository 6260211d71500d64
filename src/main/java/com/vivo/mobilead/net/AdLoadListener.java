/*
 * A two-way callback: onLoaded on success, or onError with the AdError.
 */
package com.vivo.mobilead.net;

import com.vivo.ad.model.AdError;

/** Told when an ad's material is ready, or why it could not be had. */
public interface AdLoadListener {
    void onLoaded();

    void onError(AdError error);
}
