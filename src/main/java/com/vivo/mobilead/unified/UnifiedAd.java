/*
 * Lifecycle every ad shares: the host calls loadAd, then destroy when done.
 */
package com.vivo.mobilead.unified;

/** An ad the host loads and then releases. */
public interface UnifiedAd {
    void loadAd();

    void destroy();
}
