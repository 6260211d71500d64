package com.vivo.google.android.exoplayer3.extend;

/**
 * Stand-in for the relocated ExoPlayer extension's VideoConstant (not in the source): the kinds of
 * player the ad SDK can ask for. The SDK plays its videos with android.media.MediaPlayer (ANDROID).
 */
public final class VideoConstant {
    private VideoConstant() {
    }

    public enum PlayerType {
        ANDROID,
        EXO
    }
}
