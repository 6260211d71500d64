package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import com.ads.mediation.AdRequest;

public class SplashRunnable implements Runnable {
  public final NativeAdManager nativeAgent;
  public final AdRequest adParam;

  static {
    waeI.classes2Init0(709);
  }

  public SplashRunnable(NativeAdManager nativeAgent, AdRequest adParam) {
    this.nativeAgent = nativeAgent;
    this.adParam = adParam;
  }

  @Override
  public native void run();
}
