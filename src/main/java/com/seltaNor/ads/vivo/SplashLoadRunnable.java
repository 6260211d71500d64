package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;

public class SplashLoadRunnable implements Runnable {
  public final VivoSplashAgent splashAgent;
  public final String posId;
  public final AdRequest adParam;
  public final AdHost listener;

  static {
    waeI.classes2Init0(825);
  }

  public SplashLoadRunnable(VivoSplashAgent splashAgent, String posId, AdRequest adParam, AdHost listener) {
    this.splashAgent = splashAgent;
    this.posId = posId;
    this.adParam = adParam;
    this.listener = listener;
  }

  @Override
  public native void run();
}
