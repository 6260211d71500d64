package app.listener;

/** Told when a remote config fetch has ended. */
public interface ConfigListener {
    void onConfigResult(boolean success);
}
