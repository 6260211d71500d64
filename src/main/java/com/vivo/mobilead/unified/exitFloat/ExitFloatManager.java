/*
 * Eagerly created singleton holding one volatile switch, on by default, so a change from any
 * thread is seen by the next isEnabled call.
 */
package com.vivo.mobilead.unified.exitFloat;

/** Whether the exit float (the ads shown as the host app is left) may show; the server can switch it off. */
public class ExitFloatManager {
    private static final ExitFloatManager INSTANCE = new ExitFloatManager();

    private volatile boolean enabled = true;

    public static ExitFloatManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
