/*
 * Declares one callback per video state change, so an implementer can react to each stage
 * separately; only the loaded and error calls carry data: a duration or an error.
 */
package ad.adapter;

import error.AdError2;

/**
 * Receives the video events of a bound native ad (AdEventProxy, ids 201 to 211).
 */
public interface AppChecker {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoLoaded(int duration);

    void onVideoClicked();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoStop();

    void onVideoCompleted();

    void onVideoError(AdError2 error);
}
