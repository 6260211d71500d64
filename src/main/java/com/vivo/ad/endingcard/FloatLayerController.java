/*
 * Wraps one view and switches it between VISIBLE and GONE, where GONE also frees its layout space;
 * a null view makes both calls do nothing.
 */
package com.vivo.ad.endingcard;

import android.view.View;

/** Shows and hides the view that gives way to the speed-up float layer while the layer is up. */
public class FloatLayerController {
    private final View view;

    public FloatLayerController(View view) {
        this.view = view;
    }

    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
