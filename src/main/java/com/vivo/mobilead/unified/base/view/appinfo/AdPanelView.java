/*
 * Builds a relative layout with a full-size content area and a close bar at its top right. bindAd
 * then picks one of three layouts from the given size and calls the layout hooks and showAppInfo,
 * which do nothing here and which subclasses can override. The panel keeps the ad, the back URL
 * info and the play flags that the action button and the hooks read. Play state and timer ticks
 * arrive later through setPlayState and onTimeTick. prepareActionView builds the action button
 * once, and getActionView hands it out for placing.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.AdDialog.AdDialogListener;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.widget.AdBaseClickView;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo2;

/** The panel an ad's content plays in: the content area, the close bar over it, the app card beside or below it and the action button. */
public class AdPanelView extends RelativeLayout {

    /** Told of the panel's clicks with their scene: the action button's and the card background's. */
    public interface PanelClickListener {
        void onButtonClick(AdRequestInfo requestInfo, int scene);

        void onBackgroundClick(AdRequestInfo requestInfo, int scene);
    }

    /**
     * The id is made once, when the class loads, so every panel shares it.
     */
    protected static final int PANEL_VIEW_ID = AdViewUtils.newViewId();

    protected final Context context;
    protected RelativeLayout contentLayout;
    protected AdCloseBar topBar;
    protected View muteUi;
    protected View actionView;
    protected AppInfoCardView infoCardView;

    protected AdItem adItem;
    protected BackUrlInfo backUrlInfo;
    protected String positionId;
    protected PanelClickListener adClickListener;
    protected AdDialogListener dialogListener;
    protected boolean fullScreenScene;
    protected boolean playingFullScreen;
    protected boolean bgClickEnabled;
    protected int playState;
    protected boolean isCompleted;

    private AdBaseClickView actionButton;

    /**
     * initViews runs inside this constructor, before any subclass constructor body, so an override
     * of it sees the subclass's own fields still unset.
     */
    public AdPanelView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /** Builds the content area and the close bar over it. */
    public void initViews() {
        contentLayout = new RelativeLayout(context);
        contentLayout.setId(AdViewUtils.newViewId());
        // The content area is added first, so the close bar added after it is drawn on top.
        addView(contentLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        topBar = new AdCloseBar(context);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bar sits at the parent's top right, 16 dp in from the right edge.
        barParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        barParams.rightMargin = DensityUtils.dip2px(context, 16);
        addView(topBar, barParams);
    }

    /** Binds the ad and lays the card out beside the content when the panel is wider than high, else below it. */
    public void bindAd(AdItem adItem, BackUrlInfo backUrlInfo, String clickId, int width, int height, boolean isPlaying) {
        // adItem must not be null, because getSlotId is called on it directly.
        this.adItem = adItem;
        this.backUrlInfo = backUrlInfo;
        this.positionId = adItem.getSlotId();
        this.playingFullScreen = isPlaying;
        // Wider-than-high sizes get the right-hand layouts; otherwise a height under 640 dp picks
        // the short bottom layout. For example, 720x1280 px at density 2.25 is about 569 dp high
        // and gets the short layout, while 1080x2340 at density 3 is 780 dp and gets the full one.
        // Each branch runs its dialog hook before its banner hook, and showAppInfo always runs
        // last.
        if (width > height) {
            layoutRightDialog();
            layoutRightBanner();
        } else if (DensityUtils.px2dip(context, height) < 640) {
            layoutBottomDialogShort();
            layoutBottomBanner();
        } else {
            layoutBottomDialog();
            layoutBottomBanner();
        }
        showAppInfo();
    }

    public void setClickListener(PanelClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    public void setDialogListener(AdDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /** Whether the panel is shown as a full screen ad (the card's scene 3) rather than over a video (scene 1). */
    public void setFullScreenScene(boolean fullScreenScene) {
        this.fullScreenScene = fullScreenScene;
    }

    public void setBgClickEnabled(boolean bgClickEnabled) {
        this.bgClickEnabled = bgClickEnabled;
    }

    /** The mute switch of the content's player; the close bar shows it. */
    public void setMuteUi(View muteUi) {
        this.muteUi = muteUi;
    }

    /** The content's play state (1: played to the end). */
    public void setPlayState(int playState) {
        this.playState = playState;
        // Once play state 1 is seen, isCompleted stays true, because no other state clears it
        // here.
        if (playState == 1) {
            isCompleted = true;
        }
        // The refresh hook runs for every state, not only for the end.
        refreshPlayState();
    }

    /** Reports that the panel's card was seen. */
    public void reportExposure() {
    }

    /** Hides the views over the content. */
    public void hideAdViews() {
        // Only actionView is hidden, and only once it has been set.
        if (actionView != null) {
            actionView.setVisibility(GONE);
        }
    }

    /** Shows the time left before the ad can be closed (in ms), then the close text alone. */
    public void onTimeTick(long timeSkip) {
        // Adding 999 before dividing rounds up to whole seconds: 1 ms and 1000 ms both show 1, and
        // 1001 ms shows 2. At zero or below, the bar shows only its close control.
        if (timeSkip > 0) {
            topBar.setInfoText(String.valueOf((timeSkip + 999) / 1000));
        } else {
            topBar.showCloseOnly();
        }
    }

    public void refreshPlayState() {
    }

    public void showAppInfo() {
    }

    public void layoutRightDialog() {
    }

    public void layoutBottomDialog() {
    }

    public void layoutBottomDialogShort() {
    }

    public void layoutRightBanner() {
    }

    public void layoutBottomBanner() {
    }

    /** Builds the action button at the foot of the content once: the ad's action word; a click goes to the listener. */
    protected void prepareActionView() {
        // The button is built at most once, and only after bindAd has set the ad.
        if (actionButton != null || adItem == null) {
            return;
        }
        actionButton = new AdBaseClickView(context);
        // The style follows the device's current orientation, not the width and height given to
        // bindAd.
        if (DeviceInfo2.isLandscape(context)) {
            actionButton.setLandscapeStyle();
        } else {
            actionButton.setPortraitStyle();
        }
        actionButton.setText(adItem);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = DensityUtils.dip2px(context, 20);
        // The button gets RelativeLayout params but is not added to any parent here; callers take
        // it from getActionView and add it themselves.
        actionButton.setLayoutParams(params);
        actionButton.setOnAWClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequestInfo adRequestInfo) {
                // Clicks with no listener or no request info are dropped. The back URL info is
                // copied onto the request before the listener sees it, and the scene is 3 while
                // playing full screen, else 0.
                if (adClickListener != null && adRequestInfo != null) {
                    adRequestInfo.setBackUrlInfo(backUrlInfo);
                    adClickListener.onButtonClick(adRequestInfo, playingFullScreen ? 3 : 0);
                }
            }
        });
    }

    protected View getActionView() {
        return actionButton;
    }
}
