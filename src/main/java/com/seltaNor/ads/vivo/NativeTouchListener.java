package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class NativeTouchListener implements View.OnTouchListener {
  public final VivoNativeMAgent nativeMAgent;
  public final RelativeLayout layout;

  static {
    waeI.classes2Init0(661);
  }

  public NativeTouchListener(VivoNativeMAgent nativeMAgent, RelativeLayout layout) {
    this.nativeMAgent = nativeMAgent;
    this.layout = layout;
  }

  @Override
  public native boolean onTouch(View v, MotionEvent event);
}
