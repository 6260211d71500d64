/*
 * Implements FinishListener with a native onFinish, and the constructor ignores its bridge
 * argument; loading the class first calls waeI.classes2Init0.
 */
package ads.bridge;

import android.support.util.waeI;

import app.listener2.FinishListener;

/**
 * Void completion listener.
 */
public class CompletionListener implements FinishListener {

    static {
        waeI.classes2Init0(857);
    }

    public CompletionListener(NativeAdBridge b) {
    }

    @Override
    public native void onFinish();
}
