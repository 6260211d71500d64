package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import com.ads.mediation.AdRequest;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class FloatIconListener implements UnifiedVivoFloatIconAdListener {
  public final VivoFloatIconAgent agent;
  public final AdRequest request;

  static {
    waeI.classes2Init0(780);
  }

  public FloatIconListener(VivoFloatIconAgent agent, AdRequest request) {
    this.agent = agent;
    this.request = request;
  }

  @Override
  public native void onAdReady();

  @Override
  public native void onAdFailed(VivoAdError vivoAdError);

  @Override
  public native void onAdShow();

  @Override
  public native void onAdClick();

  @Override
  public native void onAdClose();
}
