/*
 * Wraps one MediaPlayer that draws into a SurfaceView, with a cover image and a bottom progress
 * bar layered above it. prepare creates the player and opens the url asynchronously. start plays
 * at once, or, before preparation is done, records the request so that onPrepared starts playback.
 * Pause, stop, error and completion all pass through onPlaybackHalted, which adds the played time,
 * saves the position and stops the progress ticks. The surface callbacks attach and detach the
 * display independently of the playback state.
 */
package com.vivo.mobilead.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/** The ad SDK's video player: plays one video URL with android.media.MediaPlayer and reports to a MediaCallback. */
public class VideoPlayerView extends FrameLayout implements SurfaceHolder.Callback {
    private static final long PROGRESS_INTERVAL = 1000L;

    /**
     * Bound to the main looper, so progress ticks and their progress-bar updates run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SurfaceView surfaceView;
    private final ImageView coverView;
    private final ProgressBar progressBar;
    private MediaPlayer mediaPlayer;
    private MediaCallback mediaCallback;
    private SurfaceHolder surfaceHolder;
    private String videoUrl;
    /**
     * True only between onPrepared and stop or release. Most calls check it because MediaPlayer's
     * start, seek and position calls need a prepared player.
     */
    private boolean prepared;
    /**
     * Set when start() is called before preparation finishes, so onPrepared starts playback even
     * when autoPlay is off.
     */
    private boolean startRequested;
    private boolean autoPlay;
    private boolean muted;
    private boolean showCover;
    private boolean playing;
    /**
     * Set by stop(). The next start or resume must run prepareAsync again before it can play.
     */
    private boolean stopped;
    /**
     * The position saved when playback halts or seekTo is called. It is reapplied after a fresh
     * preparation and reported while the player is not prepared.
     */
    private int lastPosition;
    /**
     * Holds only the time of finished play segments; the running segment is added from
     * playStartedAt when asked.
     */
    private long playTime;
    private long playStartedAt;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every second only while playing. onPlaybackHalted removes the pending
            // post, so the loop ends on pause, stop, error or completion.
            if (mediaPlayer != null && playing) {
                int position = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                // getDuration gives no positive value while the length is unknown, and the bar is
                // left untouched then.
                if (progressBar.getVisibility() == VISIBLE && duration > 0) {
                    progressBar.setMax(duration);
                    progressBar.setProgress(position);
                }
                if (mediaCallback != null) {
                    mediaCallback.onVideoProgress(position, duration);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public VideoPlayerView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        // Added first, the surface sits at the bottom; the cover and then the progress bar stack
        // above it in the order they are added.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setVisibility(GONE);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** The URL of the video to play. */
    public void setVideoInfo(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setMediaCallback(MediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
        // The cover shows only while nothing is playing. Calling this mid-play records the choice
        // without covering the video.
        coverView.setVisibility(showCover && !playing ? VISIBLE : GONE);
    }

    public void hideCover() {
        coverView.setVisibility(GONE);
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMute(boolean mute) {
        muted = mute;
        if (mediaPlayer != null) {
            // Both channels get the same volume. Muting is full silence, and unmuting restores
            // full volume, not an earlier level.
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Opens the video; it starts once ready when auto play is on or start() was called. */
    public void prepare() {
        // Returns early when a player already exists, so repeated calls never open the video
        // twice. A null url is reported as an error instead of throwing.
        if (mediaPlayer != null || videoUrl == null) {
            if (videoUrl == null && mediaCallback != null) {
                mediaCallback.onVideoError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, "no video");
            }
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // Mute and the saved position are reapplied here because a fresh player starts at
                // default volume from position 0.
                setMute(muted);
                if (lastPosition > 0) {
                    mp.seekTo(lastPosition);
                }
                if (mediaCallback != null) {
                    mediaCallback.onVideoPrepared();
                }
                if (autoPlay || startRequested) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion saves the full duration as the last position and sends a final
                // progress of duration out of duration, so listeners see 100% before
                // onVideoCompletion.
                int duration = mp.getDuration();
                onPlaybackHalted(duration);
                if (mediaCallback != null) {
                    mediaCallback.onVideoProgress(duration, duration);
                    mediaCallback.onVideoCompletion();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // An error halts at the last saved position. Returning true tells MediaPlayer the
                // error is handled, so no completion callback follows.
                onPlaybackHalted(lastPosition);
                if (mediaCallback != null) {
                    mediaCallback.onVideoError(what, extra, "");
                }
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Only buffering start and end are forwarded, as 1 and 0. Returning false leaves
                // all other info unhandled.
                if (mediaCallback != null && (what == MediaPlayer.MEDIA_INFO_BUFFERING_START
                        || what == MediaPlayer.MEDIA_INFO_BUFFERING_END)) {
                    mediaCallback.onVideoBuffering(what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? 1 : 0);
                }
                return false;
            }
        });
        try {
            // The surface may not exist yet; in that case surfaceCreated attaches it later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failed setDataSource or prepareAsync releases the player, so a later prepare
            // starts again from scratch.
            release();
            if (mediaCallback != null) {
                mediaCallback.onVideoError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, String.valueOf(e.getMessage()));
            }
        }
    }

    public void start() {
        // Before preparation, start only records the request. It creates the player if there is
        // none, or runs prepareAsync again after a stop. onPrepared then calls start again, this
        // time with prepared true.
        if (!prepared) {
            startRequested = true;
            if (mediaPlayer == null) {
                prepare();
            } else if (stopped) {
                stopped = false;
                mediaPlayer.prepareAsync();
            }
            return;
        }
        // A second start while playing is ignored, so onVideoStart and the tick loop are never
        // doubled.
        if (playing) {
            return;
        }
        mediaPlayer.start();
        playing = true;
        // Marks the start of a play segment for getPlayTime.
        playStartedAt = System.currentTimeMillis();
        if (showCover) {
            hideCover();
        }
        if (mediaCallback != null) {
            mediaCallback.onVideoStart();
        }
        handler.post(progressTick);
    }

    public void pause() {
        if (mediaPlayer != null && playing) {
            mediaPlayer.pause();
            // The position is read after pausing, so the saved value is where the video actually
            // stopped.
            onPlaybackHalted(mediaPlayer.getCurrentPosition());
            if (mediaCallback != null) {
                mediaCallback.onVideoPause();
            }
        }
    }

    public void resume() {
        // After stop the player must be prepared again, so resume goes through start, which
        // re-prepares and plays once ready.
        if (stopped) {
            start();
            return;
        }
        // Unlike start, resume reports onVideoResume rather than onVideoStart, and it does nothing
        // before preparation.
        if (mediaPlayer != null && prepared && !playing) {
            mediaPlayer.start();
            playing = true;
            playStartedAt = System.currentTimeMillis();
            if (mediaCallback != null) {
                mediaCallback.onVideoResume();
            }
            handler.post(progressTick);
        }
    }

    public void stop() {
        if (mediaPlayer != null && prepared) {
            // Read before stopping, so the saved position is the point playback reached.
            int position = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
            onPlaybackHalted(position);
            // prepared false with stopped true makes the next start or resume run prepareAsync
            // again on the same player.
            prepared = false;
            stopped = true;
            if (mediaCallback != null) {
                mediaCallback.onVideoStop();
            }
        }
    }

    public void release() {
        // Removes pending ticks first, so none runs against the released player.
        handler.removeCallbacks(progressTick);
        if (mediaPlayer != null) {
            if (playing) {
                onPlaybackHalted(mediaPlayer.getCurrentPosition());
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Resets the flags so a later prepare builds a new player. lastPosition and playTime are
        // kept, so the new player seeks to the saved position once prepared.
        prepared = false;
        stopped = false;
        startRequested = false;
    }

    public void seekTo(int position) {
        // Saved even when not prepared, so onPrepared seeks there once the video is ready.
        lastPosition = position;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    public int getCurrentPosition() {
        // Falls back to the saved position when not prepared, for example after stop.
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : lastPosition;
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    /** Where playback last halted (paused, stopped, failed or ended). */
    public int getLastPosition() {
        return lastPosition;
    }

    /** How long the video has played, in milliseconds. */
    public long getPlayTime() {
        // Example: 4000 ms of earlier segments plus a segment that started 1500 ms ago gives 5500
        // while playing.
        return playing ? playTime + System.currentTimeMillis() - playStartedAt : playTime;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void onPlaybackHalted(int position) {
        // Only a running segment adds time, so halting twice never counts the same time twice.
        if (playing) {
            playTime += System.currentTimeMillis() - playStartedAt;
        }
        playing = false;
        lastPosition = position;
        handler.removeCallbacks(progressTick);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so that a player created later can be given the display inside prepare.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the display so the player stops drawing to a destroyed surface; the playback
        // state is left as it is.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
