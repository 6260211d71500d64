/*
 * Lays out a video ad panel on a black background, with an AppInfoCardView card placed either
 * along the right side or along the bottom. Each layout method first builds the card through
 * initDialog and wires its clicks to the panel's adClickListener. It then binds adItem and
 * backUrlInfo, re-anchors contentLayout beside or above the card, and moves topBar to a fixed
 * offset. An action view is attached to contentLayout 100 ms later. Exposure and play-complete
 * events are forwarded to the card, which exists only after a layout method has run.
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
 * 弹窗(类偏贴片)
 */
public class DialogAdView extends AdPanelView {
    private AppInfoCardView dialogView;
    private FrameLayout dialogContainer;

    public DialogAdView(Context context) {
        super(context);
    }

    /**
     * Creates a new card and wires it up. Each layout method calls this first, before the card is
     * added or given data. Scene 3 is used when fullScreenScene is set, otherwise 1.
     */
    private void initDialog() {
        dialogView = new AppInfoCardView(context);
        dialogView.setScene(fullScreenScene ? 3 : 1);
        dialogView.setId(PANEL_VIEW_ID);
        dialogView.setDialogListener(dialogListener);
        dialogView.setBtnClick(btnClickCallback);
        dialogView.setBgClick(bgClickCallback);
    }

    /**
     * 按钮点击回调
     */
    final AdWidgetClickListener btnClickCallback = new AdWidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdRequestInfo adRequestInfo) {
            if (adClickListener != null && adItem != null && adRequestInfo != null) {
                adClickListener.onButtonClick(adRequestInfo, playingFullScreen ? 3 : 0);
            }
        }
    };

    /**
     * 背景点击回调，仅在允许背景点击时生效
     */
    final AdWidgetClickListener bgClickCallback = new AdWidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdRequestInfo adRequestInfo) {
            if (adClickListener != null && bgClickEnabled && adItem != null && adRequestInfo != null) {
                adClickListener.onBackgroundClick(adRequestInfo, 4);
            }
        }
    };

    @Override
    public void initViews() {
        super.initViews();

        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void reportExposure() {
        // Exposure is reported through the card only while not in full-screen playback.
        if (!playingFullScreen) {
            dialogView.reportExposure(adItem);
        }
    }


    @Override
    public void hideAdViews() {
        super.hideAdViews();
        if (dialogView != null) {
            dialogView.setVisibility(GONE);
        }
        if (dialogContainer != null) {
            dialogContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onTimeTick(long timeSkip) {
        super.onTimeTick(timeSkip);
    }

    @Override
    public void refreshPlayState() {
        // Only playState 1 tells the card that playback completed; any other state does nothing
        // here.
        if (playState == 1) {
            if (dialogView != null) {
                dialogView.onPlayComplete();
            }
        }
    }

    @Override
    public void bindAd(AdItem adItem, BackUrlInfo backUrlInfo, String clickId, int width, int height, boolean isPlaying) {
        super.bindAd(adItem, backUrlInfo, clickId, width, height, isPlaying);
    }

    @Override
    public void layoutRightDialog() {
        initDialog();
        // The card is 334dp wide, full height and pinned to the right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 334),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(dialogView, params);
        dialogView.showSideStyle();

        dialogView.setData(adItem, backUrlInfo);

        // The cast requires contentLayout to carry RelativeLayout params already. LEFT_OF keeps
        // the content area from running under the card.
        RelativeLayout.LayoutParams skipParam = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        skipParam.addRule(RelativeLayout.LEFT_OF, dialogView.getId());
        contentLayout.setLayoutParams(skipParam);

        topBar.setCloseTextColor(
            StringDecryptor.decodeAndDecrypt(new byte[]{},
                156));
        // The bar sits 20dp below the top. This applies only if topBar holds margin params.
        topBar.setTopOffset(getContext(), DensityUtils.dp2px(getContext(), 20));
        topBar          .setMuteUi(muteUi);
        // The card was added after topBar, so topBar would be drawn beneath it without this call.
        topBar.bringToFront();
        // Passing null removes any background from the close text.
        topBar.setRewardCloseBg(null);
        scheduleActionView();
    }

    @Override
    public void layoutBottomDialog() {
        initDialog();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 334));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The card is wrapped in a black FrameLayout with its own id so the ABOVE rule below can
        // reference it. The card itself only gets the fixed PANEL_VIEW_ID.
        dialogContainer = new FrameLayout(getContext());
        dialogContainer.setBackgroundColor(Color.BLACK);
        dialogContainer.setId(AdViewUtils.newViewId());
        dialogContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialogContainer.addView(dialogView);
        addView(dialogContainer, params);
        dialogView.showBottomStyle();

        dialogView.setData(adItem, backUrlInfo);

        RelativeLayout.LayoutParams skipParam = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        skipParam.addRule(RelativeLayout.ABOVE, dialogContainer.getId());
        contentLayout.setLayoutParams(skipParam);

        // This is a fixed offset from the top, so it does not depend on the screen height.
        topBar.setTopOffset(getContext(), DensityUtils.dp2px(getContext(), 350.3f));
        topBar          .setMuteUi(muteUi);
        topBar.bringToFront();
        scheduleActionView();
    }

    @Override
    public void layoutBottomDialogShort() {
        initDialog();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 288));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Here the style and data are applied before the card joins its container, the reverse of
        // the other two layouts. The card is 288dp tall.
        dialogView.showCompactStyle();
        dialogView.setData(adItem, backUrlInfo);

        dialogContainer = new FrameLayout(getContext());
        dialogContainer.setId(AdViewUtils.newViewId());
        dialogContainer.setBackgroundColor(Color.BLACK);
        dialogContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialogContainer.addView(dialogView);
        addView(dialogContainer, params);

        RelativeLayout.LayoutParams skipParam = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        skipParam.addRule(RelativeLayout.ABOVE, dialogContainer.getId());
        contentLayout.setLayoutParams(skipParam);

        topBar.setTopOffset(getContext(), DensityUtils.dp2px(getContext(), 449.3f));
        topBar.setMuteUi(muteUi);
        topBar.bringToFront();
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
