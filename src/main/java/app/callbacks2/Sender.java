/*
 * Declares DeliveryListener sink, id and init setup, plus send, done, retry and cancel calls.
 */
package app.callbacks2;

import app.listener2.DeliveryListener;

public interface Sender {

    void setSink(DeliveryListener sink);

    void setId(String id);

    void init();

    void send();

    void onDone();

    void onRetry();

    void cancel();
}
