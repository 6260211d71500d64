package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.MotionEvent;
import android.view.View;

public class InterstitialTouchListener implements View.OnTouchListener {

  public final VivoInterstitialAgent agent;
  public final View touchView;

  static {
    waeI.classes2Init0(14);
  }

  public InterstitialTouchListener(VivoInterstitialAgent agent, View touchView) {
    this.agent = agent;
    this.touchView = touchView;
  }

  @Override
  public native boolean onTouch(View view, MotionEvent motionEvent);
}
