package com.vivo.ad.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.endingcard.EndingCardFiveElementView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.AdInteractionCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.widget.ForwardingAdView;
import com.vivo.mobilead.util.MobileAdUtils;
import com.vivo.mobilead.util.view.ViewUtils;

import org.json.JSONObject;

/** The base of the SDK's ad views (the screens and cards that show one ad). */
public class BaseAdView extends RelativeLayout {

    public BaseAdView(Context context) {
        super(context);
        this.context = context;
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /** The view's context and the factor its dp sizes are scaled by. */
    protected Context context;
    protected float density = 1f;
    /** The root the view's parts are built into. */
    protected RelativeLayout rootLayout;
    /** The ad shown, the host's parameters and the ad's space config, as bindAd got them. */
    protected AdItem adItem;
    protected AdParams adParams;
    protected AdConfig adConfig;
    /** The ad's position in the host's list (bindData). */
    protected int displayPosition;
    /** The action button of the view's own layout. */
    protected ForwardingAdView actionButton;
    /** The app's five-element row a layout added, if any. */
    protected EndingCardFiveElementView layoutResult;
    /** The view the ad is registered on (registerAdView). */
    protected View pendingView;
    /** The last touch on the view (raw x, raw y, x, y), which a click report carries. */
    protected int posId;
    protected int sourceId;
    protected int requestCode;
    protected int requestTime;
    /** The host's callback; the view's clicks and its close go to it. */
    protected AdInteractionCallback interactionCallback;
    protected AdWidgetClickListener adWidgetClickListener = new AdWidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdRequestInfo requestInfo) {
            if (interactionCallback != null) {
                interactionCallback.onAdClick(view, adItem, requestInfo);
            }
        }
    };
    protected OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (interactionCallback != null) {
                interactionCallback.onClose();
            }
        }
    };

    public void setInteractionCallback(AdInteractionCallback callback) {
        this.interactionCallback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            posId = (int) event.getRawX();
            sourceId = (int) event.getRawY();
            requestCode = (int) event.getX();
            requestTime = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    /** Takes the ad to show and the host's parameters. */
    public void bindAd(AdItem adItem, AdParams adParams) {
        this.adItem = adItem;
        this.adParams = adParams;
        this.adConfig = adItem == null ? null : adItem.getSpace();
    }

    /** Takes the ad at a position of the host's list. */
    public void bindData(AdItem adItem, int position) {
        this.displayPosition = position;
        bindAd(adItem, adParams);
    }

    /** Registers the view the ad is shown on. */
    public void registerAdView(View view, AdItem adItem) {
        this.adItem = adItem;
        this.pendingView = view;
    }

    public String getBtnAlpha() {
        return actionButton == null ? "" : String.valueOf(ViewUtils.getAlphaPercent(actionButton));
    }

    public String getBtnCoordinate() {
        return actionButton == null ? "" : ViewUtils.getViewBoundsString(actionButton);
    }

    public JSONObject getBtnCompntInfo() {
        return actionButton == null ? null : MobileAdUtils.buildViewJson(actionButton);
    }

    /** The ad's source as the source label shows it. */
    public String resolveSource(AdItem adItem) {
        return adItem == null ? "" : adItem.getSourceName();
    }

    public GradientDrawable createSourceBackground(float[] corners) {
        GradientDrawable background = new GradientDrawable();
        if (corners != null && corners.length == 8) {
            background.setCornerRadii(corners);
        }
        return background;
    }

    public AdPaddedTextView createSourceTextView(Context context) {
        return new AdPaddedTextView(context);
    }

    public LinearLayout createSourceLayout(AdItem adItem, AdParams adParams) {
        return createSourceLayout(adItem, adParams, null);
    }

    /** The source label: the ad's source on a background with the given corner radii. */
    public LinearLayout createSourceLayout(AdItem adItem, AdParams adParams, float[] corners) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackground(createSourceBackground(corners));
        AdPaddedTextView sourceView = createSourceTextView(getContext());
        sourceView.setText(resolveSource(adItem));
        layout.addView(sourceView);
        return layout;
    }

    /** The app's row: its name. */
    public LinearLayout createAppInfoLayout(AppAdInfo appInfo) {
        if (appInfo == null) return null;
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        TextView name = new TextView(getContext());
        name.setSingleLine();
        name.setText(appInfo.getAppName());
        layout.addView(name);
        return layout;
    }

    /** The app's download count as served (the count text the cards also show). */
    public String getDownloadCountText(AppAdInfo appInfo) {
        return appInfo == null || TextUtils.isEmpty(appInfo.getDeepLink()) ? "" : appInfo.getDeepLink();
    }

    // The lifecycle of a full-screen ad view (the reward video screen overrides these); a view with
    // nothing to do at a step keeps the base's empty step.

    public void setAdData(AdItem adItem, com.vivo.mobilead.model.BackUrlInfo backUrlInfo, String sourceAppend,
                          int adSource, int scene, boolean muted) {
    }

    public void setMediaListener(com.vivo.mobilead.unified.base.callback.MediaListener listener) {
    }

    public void setRewardVideoAdListener(com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener listener) {
    }

    public void setMute(boolean mute) {
    }

    public void onShow2() {
    }

    public void onHide() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
