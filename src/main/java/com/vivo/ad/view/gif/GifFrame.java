package com.vivo.ad.view.gif;

/** One frame of a GIF as its descriptor gives it: place, size, timing, disposal and colours. */
public class GifFrame {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean interlace;
    public boolean hasTransparency;
    public int disposal;
    public int transparentIndex;
    public int delay;
    public int dataStart;
    public int[] localColorTable;
}
