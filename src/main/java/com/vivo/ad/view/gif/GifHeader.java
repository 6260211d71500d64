/*
 * Plain holder for the results of reading one GIF, with its frames in a list that is created with
 * the header and never replaced.
 */
package com.vivo.ad.view.gif;

import java.util.ArrayList;
import java.util.List;

/** What the decoder read from a GIF: its size, colours and frames; a non-zero error marks a failed parse. */
public class GifHeader {
    public int[] globalColorTable;
    public int error;
    public int frameCount;
    public GifFrame currentFrame;
    public final List<GifFrame> frames = new ArrayList<>();
    public int width;
    public int height;
    public boolean hasGlobalColorTable;
    public int globalColorTableSize;
    public int bgIndex;
    public int pixelAspectRatio;
    public int bgColor;
    /**
     * Starts at -1, so a header with no loop count read differs from one whose read count is 0.
     */
    public int loopCount = -1;
}
