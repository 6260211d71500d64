package com.video;

/**
 * A loaded ad video, as VideoAdBanner receives it.
 */
public class VideoInfo {
}
