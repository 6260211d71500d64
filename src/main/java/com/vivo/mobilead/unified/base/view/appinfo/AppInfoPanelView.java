/*
 * Places an AppInfoCardView beside the inherited content layout: on the right at 70% of screen
 * width, or at the bottom at 70% of screen height. It ties the card's clicks to the inherited
 * adClickListener. Each layout method creates and binds the card, positions contentLayout against
 * the card's id, moves topBar in front, and 100 ms later adds the action view to contentLayout.
 * showAppInfo and refreshPlayState use the card, so one of the layout methods has to run first.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class AppInfoPanelView extends AdPanelView {

    public AppInfoPanelView(Context context) {
        super(context);
    }

    /**
     * Scene 3 for full screen, otherwise 1. The fixed id lets contentLayout be placed LEFT_OF or
     * ABOVE the card.
     */
    private void createAppInfoView() {
        infoCardView = new AppInfoCardView(context);
        infoCardView.setScene(fullScreenScene ? 3 : 1);
        infoCardView.setId(PANEL_VIEW_ID);
        infoCardView.setDialogListener(dialogListener);
        // Crossed by design of the callbacks: the card's button gets bgClickCallback, which
        // reports onButtonClick; the card body and icon get btnClickCallback, which reports
        // onBackgroundClick.
        infoCardView.setBtnClick(bgClickCallback);
        infoCardView.setBgClick(btnClickCallback);
    }

    @Override
    public void refreshPlayState() {
        // Only state 1 acts here, switching the card to its tip line; other states are ignored.
        switch (playState) {
            case 1:
                if (infoCardView != null) {
                    infoCardView.showTip();
                }
                break;
        }
    }

    @Override
    public void hideAdViews() {
        super.hideAdViews();
        if (infoCardView != null) {
            infoCardView.setVisibility(GONE);
        }
    }

    @Override
    public void showAppInfo() {
        // Skipped once completed. There is no null check, so the card must already exist from a
        // layout method.
        if (isCompleted) {
            return;
        }
        infoCardView.bindHighlightTitle(adItem);
    }

    @Override
    public void layoutRightBanner() {
        // The card takes 70% of screen width, pinned right, with full height; contentLayout fills
        // the rest to its left.
        int allWidth = (int) (DeviceInfo2.getScreenWidth() * 0.7f);
        createAppInfoView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(allWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(infoCardView, layoutParams);
        // Bound after addView, so bindAd runs with the card already in the tree.
        infoCardView.bindAd(adItem, positionId);


        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        logoParams.addRule(RelativeLayout.LEFT_OF, infoCardView.getId());
        contentLayout.setLayoutParams(logoParams);

        topBar.setColors(StringDecryptor.decode(new byte[]{}, 47), StringDecryptor.decode(new byte[]{}, 172), XorStringDecoder.decode(new byte[]{}, 134));
        // Top bar sits 20dp down and is raised above the card and content.
        topBar.setTopOffset(getContext(), DensityUtils.dp2px(getContext(), 20));
        topBar.bringToFront();
        topBar.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void layoutBottomBanner() {
        // Card height is 70% of the screen; e.g. 2000px gives 1400px, and the top bar offset below
        // becomes 1400px minus 6.67dp.
        int allHeight = (int) (DeviceInfo2.getScreenHeight() * 0.7f);
        createAppInfoView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, allHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(infoCardView, layoutParams);
        infoCardView.bindAd(adItem, positionId);

        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        logoParams.addRule(RelativeLayout.ABOVE, infoCardView.getId());
        contentLayout.setLayoutParams(logoParams);

        topBar.setTopOffset(getContext(), allHeight - DensityUtils.dp2px(getContext(), 6.67f));
        topBar.bringToFront();
        topBar.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void initViews() {
        super.initViews();
        setBackgroundColor(Color.WHITE);
    }

    /**
     * After 100 ms, the action view is prepared, given a fresh id, pinned to the bottom when its
     * params allow, and added to contentLayout. Nothing is added if getActionView returns null.
     */
    private void addActionViewDelayed() {
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                prepareActionView();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(AdViewUtils.newViewId());
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams)
                        ((RelativeLayout.LayoutParams) actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    contentLayout.addView(actionView);
                }
            }
        }, 100);
    }

    /**
     * Type 0 normally, 3 after completion. The offsets are zeroed before the request goes to
     * onButtonClick.
     */
    final AdWidgetClickListener bgClickCallback = new AdWidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdRequestInfo requestInfo) {
            if (adClickListener == null || adItem == null || requestInfo == null) {
                return;
            }
            int type = 0;
            if (isCompleted) {
                type = 3;
            }
            requestInfo.setOffsetY(0.0).setOffsetX(0.0);
            adClickListener.onButtonClick(requestInfo, type);
        }
    };

    final AdWidgetClickListener btnClickCallback = new AdWidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdRequestInfo requestInfo) {
            // Also gated by bgClickEnabled; when it passes, the request is reported to
            // onBackgroundClick with type 4.
            if (adClickListener == null || !bgClickEnabled || adItem == null || requestInfo == null) {
                return;
            }
            adClickListener.onBackgroundClick(requestInfo, 4);
        }
    };

}
