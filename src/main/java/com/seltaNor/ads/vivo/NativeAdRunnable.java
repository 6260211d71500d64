package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import com.ads.mediation.AdRequest;

public class NativeAdRunnable implements Runnable {
  public final VivoNativeMAgent nativeMAgent;
  public final AdRequest adParam;

  static {
    waeI.classes2Init0(795);
  }

  public NativeAdRunnable(VivoNativeMAgent nativeMAgent, AdRequest adParam) {
    this.nativeMAgent = nativeMAgent;
    this.adParam = adParam;
  }

  @Override
  public native void run();
}
