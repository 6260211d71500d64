/*
 * Records one touch sequence on an ad view. Call setStartCoordinate first, update the end as the
 * finger moves, then mark the touch with setTouch. isClick combines all three.
 */
package com.vivo.mobilead.model;

/** The last touch on an ad view: where it began and ended, and when it ended. */
public class TouchInfo {
    /** How far (in pixels, on each axis) a touch may move and still count as a click. */
    private static final float CLICK_SLOP = 10f;

    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private boolean touched;
    private long touchTime;

    /**
     * Setting the end to the start as well means a touch that never moves counts as a click at
     * distance zero.
     */
    public void setStartCoordinate(float x, float y) {
        startX = x;
        startY = y;
        endX = x;
        endY = y;
    }

    public void setEndCoordinate(float x, float y) {
        endX = x;
        endY = y;
    }

    public void setTouch(boolean touched, long touchTime) {
        this.touched = touched;
        this.touchTime = touchTime;
    }

    public long getTouchTime() {
        return touchTime;
    }

    public boolean isTouch() {
        return touched;
    }

    /** Whether the last touch ended about where it began. */
    public boolean isClick() {
        // Example: start (100,100) and end (108,95) move 8 and 5, both within 10, so this is a
        // click; end (111,100) moves 11 and is not. Until setTouch(true, ...) is called it is
        // never a click.
        return touched && Math.abs(endX - startX) <= CLICK_SLOP && Math.abs(endY - startY) <= CLICK_SLOP;
    }
}
