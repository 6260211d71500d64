package app.contract;

import android.app.Activity;

import com.ads.mediation.nativead.AdPlaceholder;

import app.event.EventHandler;

/**
 * Stand-in for the outside ad SDK's full-screen (reward video) ad delegate.
 */
public interface InterstitialAd extends AdStatus {
    void setListener(EventHandler listener);

    /** Plays with sound on or off. */
    void setFullscreen(boolean volumeOn);

    boolean isShowing();

    void show();

    void bindData(AdPlaceholder placeholder);

    /** Shows the ad over the activity. */
    void attachActivity(Activity activity);
}
