/*
 * Image node that can switch between two frames. The constructor resolves two attribute ids, and
 * setAttribute stores the matching strings for callers to read through the getters. Frames come
 * either from a pair of bitmaps given to setFrames or from a pair of drawable resource ids, with
 * bitmaps preferred. showFirstFrame and showSecondFrame set the view's auto dimensions to the
 * chosen frame's intrinsic size before setting the image, so the view measures to that frame.
 */
package com.vivo.mobilead.unified.base.m.roundview;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;

public class ToggleImage extends NativeImage {

    private String firstSrc;
    private String secondSrc;
    /**
     * When set, it holds exactly two bitmaps: index 0 for the first frame and index 1 for the
     * second.
     */
    private Bitmap[] frames;
    private int[] frameResIds;

    private int firstSrcId;
    private int secondSrcId;

    public ToggleImage(VafContext context, ViewCache viewCache) {
        super(context, viewCache);

        StringLoader loader = context.getStringLoader();
        this.firstSrcId = loader.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 207), false);
        this.secondSrcId = loader.getStringId(XorStringDecoder.decodeXor(new byte[]{}, 110), false);
    }

    public static class ToggleImageBuilder implements IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new ToggleImage(context, cache);
        }
    }

    public String getFirstSrc() {
        return firstSrc;
    }

    public String getSecondSrc() {
        return secondSrc;
    }

    @Override
    public boolean setAttribute(int key, String value) {
        // Base image attributes are handled first; the two source ids are checked only for keys it
        // rejected.
        boolean ret = super.setAttribute(key, value);

        if (!ret) {
            if (firstSrcId == key) {
                firstSrc = value;
                ret = true;
            } else if (secondSrcId == key) {
                secondSrc = value;
                ret = true;
            }

        }
        return ret;
    }

    public void setFrames(Bitmap[] bitmaps) {
        // Null or any length other than 2 is ignored, leaving the earlier frames in place.
        if (bitmaps == null || bitmaps.length != 2) {
            return;
        }

        this.frames = bitmaps;
    }

    public void showFirstFrame() {
    	if(frames!=null && frames.length == 2){
            // Auto dimensions are taken from the bitmap before setBitmap, so the view is sized to
            // this frame.
            setAutoDimX(frames[0].getWidth());
            setAutoDimY(frames[0].getHeight());

            setBitmap(frames[0]);
        } else if (frameResIds != null && frameResIds.length == 2) {
            Context context = mContext.forViewConstruction();
            if (context == null) return;
            Resources resources = context.getResources();
            if (resources == null) return;

            Drawable drawable = resources.getDrawable(frameResIds[0]);
            if (drawable == null) return;
            setAutoDimX(drawable.getIntrinsicWidth());
            setAutoDimY(drawable.getIntrinsicHeight());
            setImageDrawable(drawable, false);
        }

    }

    public void showSecondFrame() {
    	// Mirrors showFirstFrame with index 1, using the same bitmap-first order and silent
    	// returns.
    	if(frames!=null && frames.length == 2){
            setAutoDimX(frames[1].getWidth());
            setAutoDimY(frames[1].getHeight());

            setBitmap(frames[1]);
        } else if (frameResIds != null && frameResIds.length == 2) {
            Context context = mContext.forViewConstruction();
            if (context == null) return;
            Resources resources = context.getResources();
            if (resources == null) return;

            Drawable drawable = resources.getDrawable(frameResIds[1]);
            if (drawable == null) return;
            setAutoDimX(drawable.getIntrinsicWidth());
            setAutoDimY(drawable.getIntrinsicHeight());
            setImageDrawable(drawable, false);
        }
        
    }

}
