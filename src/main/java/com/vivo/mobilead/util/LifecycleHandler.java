/*
 * A single callback with no arguments or result, run for its side effects.
 */
package com.vivo.mobilead.util;

/** Work to do when a tracked activity goes away. */
public interface LifecycleHandler {
    void handle();
}
