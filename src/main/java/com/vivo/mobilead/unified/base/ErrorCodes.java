/*
 * Constants for the error codes handed to the host, plus the mapping from media player errors.
 */
package com.vivo.mobilead.unified.base;

/** Error codes the ad SDK hands the host, and their messages. */
public final class ErrorCodes {
    /** The ad was shown before it was ready, or after it was released. */
    public static final int AD_NOT_READY = 40217;
    /** The video could not be played. */
    public static final int VIDEO_PLAY_ERROR = 40220;

    /**
     * Holds constants only, so it is never instantiated.
     */
    private ErrorCodes() {
    }

    /** The ad error code for an error the media player reports. */
    public static int fromPlayerError(int what) {
        // Every player error, whatever its what code, maps to VIDEO_PLAY_ERROR.
        return VIDEO_PLAY_ERROR;
    }

    /** The error messages, under the name the loader uses. */
    public static final class ErrorMessages extends com.vivo.mobilead.unified.base.errors.ErrorMessages {
    }
}
