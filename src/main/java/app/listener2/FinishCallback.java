/*
 * Single no-argument onFinish callback, the same shape as FinishListener.
 */
package app.listener2;

public interface FinishCallback {
    void onFinish();
}
