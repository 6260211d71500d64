/*
 * BaseAd loads the ad and calls onAdLoaded, which builds the whole view at once: a vertical
 * LinearLayout with the image, the title and a close label, wrapped in a VivoNativeExpressView
 * that is kept and handed to the host through onAdReady. Image and title share one click listener
 * that reports the click and then calls openAd; the close label only reports onAdClose and removes
 * nothing. onAdShow fires once, the first time the view is attached to a window, unless the ad was
 * destroyed by then.
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.AdImageView;
import com.vivo.ad.view.ForwardCoordinateView;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;

import org.dordaza.w.R;

/** The host's native express ad: loads one ad and hands the host a {@link VivoNativeExpressView} rendering it. */
public class UnifiedVivoNativeExpressAd extends BaseAd {
    /**
     * Replaced on each load; the listeners read the field when they run, so they report the latest
     * view.
     */
    private VivoNativeExpressView expressView;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, adParams, listener);
    }

    private UnifiedVivoNativeExpressAdListener getListener() {
        return (UnifiedVivoNativeExpressAdListener) adListener;
    }

    @Override
    protected int getAdType() {
        return AD_TYPE_NATIVE_EXPRESS;
    }

    @Override
    protected void onAdLoaded(AdItem adItem) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        AdImageView imageView = new AdImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Lets the image's height follow its width, keeping its aspect ratio.
        imageView.setAdjustViewBounds(true);
        // One listener serves image and title, so a tap on either counts as the same ad click.
        AdWidgetClickListener clickListener = new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequestInfo requestInfo) {
                if (getListener() != null) {
                    getListener().onAdClick(expressView);
                }
                openAd(view, requestInfo);
            }
        };
        imageView.setOnADWidgetClickListener(clickListener);
        content.addView(imageView);
        loadAdImage(imageView);
        ForwardCoordinateView titleView = new ForwardCoordinateView(context);
        titleView.setText(adItem.getTitle());
        titleView.setOnADWidgetClickListener(clickListener);
        content.addView(titleView);
        ForwardCoordinateView closeView = new ForwardCoordinateView(context);
        closeView.setText(R.string.adsdk_close);
        closeView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequestInfo requestInfo) {
                // Only reports; removing the view is left to the host.
                if (getListener() != null) {
                    getListener().onAdClose(expressView);
                }
            }
        });
        content.addView(closeView);

        expressView = new VivoNativeExpressView(context, content, this);
        // -1 leaves the default layout params; otherwise the width is converted by
        // DensityUtils.dip2px and the height wraps the content.
        if (adParams.getNativeExpressWidth() != -1) {
            expressView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dip2px(context, adParams.getNativeExpressWidth()),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing itself first makes the show report one-shot, even if the view is
                // attached again later.
                v.removeOnAttachStateChangeListener(this);
                // A view attached after destroy reports no show.
                if (!destroyed && getListener() != null) {
                    getListener().onAdShow(expressView);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        // Ready is sent only after the view is fully built, so the host can add it at once.
        if (getListener() != null) {
            getListener().onAdReady(expressView);
        }
    }

    @Override
    protected void onAdFailed(VivoAdError error) {
        if (getListener() != null) {
            getListener().onAdFailed(error);
        }
    }
}
