package ads.bridge;

import android.support.util.waeI;

import app.bridge3.PairCallback;

/**
 * Pair callback listener - routes callback results to the native side.
 */
public class PairCallbackListener implements PairCallback {
    public final NativeAdBridge bridge;

    static {
        // Runs when the class loads, before onCallBack can be invoked.
        waeI.classes2Init0(558);
    }

    public PairCallbackListener(NativeAdBridge bridge) {
        // Final and set once, here in the constructor.
        this.bridge = bridge;
    }

    @Override
    public native void onCallBack(String value, String value2);
}
