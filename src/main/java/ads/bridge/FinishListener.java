/*
 * Implements AnalyticsSdk with a native onFinish, and the constructor ignores the bridge; loading
 * the class first calls waeI.classes2Init0.
 */
package ads.bridge;

import android.support.util.waeI;

import app.listener2.AnalyticsSdk;

/**
 * Completion listener for bridge events.
 */
public class FinishListener implements AnalyticsSdk {

    static {
        waeI.classes2Init0(288);
    }

    public FinishListener(NativeAdBridge bridge) {
    }

    @Override
    public native void onFinish();
}
