/*
 * A one-method callback whose single call hands over a payload string.
 */
package app.bridge3;

/**
 * Receives a bridge message payload.
 */
public interface MessageListener {
    void oo0o0OO(String payload);
}
