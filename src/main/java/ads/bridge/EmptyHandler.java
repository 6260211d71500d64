package ads.bridge;

import app.listener2.BannerAdView;

/**
 * Empty handler for bridge events (no-op stub).
 */
public class EmptyHandler implements BannerAdView {

    /**
     * Ignores its bridge argument and adds no behaviour of its own.
     */
    public EmptyHandler(NativeAdBridge b) {
    }
}
