package ads.bridge;

import app.listener2.BridgeListener;

/**
 * No-op listener for bridge events.
 */
public class NoopListener implements BridgeListener {

    /**
     * Ignores the bridge argument and keeps no state.
     */
    public NoopListener(NativeAdBridge b) {
    }
}
