/*
 * A FrameLayout that logs each attach to a window and, after the normal attach work, logs a
 * warning when the view is not hardware accelerated.
 */
package ad.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import ad.util.Logger;

/**
 * 附加到窗口时检查硬件加速的帧布局
 */
public final class AcceleratedFrameLayout extends FrameLayout {

    public AcceleratedFrameLayout(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        Logger.debug("onAttachedToWindow");
        super.onAttachedToWindow();
        if (!isHardwareAccelerated()) {
            Logger.warn("硬件加速未开启");
        }
    }
}
