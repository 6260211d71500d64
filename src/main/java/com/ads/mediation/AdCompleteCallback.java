/*
 * A single-method callback interface taking no arguments and returning nothing.
 */
package com.ads.mediation;

/**
 * Called once an ad step has completed.
 */
public interface AdCompleteCallback {
    void oo0o0OO();
}
