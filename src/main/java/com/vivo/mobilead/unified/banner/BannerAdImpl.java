/*
 * Loads a banner through BaseAd and builds its view: an image that opens the ad on click and a
 * close button that detaches it. The first loaded view goes to the host through onAdReady. Later
 * loads, started by the refresh runnable while the view is attached, swap the new view into the
 * old one's parent. Attaching a view reports onAdShow and restarts the refresh timer, and destroy
 * stops pending refreshes and detaches the view.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.vivo.mobilead.util.AdActionHandler;

import org.dordaza.w.R;

/**
 * The banner ad: loads one ad and hands the host its view; the view's close button takes it away.
 * With a refresh interval, a shown banner loads again every interval and puts the new ad in its place.
 */
public class BannerAdImpl extends BaseAd {
    /**
     * The view built for the newest loaded ad; null before the first load and after destroy.
     */
    private View bannerView;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // A detached or removed view ends the cycle: the runnable neither loads nor reposts
            // itself, so refreshing stops once the banner leaves the window or is closed.
            if (bannerView != null && bannerView.isAttachedToWindow()) {
                loadAd();
                // The interval is in seconds, so 30 becomes 30000 ms; the long literal makes the
                // product a long.
                mainHandler.postDelayed(this, adParams.getRefreshIntervalSeconds() * 1000L);
            }
        }
    };

    public BannerAdImpl(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        super(activity, adParams, listener);
    }

    private UnifiedVivoBannerAdListener getListener() {
        return (UnifiedVivoBannerAdListener) adListener;
    }

    @Override
    protected int getAdType() {
        return AD_TYPE_BANNER;
    }

    @Override
    protected void onAdLoaded(AdItem adItem) {
        // The old view is kept so the new one can take its slot; whether it has a parent decides
        // between a refresh and a first load.
        View shownView = bannerView;
        bannerView = createBannerView(adItem);
        if (shownView != null && shownView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) shownView.getParent();
            int index = parent.indexOfChild(shownView);
            parent.removeView(shownView);
            // The same index and layout params keep the banner where the host placed it, and the
            // host is not told onAdReady again.
            parent.addView(bannerView, index, shownView.getLayoutParams());
        } else if (getListener() != null) {
            getListener().onAdReady(bannerView);
        }
    }

    @Override
    protected void onAdFailed(VivoAdError error) {
        if (getListener() != null) {
            getListener().onAdFailed(error);
        }
    }

    /**
     * Builds the view for one ad; loadAdImage reads the adItem field the load has just set.
     */
    private View createBannerView(final AdItem adItem) {
        final FrameLayout root = new FrameLayout(context);
        AdImageView imageView = new AdImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequestInfo requestInfo) {
                if (getListener() != null) {
                    getListener().onAdClick();
                }
                // the ad this view shows: a refresh's load clears the loaded one
                AdActionHandler.handleAdClick(view.getContext(), adItem, requestInfo);
            }
        });
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        loadAdImage(imageView);
        ForwardCoordinateView closeView = new ForwardCoordinateView(context);
        closeView.setText(R.string.adsdk_close);
        closeView.setTextColor(Color.WHITE);
        closeView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequestInfo requestInfo) {
                // Closing only detaches the view; with no parent the close is still reported.
                if (root.getParent() instanceof ViewGroup) {
                    ((ViewGroup) root.getParent()).removeView(root);
                }
                if (getListener() != null) {
                    getListener().onAdClose();
                }
            }
        });
        root.addView(closeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removed at once so that attaching the same view again reports no second show.
                v.removeOnAttachStateChangeListener(this);
                if (!destroyed && getListener() != null) {
                    getListener().onAdShow();
                }
                if (!destroyed && adParams.getRefreshIntervalSeconds() > 0) {
                    // Removing first keeps one pending refresh: a refresh already waiting restarts
                    // from this attach, so each new ad gets a full interval.
                    mainHandler.removeCallbacks(refresh);
                    mainHandler.postDelayed(refresh, adParams.getRefreshIntervalSeconds() * 1000L);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }

    @Override
    public void destroy() {
        super.destroy();
        // super.destroy has already dropped queued refreshes and image posts, and later loads
        // return early, so nothing re-adds a view removed here.
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }
}
