package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.mediation.nativead.AdRegisterListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.List;

public class NativeAdRegisterListener implements AdRegisterListener {
  public final VivoNativeExpressView expressView;

  public final NativeExpressAdListener listener;

  static {
    waeI.classes2Init0(66);
  }

  public NativeAdRegisterListener(NativeExpressAdListener listener, VivoNativeExpressView expressView) {
    this.listener = listener;
    this.expressView = expressView;
  }

  @Override
  public native void registerAd(ViewGroup viewGroup, List<View> view, FrameLayout.LayoutParams layoutParams);
}
