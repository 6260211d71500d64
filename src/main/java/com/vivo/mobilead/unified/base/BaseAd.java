/*
 * Shared base of the ad types: subclasses name their ad type and handle onAdLoaded or onAdFailed,
 * while loadAd runs the request through AdLoadTask with values from AdParams. The loaded ad is
 * kept in adItem, which checkReady, loadAdImage and openAd read. The destroyed flag set by destroy
 * makes later loads and late loader results do nothing.
 */
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.listener.AdEventListener;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.UnifiedAd;
import com.vivo.mobilead.util.AdActionHandler;
import com.vivo.mobilead.util.AdInfoUtils;
import com.vivo.mobilead.util.AdLoadTask;
import com.vivo.mobilead.util.imageloader.AdImageLoader;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;

import java.util.List;

/** The common part of every ad: its params, its host listener, the request through the engine, the click, release. */
public abstract class BaseAd implements UnifiedAd, IBidding {
    /** The ad types the server is asked for. */
    protected static final int AD_TYPE_SPLASH = 2;
    protected static final int AD_TYPE_BANNER = 3;
    protected static final int AD_TYPE_INTERSTITIAL = 4;
    protected static final int AD_TYPE_NATIVE_EXPRESS = 5;
    protected static final int AD_TYPE_REWARD_VIDEO = 9;
    protected static final int AD_TYPE_FLOAT_ICON = 11;

    protected final Context context;
    protected final AdParams adParams;
    /**
     * Bound to the main looper, so posted work such as image results and banner refreshes runs on
     * the UI thread; destroy clears everything posted on it.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected AdEventListener adListener;
    /**
     * Null while a request is in flight and before the first load.
     */
    protected AdItem adItem;
    protected boolean destroyed;

    protected BaseAd(Context context, AdParams adParams, AdEventListener adListener) {
        this.context = context;
        this.adParams = adParams;
        this.adListener = adListener;
    }

    /** The ad type this ad asks the server for. */
    protected abstract int getAdType();

    /** An ad came back for the request (on the main thread). */
    protected abstract void onAdLoaded(AdItem adItem);

    /** The request failed (on the main thread). */
    protected abstract void onAdFailed(VivoAdError error);

    /** Asks the ad server for one ad of this ad's type, through the engine's loader. */
    @Override
    public void loadAd() {
        if (destroyed) {
            return;
        }
        // Cleared first so checkReady reports not ready until this request's ad arrives, instead
        // of treating the previous ad as current.
        adItem = null;
        AdLoadTask.create()
                .setAdSource(adParams.getPositionId())
                .setPosId(adParams.getPositionId())
                .setSourceTag(adParams.getSourceAppend())
                .setAdMode(getAdType())
                .setAdCount(adParams.getAdCount())
                .setTimeout(adParams.getFetchTimeout())
                .setListener(new AdLoadTask.AdLoadListener() {
                    @Override
                    public void onSuccess(List<AdItem> ads) {
                        // Results that arrive after destroy are dropped, so subclasses never see
                        // an ad or error once released.
                        if (!destroyed) {
                            // Only the first ad is kept, even when adCount asks for more.
                            adItem = ads.get(0);
                            onAdLoaded(adItem);
                        }
                    }

                    @Override
                    public void onError(AdError error) {
                        if (!destroyed) {
                            onAdFailed(new VivoAdError(error.getErrorCode(), error.getErrorMsg()));
                        }
                    }
                })
                .run();
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    /** Whether an ad is loaded and this ad not released; reports why not to the host otherwise. */
    protected boolean checkReady() {
        // Both conditions are needed: destroy does not clear adItem, so a released ad still holds
        // one but must report not ready.
        if (adItem != null && !destroyed) {
            return true;
        }
        // The failure goes through the subclass's onAdFailed, so a banner host hears it as
        // onAdFailed with an empty message.
        onAdFailed(new VivoAdError(ErrorCodes.AD_NOT_READY, ""));
        return false;
    }

    /** Fills an image view with the ad's picture once it has been fetched. */
    protected void loadAdImage(final AdImageView imageView) {
        // Reads adItem, so it must run after a load has set it; the bitmap is posted to
        // mainHandler so the view is set on the UI thread whatever thread the loader calls back
        // on.
        AdImageLoader.getInstance().loadImageWithListener(AdInfoUtils.getAdImageUrl(adItem), new ImageLoadCallback() {
            @Override
            public void onLoaded(String url, final Bitmap bitmap) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onFailed(VivoAdError error) {
            }
        });
    }

    /** Opens what a click on the ad leads to (landing page, app, store), as the engine decides. */
    protected void openAd(View view, AdRequestInfo requestInfo) {
        // Uses the current adItem, which a newer load may have replaced or cleared.
        AdActionHandler.handleAdClick(view.getContext(), adItem, requestInfo);
    }


    @Override
    public void destroy() {
        destroyed = true;
        // Passing null drops every pending post, including refreshes and image results that would
        // touch a released view.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
