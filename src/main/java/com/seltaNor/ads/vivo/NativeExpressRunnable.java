package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.View;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeExpressRunnable implements Runnable {
  public final String adId;
  public final NativeExpressAdListener nativeAgent;
  public final View adView;
  public final VivoNativeExpressView expressView;

  static {
    waeI.classes2Init0(983);
  }

  public NativeExpressRunnable(NativeExpressAdListener nativeAgent, String adId, View adView, VivoNativeExpressView expressView) {
    this.nativeAgent = nativeAgent;
    this.adId = adId;
    this.adView = adView;
    this.expressView = expressView;
  }

  @Override
  public native void run();
}
