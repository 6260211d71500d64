/*
 * A one-method callback carrying a numeric failure code and a message string.
 */
package com.game.sdk.core;

/** Told of a failed step with its code and message. */
public interface ErrorListener {
    void onMessage(int failCode, String result);
}
