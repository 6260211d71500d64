/*
 * Immutable pair of int coordinates, fixed at construction and read back through the getters.
 */
package com.vivo.mobilead.unified.base.view.overlay.data;

/** Where an overlay panel was touched. */
public class OverlayActionData {

    private final int x;
    private final int y;

    public OverlayActionData(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
