/*
 * Collects top-level elements in insertion order; adding locks the container, but the public list
 * can be read without that lock.
 */
package app.widget;

import core.LayerView;

import java.util.ArrayList;

/** The template's top-level elements, in document order. */
public class ElementContainer {
    public final ArrayList<LayerView> elements = new ArrayList<LayerView>();

    public synchronized void addElement(LayerView element) {
        elements.add(element);
    }
}
