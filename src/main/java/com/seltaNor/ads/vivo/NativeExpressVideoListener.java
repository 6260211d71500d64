/*
 * Receives the ad SDK's video playback events for a native express ad, and holds the listener and
 * ad wrapper those events relate to. Every callback is a native method, so its handling lives
 * outside Java.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import com.ads.mediation.nativead.NativeAdWrapper;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeExpressVideoListener implements MediaListener {
  public final NativeExpressAdListener listener;
  public final NativeAdWrapper adWrapper;

  static {
    // The static block runs once when the class loads, before any native callback can be called on
    // it.
    waeI.classes2Init0(248);
  }

  public NativeExpressVideoListener(NativeExpressAdListener listener, NativeAdWrapper adWrapper) {
    this.listener = listener;
    this.adWrapper = adWrapper;
  }

  @Override
  public native void onVideoStart();

  @Override
  public native void onVideoPause();

  @Override
  public native void onVideoPlay();

  @Override
  public native void onVideoError(VivoAdError vivoAdError);

  @Override
  public native void onVideoCompletion();

  @Override
  public native void onVideoCached();
}
