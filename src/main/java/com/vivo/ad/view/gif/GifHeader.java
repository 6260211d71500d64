package com.vivo.ad.view.gif;

import java.util.ArrayList;
import java.util.List;

/** What a GIF's header and frame descriptors say; error is non-zero when parsing failed. */
public class GifHeader {
    public int error;
    public int frameCount;
    public GifFrame currentFrame;
    public final List<GifFrame> frames = new ArrayList<>();
    public int[] globalColorTable;
    public boolean hasGlobalColorTable;
    public int globalColorTableSize;
    public int width;
    public int height;
    public int bgIndex;
    public int bgColor;
    public int pixelAspectRatio;
    public int loopCount = -1;
}
