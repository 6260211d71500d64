/*
 * Pairs a built ad view with the VafContext that built it, so the two are passed around together
 * and dropped at once. After release() both getters return null.
 */
package com.vivo.mobilead.model;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.advv.vaf.framework.VafContext;

/** A template's built view with the template context it came from. */
public class AdViewHolder {
    private VafContext vafContext;
    private View view;

    public AdViewHolder(VafContext vafContext, View view) {
        this.vafContext = vafContext;
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public VafContext getVafContext() {
        return vafContext;
    }

    /** Takes the view off the screen and lets go of it and its context. */
    public void release() {
        // The parent check skips a view that was never attached. Because the view is null after
        // the first call, calling release again does nothing.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        vafContext = null;
    }
}
