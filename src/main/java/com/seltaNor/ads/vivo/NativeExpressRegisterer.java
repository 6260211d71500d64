/*
 * AdRegisterViewListener that pairs a rendered VivoNativeExpressView with the
 * NativeExpressAdListener that received it. When registerAd is called with a view binder,
 * clickable views and FrameLayout parameters, it has both the ad view and the listener's request
 * and host at hand.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.mediation.nativead.AdRegisterViewListener;
import com.ads.mediation.nativead.NativeAdViewBinder;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.List;

public class NativeExpressRegisterer implements AdRegisterViewListener {
    public final NativeExpressAdListener listener;
    /**
     * Final, so registration always targets the express view this instance was built with.
     */
    public final VivoNativeExpressView expressView;

    static {
        waeI.classes2Init0(438);
    }

    public NativeExpressRegisterer(NativeExpressAdListener listener, VivoNativeExpressView expressView) {
        this.listener = listener;
        this.expressView = expressView;
    }

    @Override
    native public void registerAd(NativeAdViewBinder bindview, List<View> viewList, FrameLayout.LayoutParams params);
}
