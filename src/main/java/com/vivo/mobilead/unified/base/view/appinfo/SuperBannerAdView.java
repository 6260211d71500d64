/*
 * Lays out a video ad panel on a white background, with an AppInfoCardView card inside a white
 * FrameLayout along the right side or the bottom. The card's size is 70% of the screen's longer
 * side. Each layout method builds the card through initDialog and binds adItem and backUrlInfo. It
 * then anchors contentLayout beside or above the container and positions and colours topBar. An
 * action view is attached to contentLayout 100 ms later. Exposure and play-complete events go to
 * the card, which exists only after a layout method has run.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import app.codec.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * 超级大的 banner 视图
 */
public class SuperBannerAdView extends AdPanelView {
    private FrameLayout bannerContainer;

    public SuperBannerAdView(Context context) {
        super(context);
    }

    /**
     * Assigns the inherited infoCardView field. The scene is 3 when fullScreenScene is set,
     * otherwise 1, and the button and background callbacks below are wired in.
     */
    private void initDialog() {
        infoCardView = new AppInfoCardView(context);
        infoCardView
            .setScene(fullScreenScene ? 3 : 1);
        infoCardView.setId(PANEL_VIEW_ID);
        infoCardView.setDialogListener(dialogListener);
        infoCardView.setBtnClick(btnClickCallback);
        infoCardView.setBgClick(bgClickCallback);
    }

    private int getSuperBiggerBannerMaxProportion() {
        // The longer screen side is used, so the result is the same in portrait and landscape. A
        // 1080x2400 px screen gives 2400 * 0.7 = 1680 px, truncated toward zero by the int cast.
        int maxWidth = Math.max(DensityUtils.getScreenWidth(getContext()),
            DensityUtils.getScreenHeight(getContext()));

        return (int) (maxWidth * 0.7F);
    }

    /**
     * 按钮点击回调
     */
    final AdWidgetClickListener btnClickCallback = new AdWidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdRequestInfo adRequestInfo) {
            // Reports scene code 3 while playingFullScreen and 0 otherwise; the click is ignored
            // when the listener, adItem or request info is null.
            if (adClickListener != null && adItem != null && adRequestInfo != null) {
                adClickListener.onButtonClick(adRequestInfo,
                    playingFullScreen ? 3 : 0);
            }
        }
    };

    /**
     * 背景点击回调，仅在允许背景点击时生效
     */
    final AdWidgetClickListener bgClickCallback = new AdWidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdRequestInfo adRequestInfo) {
            // Adds a bgClickEnabled check to the button's null checks and reports a fixed code of
            // 4.
            if (adClickListener != null && bgClickEnabled && adItem != null && adRequestInfo != null) {
                adClickListener.onBackgroundClick(adRequestInfo, 4);
            }
        }
    };

    @Override
    public void initViews() {
        super.initViews();

        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void reportExposure() {
        // No exposure is reported through the card during full-screen playback.
        if (!playingFullScreen) {
            infoCardView.reportExposure(adItem);
        }
    }


    @Override
    public void hideAdViews() {
        super.hideAdViews();
        if (infoCardView != null) {
            infoCardView.setVisibility(GONE);
        }
        if (bannerContainer != null) {
            bannerContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onTimeTick(long timeSkip) {
        super.onTimeTick(timeSkip);
    }

    @Override
    public void refreshPlayState() {
        // Only playState 1 tells the card that playback completed.
        if (playState == 1) {
            if (infoCardView != null) {
                infoCardView.onPlayComplete();
            }
        }
    }

    @Override
    public void bindAd(AdItem adItem, BackUrlInfo backUrlInfo, String clickId, int width, int height, boolean isPlaying) {
        super.bindAd(adItem, backUrlInfo, clickId, width, height, isPlaying);
    }

    @Override
    public void layoutRightBanner() {
        // Used as the container's width here and as its height in layoutBottomBanner.
        int maxWidth = getSuperBiggerBannerMaxProportion();
        initDialog();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(maxWidth,
            RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // The container's id lets contentLayout take a LEFT_OF rule against it. The cast below
        // requires contentLayout to already hold RelativeLayout params.
        bannerContainer = new FrameLayout(getContext());
        bannerContainer.setId(AdViewUtils.newViewId());
        bannerContainer.setBackgroundColor(Color.WHITE);
        bannerContainer.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bannerContainer.addView(infoCardView);
        addView(bannerContainer, params);

        infoCardView.setData(adItem, backUrlInfo);

        RelativeLayout.LayoutParams skipParam = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        skipParam.addRule(RelativeLayout.LEFT_OF, bannerContainer.getId());
        contentLayout.setLayoutParams(skipParam);

        // Three decoded colour strings, applied in order to the info text, divider and close text.
        topBar.setColors(
            StringDecryptor.decodeAndDecrypt(
                new byte[]{},
                102),
            StringDecryptor.decodeAndDecrypt(
                new byte[]{},
                38),
            StringDecryptor
                .decodeAndDecrypt(new byte[]{}, 24));
        topBar.setTopOffset(getContext(), DensityUtils.dp2px(getContext(), 20));
        // Moves topBar above the container, which was added after it.
        topBar.bringToFront();
        topBar.setRewardCloseBg(null);
        scheduleActionView();
    }

    @Override
    public void layoutBottomBanner() {
        int maxHeight = getSuperBiggerBannerMaxProportion();
        initDialog();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            maxHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        bannerContainer = new FrameLayout(getContext());
        bannerContainer.setId(AdViewUtils.newViewId());
        bannerContainer.setBackgroundColor(Color.WHITE);
        bannerContainer.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bannerContainer.addView(infoCardView);
        addView(bannerContainer, params);

        infoCardView.setData(adItem, backUrlInfo);

        RelativeLayout.LayoutParams skipParam = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        skipParam.addRule(RelativeLayout.ABOVE, bannerContainer.getId());
        contentLayout.setLayoutParams(skipParam);

        // The bar is placed just above the container's height from the top. With a 1680 px
        // container at density 3, the 6.67dp term is roughly 20 px, giving about 1660 px.
        topBar.setTopOffset(getContext(), maxHeight - DensityUtils.dp2px(getContext(), 6.67f));
        topBar.bringToFront();
        topBar.setRewardCloseBg(null);
        scheduleActionView();
    }

    private void scheduleActionView() {
        // 延迟 100ms 添加操作视图
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                prepareActionView();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(AdViewUtils.newViewId());
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) actionView
                            .getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    contentLayout.addView(actionView);
                }
            }
        }, 100);
    }

}
