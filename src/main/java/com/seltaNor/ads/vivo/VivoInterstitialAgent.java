package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

public class VivoInterstitialAgent {
  public SparseArray<UnifiedVivoInterstitialAd> interstitialAdArray = new SparseArray<>();
  public float touchX = 0, touchY = 0;

  // 当前展示的广告列表序号
  public int currentAdIndex = 0;

  public boolean canShow = true;
  public boolean isLoaded = true;
  public boolean isPlaying = false;

  static {
    waeI.classes2Init0(275);
  }

  public static boolean getPlaying(VivoInterstitialAgent agent) {
    return agent.isPlaying;
  }

  public static void callHandleTouch(VivoInterstitialAgent agent, AdRequest max, MotionEvent screenEvent) {
    agent.OOOO0O(max, screenEvent);
  }

  public static String callBuildAdResult(VivoInterstitialAgent agent, UnifiedVivoInterstitialAd vivoInterstitialAd, boolean volumeMuted, AdRequest max) {
    return agent.o0OOO0(vivoInterstitialAd, volumeMuted, max);
  }

  public static void callShowAD(VivoInterstitialAgent agent, AdRequest max) {
    agent.O0oooO0(max);
  }

  public static float setTouchY(VivoInterstitialAgent agent, float touchY) {
    agent.touchY = touchY;
    return touchY;
  }

  public static float getTouchX(VivoInterstitialAgent agent) {
    return agent.touchX;
  }

  public static void callDestroyAd(VivoInterstitialAgent agent) {
    agent.oO0O0();
  }

  public static void callHideAdView(VivoInterstitialAgent agent) {
    agent.o0oo0O();
  }

  public static float setTouchX(VivoInterstitialAgent agent, float touchX) {
    agent.touchX = touchX;
    return touchX;
  }

  public static void callCloseAD(VivoInterstitialAgent agent, AdRequest max) {
    agent.o0O0o0OO(max);
  }

  public static void callResetAdState(VivoInterstitialAgent agent) {
    agent.o0o0o0o();
  }

  public static boolean setPlaying(VivoInterstitialAgent agent, boolean isPlaying) {
    agent.isPlaying = isPlaying;
    return isPlaying;
  }

  public static SparseArray getAdArray(VivoInterstitialAgent agent) {
    return agent.interstitialAdArray;
  }

  public static void callOpenInterstitial(VivoInterstitialAgent agent, boolean volumeMuted, String mediaId, String adId, String memo) {
    agent.ooo0O0O(volumeMuted, mediaId, adId, memo);
  }

  public static float getTouchY(VivoInterstitialAgent agent) {
    return agent.touchY;
  }

  public static void callNotifyAdReady(VivoInterstitialAgent agent, AdRequest max, boolean isSucceed) {
    agent.oooo0(max, isSucceed);
  }

  public native void O0OOO0OO(AdRequest max);

  public native void O0ooO0OO(AdRequest max, AdHost adHost);

  public native void OOo0oO(AdRequest max);

  public native void oOo0o(AdRequest max);

  public final native void ooo0O0O(boolean volumeMuted, String mediaId, String adId, String memo);

  public final native String o0OOO0(UnifiedVivoInterstitialAd vivoInterstitialAd, boolean volumeMuted, AdRequest max);

  public final native void oooo0(AdRequest max, boolean isSucceed);

  public final native void O0oooO0(AdRequest max);

  public final native void ooOo0oo(View view, float x, float y);

  public final native void OOOO0O(AdRequest max, MotionEvent screenEvent);

  public final native void o0o0o0o();

  public final native void o0oo0O();

  public final native void oO0O0();

  public final native void o0O0o0OO(AdRequest max);
}
