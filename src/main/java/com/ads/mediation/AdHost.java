package com.ads.mediation;

/**
 * The app's side of an ad: the callback an ad agent reports to.
 */
public interface AdHost {
}
