/*
 * Callbacks for one video ad's playback lifecycle. They cover loading, readiness with its
 * duration, start, pause, completion or error, opening and closing of the video page, caching and
 * init. Each callback receives the VideoPlayer concerned.
 */
package ad.adapter;

import error.AdError2;

public interface VideoListener {
    /**
     * 视频开始加载
     */
    void onVideoLoading(VideoPlayer video);

    /**
     * 视频加载完成，可以播放了
     */
    void onVideoReady(VideoPlayer video, long duration);

    /**
     * 视频开始播放
     */
    void onVideoStart(VideoPlayer video);

    /**
     * 视频暂停播放
     */
    void onVideoPause(VideoPlayer video);

    /**
     * 视频播放完毕
     */
    void onVideoComplete(VideoPlayer video);

    /**
     * 视频出错
     */
    void onVideoError(VideoPlayer video, AdError2 error);

    /**
     * 视频页面打开
     */
    void onVideoPageOpen(VideoPlayer video);

    /**
     * 视频页面关闭
     */
    void onVideoPageClose(VideoPlayer video);

    /**
     * 视频已缓存
     */
    void onVideoCached(VideoPlayer video);

    void onVideoInit(VideoPlayer video);
}
