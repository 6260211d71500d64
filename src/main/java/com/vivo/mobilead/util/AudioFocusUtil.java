/*
 * Tracks in one process-wide flag whether audio focus is held by this code, so repeated requests
 * or releases do nothing until the opposite call runs. Both methods flip the flag before calling
 * AudioManager and restore it if that call throws.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;

import android.content.Context;
import android.media.AudioManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioFocusUtil {
    private static volatile AtomicBoolean hasAudioFocus = new AtomicBoolean(false);

    /**
     * Clearing the flag first and restoring it on an exception leaves the release retryable after
     * a failure.
     */
    public static void releaseAudioFocus(Context context) {
        if (hasAudioFocus.get() && context != null) {
            try {
                hasAudioFocus.set(false);
                AudioManager audioManager = (AudioManager) context.getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92));
                audioManager.abandonAudioFocus(null);
            } catch (Exception e) {
                hasAudioFocus.set(true);
            }
        }
    }

    /**
     * Setting the flag first stops a second concurrent request from getting past the check.
     * Clearing it on an exception lets the next call try again.
     */
    public static void requestAudioFocus2(Context context) {
        if (!hasAudioFocus.get() && context != null) {
            try {
                hasAudioFocus.set(true);
                AudioManager audioManager = (AudioManager) context.getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124));
                audioManager.requestAudioFocus(null, 3, 2);
            } catch (Exception e) {
                hasAudioFocus.set(false);
            }
        }
    }
}
