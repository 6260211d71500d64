package com.game.sdk.core;

/** The order panel's session; its callbacks are called from native code. */
public class SessionManager {

    /** Told the server's answer to an order. */
    public interface ResponseCallback {
    }

    /** Told whether a payment step succeeded. */
    public interface BoolCallback {
    }
}
