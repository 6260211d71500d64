/*
 * Plain holder, with public fields and no logic, for one GIF frame that a decoder fills and
 * GifHeader lists.
 */
package com.vivo.ad.view.gif;

/** One frame of a GIF as the decoder reads it: where it sits, how it is drawn, and where its pixel data starts. */
public class GifFrame {
    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * Set when the frame's rows are stored interlaced, as GIF allows, so they must be reordered
     * when drawn.
     */
    public boolean interlace;
    public boolean hasTransparency;
    /** What is done with the frame before the next one: 1 leave it, 2 restore the background, 3 restore the previous. */
    public int disposal;
    public int transparentIndex;
    /** How long the frame shows, in milliseconds. */
    public int delay;
    public int dataStart;
    /**
     * The frame's own palette, used in place of the global one; null until set.
     */
    public int[] localColorTable;
}
