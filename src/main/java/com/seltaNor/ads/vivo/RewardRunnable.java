package com.seltaNor.ads.vivo;

import android.support.util.waeI;

public class RewardRunnable implements Runnable {
  public final RewardVideoListener rewardListener;

  static {
    waeI.classes2Init0(173);
  }

  public RewardRunnable(RewardVideoListener rewardListener) {
    this.rewardListener = rewardListener;
  }

  @Override
  public native void run();
}
