/*
 * Frame that wraps one rendered ad view for the host to place in its layout. It holds the bidding
 * object given at construction and a media listener the owner may set at any later time.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** The view of one native express (template) ad, which the host places in its layout. */
public class VivoNativeExpressView extends FrameLayout {
    protected MediaListener mediaListener;
    protected final IBidding bidding;

    public VivoNativeExpressView(Context context, View adView, IBidding bidding) {
        super(context);
        this.bidding = bidding;
        // A null ad view leaves the frame empty; otherwise the child fills the width and takes its
        // own height.
        if (adView != null) {
            addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }


    /**
     * Only the child views are detached; the bidding object and the media listener stay
     * referenced.
     */
    public void destroy() {
        removeAllViews();
    }
}
