/*
 * A single shared player for one asset at a time: each play call releases the previous MediaPlayer
 * before building a new one from the asset's file descriptor. Pause and resume act only when a
 * player exists, but they set the paused flag either way. The flag therefore records the last
 * request, not the player's actual state.
 */
package com.galdavik.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import app.adapter.NativeLogger;

/** Plays one asset as background music, looped or once; pauses and resumes it. */
public class BackgroundMusicPlayer {
    private static final String TAG = "BackgroundMusicPlayer";
    private static BackgroundMusicPlayer instance;

    private final Context context;
    private MediaPlayer mediaPlayer;
    private boolean mIsPaused;

    private BackgroundMusicPlayer(Context context) {
        // Keeps the application context so the singleton does not hold an activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; contexts passed later are ignored.
     */
    public static synchronized BackgroundMusicPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundMusicPlayer(context);
        }
        return instance;
    }

    public void playBackgroundMusic(String assetName, boolean loop) {
        stop();
        // The descriptor closes when the block exits; setDataSource takes the offset and length
        // because the asset sits inside the package file.
        try (AssetFileDescriptor afd = context.getAssets().openFd(assetName)) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.setLooping(loop);
            // prepare is synchronous, so the setup finishes on the calling thread before start.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mIsPaused = false;
        } catch (IOException e) {
            NativeLogger.logError(TAG, "play " + assetName + " failed: " + e);
            // On failure the half-built player is released, leaving mediaPlayer null.
            stop();
        }
    }

    public void pauseBackgroundMusic() {
        // Pausing when nothing is playing still marks the player as paused.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mIsPaused = true;
    }

    public void resumeBackgroundMusic() {
        // A player that finished a one-shot play is not playing, so start runs it again from the
        // beginning.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        mIsPaused = false;
    }

    public boolean ismIsPaused() {
        return mIsPaused;
    }

    /**
     * release frees the native player, and clearing the field keeps pause and resume from touching
     * it.
     */
    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
