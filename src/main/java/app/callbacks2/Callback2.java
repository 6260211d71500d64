/*
 * Declares a single no-argument completion callback that returns nothing.
 */
package app.callbacks2;

public interface Callback2 {
    void onDone();
}
