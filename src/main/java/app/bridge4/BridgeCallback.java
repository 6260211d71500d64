/*
 * A single dispatch call with no arguments and no result.
 */
package app.bridge4;

/** A component an ad registers to be told when its video plugin starts. */
public interface BridgeCallback {
    void dispatch();
}
