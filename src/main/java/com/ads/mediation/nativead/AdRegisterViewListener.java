/*
 * Same as AdRegisterListener, except the layout arrives as a NativeAdViewBinder instead of a
 * ViewGroup.
 */
package com.ads.mediation.nativead;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public interface AdRegisterViewListener {

    void registerAd(NativeAdViewBinder adViewBinder, List<View> clickViews, FrameLayout.LayoutParams params);

}
