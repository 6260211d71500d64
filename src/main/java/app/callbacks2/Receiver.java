/*
 * Declares one method that receives a ReceiveListener and returns nothing.
 */
package app.callbacks2;

import app.listener2.ReceiveListener;

public interface Receiver {
    void onReceive(ReceiveListener listener);
}
