/*
 * Keeps the bridge it is built with in a final field and implements MessageListener's oo0o0OO
 * natively; loading the class calls waeI.classes2Init0.
 */
package ads.bridge;

import android.support.util.waeI;

import app.bridge3.MessageListener;

/**
 * String listener for bridge events.
 */
public class StringListener implements MessageListener {
    public final NativeAdBridge bridge;

    static {
        waeI.classes2Init0(340);
    }

    public StringListener(NativeAdBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public native void oo0o0OO(String payload);
}
