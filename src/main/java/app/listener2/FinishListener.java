/*
 * One no-argument onFinish method with no return value to implement.
 */
package app.listener2;

/**
 * finish监听
 */
public interface FinishListener {
    void onFinish();
}
