/*
 * AdRegisterViewListener that ties one NativeAdWrapper to its NativeAdManager. When registerAd is
 * called with a view binder, the clickable views and the layout parameters, it has both the
 * manager and the ad to register against. NativeAdManager.registerView takes the same kind of view
 * list and parameters and is reachable through access$300.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.mediation.nativead.AdRegisterViewListener;
import com.ads.mediation.nativead.NativeAdViewBinder;
import com.ads.mediation.nativead.NativeAdWrapper;

import java.util.List;

public class NativeAdRegisterer implements AdRegisterViewListener {
    public final NativeAdManager nativeHolder;

    public final NativeAdWrapper nativeBean;

    static {
        waeI.classes2Init0(475);
    }

    public NativeAdRegisterer(NativeAdManager nativeHolder, NativeAdWrapper nativeBean) {
        this.nativeHolder = nativeHolder;
        this.nativeBean = nativeBean;
    }

    @Override
    native public void registerAd(NativeAdViewBinder bindBean, List<View> viewList, FrameLayout.LayoutParams layoutParams);
}
