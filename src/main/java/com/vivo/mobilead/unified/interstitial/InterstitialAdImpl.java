/*
 * BaseAd performs the load and calls onAdLoaded or onAdFailed, which only pass the result to the
 * host's listener. showAd builds a FrameLayout holding a full-size image and a close label at the
 * top end, puts it in a Dialog and keeps that dialog; while it is set, further showAd calls do
 * nothing. The dialog's show and dismiss listeners report onAdShow and onAdClose, and the dismiss
 * listener also clears the field. destroy detaches the dismiss listener before dismissing, so
 * releasing the ad reports no close.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.vivo.mobilead.unified.base.callback.MediaListener;

import org.dordaza.w.R;

/** The interstitial ad: loads one ad and shows it as a dialog over the host's activity. */
public class InterstitialAdImpl extends BaseAd {
    /**
     * Used to build the views and the dialog.
     */
    protected final Activity activity;
    protected MediaListener mediaListener;
    /**
     * Non-null from showAd until the dialog is dismissed or destroy runs.
     */
    private Dialog dialog;

    public InterstitialAdImpl(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        super(activity, adParams, listener);
        this.activity = activity;
    }

    private UnifiedVivoInterstitialAdListener getListener() {
        return (UnifiedVivoInterstitialAdListener) adListener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    protected int getAdType() {
        return AD_TYPE_INTERSTITIAL;
    }

    @Override
    protected void onAdLoaded(AdItem adItem) {
        if (getListener() != null) {
            getListener().onAdReady();
        }
    }

    @Override
    protected void onAdFailed(VivoAdError error) {
        if (getListener() != null) {
            getListener().onAdFailed(error);
        }
    }

    /** Shows the loaded ad in a dialog: a click opens the ad, the close button dismisses it. */
    public void showAd() {
        // Skipped when no ad is ready or a dialog is already up.
        if (!checkReady() || dialog != null) {
            return;
        }
        FrameLayout root = new FrameLayout(activity);
        AdImageView imageView = new AdImageView(activity);
        // FIT_CENTER keeps the creative's aspect ratio inside the dialog.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequestInfo requestInfo) {
                // The host is told of the click before openAd acts on it.
                if (getListener() != null) {
                    getListener().onAdClick();
                }
                openAd(view, requestInfo);
            }
        });
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        loadAdImage(imageView);
        ForwardCoordinateView closeView = new ForwardCoordinateView(activity);
        closeView.setText(R.string.adsdk_close);
        closeView.setTextColor(Color.WHITE);
        closeView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequestInfo requestInfo) {
                // Dismissing goes through the dismiss listener below, which reports the close and
                // frees the field for a later showAd.
                dialog.dismiss();
            }
        });
        root.addView(closeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (getListener() != null) {
                    getListener().onAdShow();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Cleared before the host is called, so showAd can run again from inside
                // onAdClose.
                dialog = null;
                if (getListener() != null) {
                    getListener().onAdClose();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (dialog != null) {
            // With the listener removed, destroy triggers no onAdClose and clears the field
            // itself.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }
}
