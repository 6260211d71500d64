/*
 * BaseAd loads the ad and calls onAdLoaded or onAdFailed, which only relay to the host's listener.
 * showAd then adds an AdImageView straight onto the activity's decor view and remembers it. A
 * click notifies the listener before BaseAd's openAd runs, and destroy calls BaseAd's destroy
 * before removing the icon, reporting a close only if an icon was shown. Only one icon exists per
 * ad: showAd is ignored while iconView is set.
 */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/** The host's float icon ad: a small icon floating over the activity until the ad is released. */
public class UnifiedVivoFloatIconAd extends BaseAd {
    /** The icon's side, in dp. */
    private static final int ICON_SIZE_DP = 64;

    /**
     * Non-null exactly while the icon is on screen; it blocks a second show and gates the close
     * report.
     */
    private View iconView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        super(activity, adParams, listener);
    }

    private UnifiedVivoFloatIconAdListener getListener() {
        return (UnifiedVivoFloatIconAdListener) adListener;
    }

    @Override
    protected int getAdType() {
        return AD_TYPE_FLOAT_ICON;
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

    /** Shows the icon at the activity's right edge, a third of the way down. */
    public void showAd(Activity activity) {
        // For example, at density 3 on a 1080 by 2340 screen the side is 192 px and the icon lands
        // at (888, 780), flush with the right edge.
        int size = (int) (ICON_SIZE_DP * activity.getResources().getDisplayMetrics().density);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        showAd(activity, width - size, height / 3);
    }

    /** Shows the icon with its top left corner at (x, y) of the activity's window. */
    public void showAd(Activity activity, int x, int y) {
        // Nothing happens unless checkReady passes, or while an icon is already shown.
        if (!checkReady() || iconView != null) {
            return;
        }
        int size = (int) (ICON_SIZE_DP * activity.getResources().getDisplayMetrics().density);
        // The second argument is half the icon's side, 96 px at density 3.
        AdImageView imageView = new AdImageView(activity, size / 2);
        imageView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequestInfo requestInfo) {
                // The host hears the click before openAd acts on it.
                if (getListener() != null) {
                    getListener().onAdClick();
                }
                openAd(view, requestInfo);
            }
        });
        loadAdImage(imageView);
        // With TOP | START gravity the margins offset the icon from the decor view's top left
        // corner, so (x, y) is its top left; the cast relies on the decor view being a ViewGroup.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START);
        params.leftMargin = x;
        params.topMargin = y;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(imageView, params);
        iconView = imageView;
        if (getListener() != null) {
            getListener().onAdShow();
        }
    }

    /** Takes the icon away and releases the ad. */
    @Override
    public void destroy() {
        // BaseAd is destroyed first; destroying an ad whose icon was never shown reports nothing.
        super.destroy();
        if (iconView != null) {
            ((ViewGroup) iconView.getParent()).removeView(iconView);
            iconView = null;
            if (getListener() != null) {
                getListener().onAdClose();
            }
        }
    }
}
