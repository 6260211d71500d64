/*
 * Dimension implements this so a changed variable makes it evaluate its expression again.
 */
package listener;

/** Told when a template variable it registered for takes a new value. */
public interface VariableListener {
    void onChanged(String variableName, String value);
}
