/*
 * Declares only a nested no-argument callback interface; the class itself has no state.
 */
package app.plugin;

/** A pay step that runs later; its Callback is told when the time has come (scheduled from native code). */
public class DelayedTask {

    /** Told when the delayed step runs. */
    public interface Callback {
        void oo0o0OO();
    }
}
