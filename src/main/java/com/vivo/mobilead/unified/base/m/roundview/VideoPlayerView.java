/*
 * Adapts the SDK's video player into a template element: the constructor builds the player and
 * exposes it as the native view, and nearly every method forwards straight to it. Its only state
 * of its own is a served duration, which getDuration falls back to while the player reports no
 * length. Callers give the video info, prepare, then start, pause, resume or stop it, and release
 * it at the end.
 */
package com.vivo.mobilead.unified.base.m.roundview;

import com.vivo.ad.model.AdItem2;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.player.MediaCallback;

/** The video element of a template, played by the SDK's player. */
public class VideoPlayerView extends NativeViewBase {
    private final com.vivo.mobilead.player.VideoPlayerView player;
    private long servedDuration;

    public VideoPlayerView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        player = new com.vivo.mobilead.player.VideoPlayerView(context.forViewConstruction());
        __mNative = player;
    }

    /** Builds the element for the template loader. */
    public static class VideoBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new VideoPlayerView(context, cache);
        }
    }

    /** The URL of the video to play. */
    public void setVideoInfo(String videoUrl) {
        player.setVideoInfo(videoUrl);
    }

    /** The served length of the video (ms), given until the player knows the real one. */
    public void setVideoData(long duration) {
        // The value is only stored and nothing reaches the player; it matters only to getDuration.
        servedDuration = duration;
    }

    /** The ad's main material: its URL is the video to play. */
    public void setVideoData(AdItem2 material) {
        // A null material, or one whose canRender() is false, leaves the player's current video
        // unchanged. Otherwise the material's getTitle() value is passed on as the video info.
        if (material != null && material.canRender()) {
            player.setVideoInfo(material.getTitle());
        }
    }

    public void setMediaCallback(MediaCallback callback) {
        player.setMediaCallback(callback);
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public void setShowCover(boolean showCover) {
        player.setShowCover(showCover);
    }

    public void hideCover() {
        player.hideCover();
    }

    public void setProgressVisible(boolean visible) {
        player.setProgressVisible(visible);
    }

    public void setMute(boolean mute) {
        player.setMute(mute);
    }

    public void prepare() {
        player.prepare();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        int duration = player.getDuration();
        // Example: before the video loads the player returns 0 and 15000 was served, so 15000 is
        // returned. Once the player reports 14980, that value wins.
        return duration > 0 ? duration : (int) servedDuration;
    }

    public int getLastPosition() {
        return player.getLastPosition();
    }

    public long getPlayTime() {
        return player.getPlayTime();
    }
}
