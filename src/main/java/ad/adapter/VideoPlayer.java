/*
 * A frame view holding a template ad and a public listener reference. release empties the view,
 * drops the listener and detaches the view from its parent. destroy does nothing beyond calling
 * release.
 */
package ad.adapter;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A native template ad's view; it tells its VideoListener about its video.
 */
public class VideoPlayer extends FrameLayout {
    public VideoListener videoListener;
    /** Set on a network where the video must not play by itself. */
    public boolean specialNetworkMode;

    public VideoPlayer(Context context) {
        super(context);
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public void applySpecialNetworkMode() {
        specialNetworkMode = true;
    }

    /** Takes the ad off screen and drops its listener. */
    public void release() {
        removeAllViews();
        videoListener = null;
        // The view is detached only when its parent is a ViewGroup; with no parent, release stops
        // after clearing the children and the listener.
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }

    public void destroy() {
        release();
    }
}
