package com.seltaNor.ads.vivo;

import image.ImageLoader;

import android.graphics.Bitmap;
import android.support.util.waeI;

import com.ads.mediation.nativead.NativeAdWrapper;

public class NativeImageListener implements ImageLoader.LoadListener {
  public final NativeAdAgent agent;
  public final NativeAdWrapper adWrapper;

  static {
    waeI.classes2Init0(929);
  }

  public NativeImageListener(NativeAdAgent agent, NativeAdWrapper adWrapper) {
    this.agent = agent;
    this.adWrapper = adWrapper;
  }

  @Override
  public native void oo0o0OO(String url, String cachePath);

  @Override
  public native void OOOooOO(String url, Bitmap result);
}
