/*
 * A one-method callback that receives a single string value.
 */
package app.bridge3;

/**
 * Receives a string from a bridge.
 */
public interface StringReceiver {
    void onReceive(String value);
}
