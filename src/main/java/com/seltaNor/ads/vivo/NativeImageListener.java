package com.seltaNor.ads.vivo;

import image.ImageLoader;

import android.graphics.Bitmap;
import android.support.util.waeI;

import com.ads.mediation.nativead.NativeAdWrapper;

public class NativeImageListener implements ImageLoader.LoadListener {
  public final NativeAdManager agent;
  public final NativeAdWrapper adWrapper;

  static {
    waeI.classes2Init0(929);
  }

  public NativeImageListener(NativeAdManager agent, NativeAdWrapper adWrapper) {
    this.agent = agent;
    this.adWrapper = adWrapper;
  }

  @Override
  public native void onStringLoaded(String url, String cachePath);

  @Override
  public native void onBitmapLoaded(String url, Bitmap result);
}
