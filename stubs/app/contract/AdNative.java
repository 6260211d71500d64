package app.contract;

import app.config5.PlayerConfig;

/**
 * Stand-in for the outside ad SDK's native template ad delegate.
 */
public interface AdNative {

    void loadAd(int count);

    /** The template width. */
    void onError(int width);

    /** The template height. */
    void onShown(int height);

    void onRewarded(Object options);

    void onLoaded(PlayerConfig config);
}
