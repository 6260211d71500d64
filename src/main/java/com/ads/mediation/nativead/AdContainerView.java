/*
 * A deprecated FrameLayout subclass with a protected constructor, so only subclasses or package
 * members can create it, and a native onAttachedToWindow.
 */
package com.ads.mediation.nativead;

import android.support.util.waeI;
import android.widget.FrameLayout;

@Deprecated
public class AdContainerView extends FrameLayout {

    static {
        waeI.classes2Init0(800);
    }

    protected AdContainerView() {
        super(null);
    }

    @Override
    public native void onAttachedToWindow();

}
