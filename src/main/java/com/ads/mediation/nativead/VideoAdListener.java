/*
 * Callback for video ad playback: load, progress as current and total longs, start, pause, resume,
 * completion, and errors with a code and message.
 */
package com.ads.mediation.nativead;

public interface VideoAdListener {
    void onVideoLoad();

    void onProgressUpdate(long now, long total);

    void onVideoAdStartPlay();

    void onVideoAdPaused();

    void onVideoAdContinuePlay();

    void onVideoAdComplete();

    void onVideoError(int code, String errorMsg);
}
