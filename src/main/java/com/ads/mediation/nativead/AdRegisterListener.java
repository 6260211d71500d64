/*
 * Callback that receives an ad container, a list of click views and FrameLayout layout parameters.
 */
package com.ads.mediation.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public interface AdRegisterListener {

    void registerAd( ViewGroup adContainer, List<View> clickViews, FrameLayout.LayoutParams params);

}
