/*
 * Subclasses put their work in ooO0O0O; run calls it, so any thread or executor can run an
 * instance.
 */
package executor;

/** A task for a background thread: running it runs its step. */
public abstract class BackgroundExecutor implements Runnable {

    public abstract void ooO0O0O();

    @Override
    public void run() {
        ooO0O0O();
    }
}
