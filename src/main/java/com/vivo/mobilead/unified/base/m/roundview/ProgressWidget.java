/*
 * Wraps a RoundProgressBar as the native view of a virtual-view node, so attributes parsed by the
 * framework drive the bar. The progress colour starts from a decoded default and can be replaced
 * by an integer attribute. It is pushed to the bar both when that attribute arrives and again
 * after parsing finishes, so the last value set wins. setProgress passes progress straight through
 * to the bar.
 */
package com.vivo.mobilead.unified.base.m.roundview;

import app.codec.XorStringDecoder;

import android.graphics.Color;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class ProgressWidget extends NativeViewBase {

    private RoundProgressBar nativeBar;
    private int color = Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 108));

    public ProgressWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);

        nativeBar = new RoundProgressBar(context.forViewConstruction());
        __mNative = nativeBar;
    }

    public static class ProgressBuilder implements IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new ProgressWidget(context, cache);
        }
    }

    @Override
    public void onParseValueFinished(float scaleFactor) {
        super.onParseValueFinished(scaleFactor);
        // Reapplies the stored colour once parsing ends, so the default reaches the bar even when
        // no colour attribute was given.
        nativeBar.setProgressColor(color);
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean ret =  super.setAttribute(key, value);
        // Only keys the base class rejected are handled here; returning true marks the attribute
        // as consumed.
        if(false == ret){
            if(key == 94842723){
                color = value;
                nativeBar.setProgressColor(color);
                ret = true;
            }
        }
        return ret;
    }

    public void setProgress(float progress) {
        nativeBar.setProgress(progress);
    }

    @Override
    public void reset() {
        super.reset();
    }
}
