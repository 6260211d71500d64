/*
 * Lets callers read an ad's AdConfig without knowing the ad's concrete class.
 */
package core;

import com.ads.mediation.AdConfig;

/** An ad that tells the mediation settings it was loaded with. */
public interface AdInfoProvider {
    AdConfig getAdConfig();
}
