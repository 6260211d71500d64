/*
 * A two-method callback: one method receives the loaded AdConfig, the other takes no arguments.
 */
package com.game.sdk.core;


/** Told when the pay data has loaded, or that it did not. */
public interface LoadCallback {
    void OOOooOO(AdConfig config);

    void oo0o0OO();
}
