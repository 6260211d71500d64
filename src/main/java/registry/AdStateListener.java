/*
 * Two-step callback: prepare takes the ad's data first, attach takes the interstitial ad
 * afterwards.
 */
package registry;

import ad.model2.AdCallback;
import app.contract.InterstitialAd;

/** Follows one ad's page: prepared with its data before the page starts, attached to the ad once it does. */
public interface AdStateListener {
    void prepare(AdCallback data);

    void attach(InterstitialAd ad);
}
