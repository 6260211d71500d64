/*
 * A callback pair: one call carries the returned ads, the other an error code and message.
 */
package com.vivo.mobilead.net;

import com.vivo.ad.model.AdItem;

import java.util.List;

/** Receives the ads an ad request returned, or why it failed. */
public interface AdListener {
    void onAdLoaded(List<AdItem> ads);

    void onLoadFailed(int errorCode, String message);
}
