/*
 * Lets a named element be notified as labels change, are added or are removed.
 */
package app.ui.callback;

/** A named template element that reacts to labels sent to it. */
public interface Nameable {
    String getName();

    void onLabelChanged(String label);

    void onLabelAdded(String label);

    void onLabelRemoved(String label);
}
