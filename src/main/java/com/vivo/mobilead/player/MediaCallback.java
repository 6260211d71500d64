/*
 * What a player reports as it plays: lifecycle events, periodic progress, buffering changes and
 * errors.
 */
package com.vivo.mobilead.player;

/** What an ad's player reports as it plays. */
public interface MediaCallback {
    void onVideoPrepared();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoStop();

    void onVideoCompletion();

    void onVideoProgress(long position, long total);

    void onVideoBuffering(int status);

    void onVideoError(int what, int extra, String msg);
}
