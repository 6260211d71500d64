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

public class AppInfoPanelView extends AdBaseView {

    public AppInfoPanelView(Context context) {
        super(context);
    }

    private void createAppInfoView() {
        appInfoView = new AppInfoCardView(context);
        appInfoView.setScene(isInterstitialScene ? 3 : 1);
        appInfoView.setId(appInfoViewId);
        appInfoView.setDialogListener(dialogListener);
        appInfoView.setBtnClick(bgClickCallback);
        appInfoView.setBgClick(btnClickCallback);
    }

    @Override
    public void onCompleted() {
        switch (completionType) {
            case 1:
                if (appInfoView != null) {
                    appInfoView.showTip();
                }
                break;
        }
    }

    @Override
    public void hideAppInfo() {
        super.hideAppInfo();
        if (appInfoView != null) {
            appInfoView.setVisibility(GONE);
        }
    }

    @Override
    public void showAppInfo() {
        if (isCompleted) {
            return;
        }
        appInfoView.bindHighlightTitle(adItem);
    }

    @Override
    public void layoutRight() {
        int allWidth = (int) (DeviceInfo2.getScreenWidth() * 0.7f);
        createAppInfoView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(allWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(appInfoView, layoutParams);
        appInfoView.bindAd(adItem, positionId);


        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        logoParams.addRule(RelativeLayout.LEFT_OF, appInfoView.getId());
        contentLayout.setLayoutParams(logoParams);

        closeView.setStyle(StringDecryptor.decode(new byte[]{}, 47), StringDecryptor.decode(new byte[]{}, 172), XorStringDecoder.decode(new byte[]{}, 134));
        closeView.setTopMargin(getContext(), DensityUtils.dp2px(getContext(), 20));
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void layoutBottom() {
        int allHeight = (int) (DeviceInfo2.getScreenHeight() * 0.7f);
        createAppInfoView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, allHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(appInfoView, layoutParams);
        appInfoView.bindAd(adItem, positionId);

        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        logoParams.addRule(RelativeLayout.ABOVE, appInfoView.getId());
        contentLayout.setLayoutParams(logoParams);

        closeView.setTopMargin(getContext(), allHeight - DensityUtils.dp2px(getContext(), 6.67f));
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void resetBackground() {
        super.resetBackground();
        setBackgroundColor(Color.WHITE);
    }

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
            if (adClickListener == null || !bgClickEnabled || adItem == null || requestInfo == null) {
                return;
            }
            adClickListener.onBackgroundClick(requestInfo, 4);
        }
    };

}
