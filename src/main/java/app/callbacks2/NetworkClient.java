/*
 * Extends the lifecycle callbacks with one method registering a Subscriber.
 */
package app.callbacks2;

import app.listener2.Subscriber;

public interface NetworkClient extends LifecycleCallbacks {

    void subscribe(Subscriber subscriber);
}
