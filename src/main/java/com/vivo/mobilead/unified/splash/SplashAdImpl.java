/*
 * Splash ad on BaseAd: a successful load builds a full-screen view with the ad image and a skip
 * counter and passes it to the host's onAdReady. Once the host attaches that view to a window, it
 * reports onAdShow and starts a once-per-second tick on the main handler that counts secondsLeft
 * down to zero and reports onAdTimeOver. A click on the skip counter ends early with onAdSkip.
 * finish sets the finished flag and removes the pending tick, so only one of the two endings
 * fires.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.AdImageView;
import com.vivo.ad.view.ForwardCoordinateView;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import org.dordaza.w.R;

/** The splash ad: loads one ad, hands the host its full-screen view, counts down once shown and ends on skip or time over. */
public class SplashAdImpl extends BaseAd {
    /** How long the splash stays, in seconds. */
    private static final int SHOW_SECONDS = 5;

    /**
     * Seconds still to show; set to SHOW_SECONDS when the view is built and rendered into the skip
     * text.
     */
    private int secondsLeft;
    private ForwardCoordinateView skipView;
    /**
     * Set by finish and never cleared, so it blocks a second ending and a late start of the
     * countdown.
     */
    private boolean finished;

    /**
     * Runs every 1000 ms after attach. With SHOW_SECONDS 5 the text reads 5, then 4, 3, 2 and 1 on
     * the first four ticks; the fifth tick reaches 0, finishes and reports time over, so the ad
     * stays about five seconds.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                // finish runs before the callback, so the tick is already removed and the flag
                // already set if the host tears the view down in response.
                finish();
                if (getListener() != null) {
                    getListener().onAdTimeOver();
                }
            } else {
                updateSkip();
                // Each tick posts the next one, so removing the single pending post in finish
                // stops the whole chain.
                mainHandler.postDelayed(this, 1000L);
            }
        }
    };

    public SplashAdImpl(Activity activity, AdParams adParams, UnifiedVivoSplashAdListener listener) {
        super(activity, adParams, listener);
    }

    private UnifiedVivoSplashAdListener getListener() {
        return (UnifiedVivoSplashAdListener) adListener;
    }

    @Override
    protected int getAdType() {
        return AD_TYPE_SPLASH;
    }

    @Override
    protected void onAdLoaded(AdItem adItem) {
        // The view is built only when a listener exists to receive it.
        if (getListener() != null) {
            getListener().onAdReady(createSplashView());
        }
    }

    @Override
    protected void onAdFailed(VivoAdError error) {
        if (getListener() != null) {
            getListener().onAdFailed(error);
        }
    }

    private View createSplashView() {
        FrameLayout root = new FrameLayout(context);
        AdImageView imageView = new AdImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An image click is reported to the host first and then handed to openAd with the click's
        // request info; it does not end the countdown.
        imageView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequestInfo requestInfo) {
                if (getListener() != null) {
                    getListener().onAdClick();
                }
                openAd(view, requestInfo);
            }
        });
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        loadAdImage(imageView);

        skipView = new ForwardCoordinateView(context);
        skipView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequestInfo requestInfo) {
                // A skip after time over, or a second skip, does nothing because finished is
                // already set.
                if (!finished) {
                    finish();
                    if (getListener() != null) {
                        getListener().onAdSkip();
                    }
                }
            }
        });
        root.addView(skipView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The count is reset and drawn before attach, so the first frame reads SHOW_SECONDS.
        secondsLeft = SHOW_SECONDS;
        updateSkip();

        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The listener removes itself on the first attach, so attaching the view again
                // neither reports show twice nor starts a second tick chain.
                v.removeOnAttachStateChangeListener(this);
                // A view attached after skip, time over or destroy reports nothing and starts no
                // countdown.
                if (!finished && !destroyed) {
                    if (getListener() != null) {
                        getListener().onAdShow();
                    }
                    mainHandler.postDelayed(tick, 1000L);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }

    private void updateSkip() {
        // The remaining seconds are the format argument of the skip string.
        skipView.setText(context.getString(R.string.adsdk_splash_skip, secondsLeft));
    }

    private void finish() {
        finished = true;
        // Only the pending tick is removed; the view stays in the host's layout until the host
        // takes it out.
        mainHandler.removeCallbacks(tick);
    }
}
