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

import org.dordaza.w.R;

/** The banner ad: loads one ad and hands the host its view; the view's close button takes it away. */
public class BannerAdImpl extends BaseAd {
    private View bannerView;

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
        bannerView = createBannerView();
        if (getListener() != null) {
            getListener().onAdReady(bannerView);
        }
    }

    @Override
    protected void onAdFailed(VivoAdError error) {
        if (getListener() != null) {
            getListener().onAdFailed(error);
        }
    }

    private View createBannerView() {
        final FrameLayout root = new FrameLayout(context);
        AdImageView imageView = new AdImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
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
                FrameLayout.LayoutParams.WRAP_CONTENT));
        loadAdImage(imageView);
        ForwardCoordinateView closeView = new ForwardCoordinateView(context);
        closeView.setText(R.string.adsdk_close);
        closeView.setTextColor(Color.WHITE);
        closeView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequestInfo requestInfo) {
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
                v.removeOnAttachStateChangeListener(this);
                if (!destroyed && getListener() != null) {
                    getListener().onAdShow();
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
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }
}
