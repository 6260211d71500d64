/*
 * Posts a ToastResultTask to the main thread, carrying this callback and the launch's result code;
 * the result string is not passed on.
 */
package com.vivo.mobilead.util;

import com.vivo.hybrid.sdk.Hybrid;

/** The quick-app platform's answer to a launch: shown to the user as a toast on the main thread. */
class HybridResultCallback implements Hybrid.Callback {
    final HybridLaunchTask outerTask;

    HybridResultCallback(HybridLaunchTask outerTask) {
        this.outerTask = outerTask;
    }

    @Override
    public void callback(int code, String result) {
        AsyncExecutor.postToMainThread(new ToastResultTask(this, code));
    }
}
