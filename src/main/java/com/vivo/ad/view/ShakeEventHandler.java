/*
 * Forwards each shake reported by a ShakeManager to the AdActionListener as a click on the given
 * ViewBase and BidInfo. The adClicked flag given at construction is passed through unchanged on
 * every shake. While an animation view is given but not on screen, shakes are dropped; with no
 * animation view every shake is forwarded.
 */
package com.vivo.ad.view;

import android.content.Context;

import com.vivo.ad.model.BidInfo;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.widget.AdActionListener;

/** Turns a shake seen by a ShakeManager into the ad's click while its animation is on screen. */
public class ShakeEventHandler {

    private final Context context;
    private final ShakeManager shakeManager;
    private final AnchorAnimatedView animationView;
    private final BidInfo adInfo;
    private final ViewBase viewBase;
    private final AdActionListener actionListener;
    private final boolean adClicked;

    public ShakeEventHandler(Context context, ShakeManager shakeManager, AnchorAnimatedView animationView,
                             BidInfo adInfo, ViewBase viewBase, AdActionListener actionListener,
                             boolean adClicked) {
        this.context = context;
        this.shakeManager = shakeManager;
        this.animationView = animationView;
        this.adInfo = adInfo;
        this.viewBase = viewBase;
        this.actionListener = actionListener;
        this.adClicked = adClicked;
    }

    void onShake(double force) {
        // isShown is false when the view or an ancestor is not visible or it is not attached to a
        // window, so a shake behind a hidden or removed ad does nothing.
        if (animationView != null && !animationView.isShown()) {
            return;
        }
        if (actionListener != null) {
            actionListener.onAdClickWithModel(viewBase, adInfo, adClicked);
        }
    }
}
