/*
 * One method per dialog button; implementers supply each button's action.
 */
package dialog;

/** The two buttons of a pay dialog: confirm and cancel. */
public interface DialogConfig {
    void OOOooOO();

    void oo0o0OO();
}
