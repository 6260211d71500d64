/*
 * Simulates a video ad with a still image. setAdData loads the picture named by the first tag of
 * the ad's bid info, and once it arrives a one-second scheduled timer posts progress reports to
 * the MediaCallback until the position reaches getDuration; finishPlayback then reports completion
 * and stops. playState tracks the lifecycle with numeric codes (1 idle, 4 playing, 5 paused, 6
 * resumed, 10 completed, 11 stopped), and pause and resume move between them. Callback and view
 * work is posted to a main-looper Handler, while the timer runs on its own thread. Losing window
 * focus pauses playback, and regaining it resumes only what was playing.
 */
package com.vivo.mobilead.player;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdReportUtil3;
import com.vivo.mobilead.util.AudioFocusUtil;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.imageloader.AdImageLoader;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoAdPlayer extends BaseVideoView {
    private final static String TAG = VideoPlayerView.class.getSimpleName();
    /**
     * Read by isPlaying, pause and resume; codes 4 and 6 both count as playing.
     */
    private int playState;
    /**
     * Playback position in milliseconds, advanced by 1000 on the main thread after each progress
     * report, and only while a callback is set.
     */
    private int currentPosition;
    private long lastPosition;
    /**
     * Set from the ad config in setAdData: durationMs is the min count times 1000, and
     * maxDurationMs is raised to at least durationMs, e.g. min 5 and max 3000 give 5000 and 5000.
     */
    private int durationMs, maxDurationMs;
    // last known duration in seconds, the one played while no ad config is set
    private int durationSeconds = 15;
    /**
     * Y coordinate of the last ACTION_DOWN, compared with the ACTION_UP position in the touch
     * listener.
     */
    private float touchDownY;
    /**
     * Non-null only while the progress timer runs; startProgressTimer uses it as a guard and
     * stopProgressTimer clears it.
     */
    private ScheduledExecutorService progressExecutor;
    private MediaCallback mediaCallback;
    private AdImageView adView;

    private AdItem adData;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ReportParams reportParams;
    /**
     * Starts true so a first focus gain calls resume, which then does nothing unless the state is
     * paused (5).
     */
    private boolean wasPlaying = true;

    public VideoAdPlayer(Context context) {
        super(context);
        VideoConstant.PlayerType playerType = VideoConstant.PlayerType.ANDROID;
        playState = 1; // idle
    }

    @Override
    public void initView() {
        // The image fills the whole view, and a widget click is forwarded to this view's own
        // performClick.
        adView = new AdImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        adView.setLayoutParams(layoutParams);
        adView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequestInfo requestInfo) {
                performClick();
            }
        });
        this.addView(adView);
        this.setBackgroundColor(Color.BLACK);
        // Created here because bind writes into it, so initView must run before bind.
        reportParams = new ReportParams();
        onViewInitialized();
    }

    /** Plays the ad for a host's screen, taking the audio focus if the host asks for it. */
    public void bind(AdItem data, String sourceAppend, String scene, Boolean audioFocus) {
        // Only an explicit TRUE requests focus; null and false skip it.
        if (Boolean.TRUE.equals(audioFocus)) {
            AudioFocusUtil.requestAudioFocus2(getContext());
        }
        reportParams.source = sourceAppend;
        reportParams.scene = scene;
        setAdData(data);
    }

    @Override
    public void setAdData(AdItem data) {
        adData = data;

        String imageUrl = "";
        // Only the first tag of the bid info is used as the image URL; missing bid info or an
        // empty tag list leaves it empty.
        AppInfo bidInfo = data.getBidInfo();
        if (bidInfo != null && bidInfo.getTags() != null && bidInfo.getTags().size() > 0) {
            imageUrl = bidInfo.getTags().get(0);
        }

        // With no URL nothing is loaded, so no prepared callback fires and the timer is not
        // started from here.
        if (!TextUtils.isEmpty(imageUrl)) {
            AdImageLoader.getInstance().loadImageWithListener(imageUrl, new ImageLoadCallback() {
                @Override
                public void onLoaded(String url, Bitmap bitmap) {
                    adView.setImageBitmap(bitmap);

                    if (mediaCallback != null) {
                        mediaCallback.onVideoPrepared();
                    }

                    // Both this call and the startProgressTimer inside onPlayStarted's posted task
                    // try to start the timer; whichever finds progressExecutor already set returns
                    // early.
                    onPlayStarted();
                    startProgressTimer();
                }

                @Override
                public void onFailed(VivoAdError error) {
                    Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 237), StringDecryptor.decodeAndDecrypt(new byte[]{}, 48) + error.getMsg());
                    if (null != mediaCallback) {
                        // A load failure is reported as error 40214 with an extra value of 0 and
                        // the loader's message.
                        mediaCallback.onVideoError(40214, 0,
                                error.getMsg());
                    }
                }
            });
        }


        AdConfig adConfig = data.getSpace();
        // Without an ad config the previous duration fields are kept.
        if (null != adConfig) {
            durationMs = adConfig.getMinCount() * 1000;
            maxDurationMs = adConfig.getMaxCount();
            if (maxDurationMs < durationMs) {
                maxDurationMs = durationMs;
            }
        }
    }

    /**
     * 启动播放计时器
     */
    public void startProgressTimer() {
        if (null != progressExecutor) {
            return;
        }
        // One scheduler thread; the first tick fires at once and then every 1000 ms.
        progressExecutor = Executors.newSingleThreadScheduledExecutor();
        progressExecutor.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // A tick that finds the executor gone or shut down calls stop but still goes on to
                // the position check below.
                if (null == progressExecutor || progressExecutor.isShutdown()) {
                    stop();
                }
                // The comparison runs on the timer thread, while the position is advanced on the
                // main thread. With a min count of 3 the duration is 3000. When each posted report
                // runs before the next tick, the ticks report 0, 1000 and 2000, and the tick that
                // sees 3000 posts finishPlayback.
                if (currentPosition >= getDuration()) {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            finishPlayback();
                            mainHandler.removeCallbacks(this);
                        }
                    });
                } else {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (null != mediaCallback) {
                                mediaCallback.onVideoProgress(currentPosition, getDuration());
                                // The advance follows the report, so the first report carries
                                // position 0.
                                currentPosition = currentPosition + 1000;
                            }
                        }
                    });
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止播放计时器
     */
    public void stopProgressTimer() {
        try {
            if (progressExecutor != null) {
                // shutdownNow cancels future ticks, and nulling the field lets a later
                // startProgressTimer create a new executor; failures here are swallowed.
                progressExecutor.shutdownNow();
                progressExecutor = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 播放完成
     */
    public void finishPlayback() {
        playState = 10; // completed
        if (mediaCallback != null) {
            mediaCallback.onVideoCompletion();
        }
        // Status 1 is sent together with the source and scene stored by bind.
        reportParams.status = 1;
        AdReportUtil3.reportWithCostList(reportParams.ad,
                reportParams.source, reportParams.scene,
                reportParams.position, reportParams.status,
                reportParams.duration, reportParams.progress,
                reportParams.extra, null,
                reportParams.token);
        // stop sets the state to 11 through hideCover, so after completion playState ends as
        // stopped (11), not 10.
        stop();
    }

    public boolean isPlaying() {
        // Both playing (4) and resumed (6) count.
        return playState == 4 || playState == 6;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (wasPlaying) {
                resume();
            }
        } else {
            // The playing state is read before pause is posted, so it reflects the state at the
            // moment focus was lost.
            wasPlaying = isPlaying();
            pause();
        }
    }

    @Override
    public void setNeedLooper(boolean needLooper) {

    }

    /**
     * 播放
     */
    public void onPlayStarted() {
        // Everything runs on the main thread; the state becomes 4 whatever it was before, and
        // exceptions are logged, not thrown.
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (null != mediaCallback) {
                        mediaCallback.onVideoStart();
                    }
                    playState = 4; // playing
                    coverView.setVisibility(View.GONE);

                    setKeepScreenOn(true);
                    // Returns early when the timer is already running.
                    startProgressTimer();
                } catch (Exception e) {
                    Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 70), "" + e.getMessage());
                }
            }
        });
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a playing or resumed ad can pause; in any other state this does
                    // nothing.
                    if (playState == 4 || playState == 6) {
                        if (null != mediaCallback) {
                            mediaCallback.onVideoPause();
                        }
                        coverView.setVisibility(View.GONE);
                        playState = 5; // paused
                        setKeepScreenOn(false);
                        // Stopping the timer freezes currentPosition until resume.
                        stopProgressTimer();
                    }
                } catch (Exception e) {
                    Logger.logWarning(XorStringDecoder.decode(new byte[]{}, 10), "" + e.getMessage());
                }
            }
        });
    }

    /**
     * 保持播放
     */
    @Override
    public void resume() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a paused ad (5) resumes.
                    if (playState == 5) {
                        if (null != mediaCallback) {
                            mediaCallback.onVideoResume();
                        }
                        coverView.setVisibility(View.GONE);
                        playState = 6; // resumed
                        setKeepScreenOn(true);
                        // The new executor ticks at once, so a progress report for the frozen
                        // position is posted right away.
                        startProgressTimer();
                    }
                } catch (Exception e) {
                    Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 222), "" + e.getMessage());
                }
            }
        });
    }

    /**
     * 进度回调
     */
    @Override
    public void setMediaCallback(MediaCallback callback) {
        this.mediaCallback = callback;
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        // Only lastPosition is reset here; currentPosition keeps its value.
        lastPosition = 0;
        stopProgressTimer();
        hideCover();
    }

    /**
     * 隐藏控件
     */
    private void hideCover() {
        try {
            // The state changes at once on the calling thread; only the view and screen-on changes
            // are posted.
            playState = 11; // stopped
            mainHandler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    coverView.setVisibility(View.GONE);
                    setKeepScreenOn(false);
                }
            });
        } catch (Exception e) {
            Logger.logWarning(TAG, e.getMessage() + "");
        }
    }

    @Override
    public void setOnTouchListenerIntercept(final boolean canClick) {
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endY = motionEvent.getY();
                        // When clicks are not allowed, a release that moved more than 5 dp
                        // vertically from the press is consumed so it does not become a click;
                        // every other event returns false and passes on.
                        if (!canClick) {
                            if (Math.abs(endY - touchDownY) > DensityUtils.dip2px(getContext(), 5.0F)) {
                                return true;
                            }
                        }
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public int getCurrentPosition() {
        return this.currentPosition;
    }

    @Override
    public int getLastCurrentPosition() {
        // The long value is narrowed to int.
        return (int) this.lastPosition;
    }

    @Override
    public int getDuration() {
        // Without ad data or its config the cached seconds value is used, which is 15 s (15000 ms)
        // until a config has been seen.
        if (null == adData || null == adData.getSpace()) {
            return durationSeconds * 1000;
        }
        // Caches the min count, so a min count of 5 returns 5000 now, and later calls without a
        // config also return 5000.
        durationSeconds = adData.getSpace().getMinCount();
        return durationSeconds * 1000;
    }
}
