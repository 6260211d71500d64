/*
 * Holds the state most ad views share: the bound ad, the host's parameters and the space config,
 * the part fields that subclasses fill, the last touch and the host's AdInteractionCallback.
 * Subclasses build their parts through overridable factory methods such as createImageContainer,
 * createTitleView and createSourceLayout. Data enters through bindAd, bindData or registerAdView.
 * bindMaterial then loads the ad's picture and posts the result to loadBlurredImage, which calls
 * notifyMaterialReady to start the AnimatedFrame children and make the view visible. Clicks on
 * widgets and on the close control reach the callback through the two listener fields.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.endingcard.EndingCardFiveElementView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.player.VideoAdPlayer;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdInteractionCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.overlay.AnimatedFrame;
import com.vivo.mobilead.unified.base.view.widget.ForwardingAdView;
import com.vivo.mobilead.unified.base.view.widget.InterstitialTouchView;
import com.vivo.mobilead.unified.interstitial.widget.InterstitialAdLayout;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdInfoUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.MobileAdUtils;
import com.vivo.mobilead.util.imageloader.AdImageLoader;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.view.ViewUtils;

import org.json.JSONObject;

/** The base of the SDK's ad views (the screens and cards that show one ad). */
public class BaseAdView extends RelativeLayout {

    public BaseAdView(Context context) {
        super(context);
        // Java runs field initialisers before this body, so the listener fields and rootContainer
        // are already set here, and only the context field is assigned.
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
    /**
     * density stays 1 unless a subclass changes it; applyStyle multiplies its 16 dp corner radius
     * by it.
     */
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
    /**
     * Reads adItem and interactionCallback at click time, so a later bindAd or
     * setInteractionCallback also applies to parts already built; without a callback a click does
     * nothing.
     */
    protected AdWidgetClickListener adWidgetClickListener = new AdWidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdRequestInfo requestInfo) {
            if (interactionCallback != null) {
                interactionCallback.onAdClick(view, adItem, requestInfo);
            }
        }
    };
    /**
     * Calls onClose on the callback, and does nothing when no callback is set.
     */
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

    // The material screen's parts (MaterialAdView).
    /** The view's content root, the space's render mode, the material's frame with its player, the cover picture, the close button and the five-element row. */
    protected ViewGroup rootContainer = this;
    protected int renderMode;
    protected InterstitialAdLayout materialContainer;
    protected VideoAdPlayer actionView;
    protected ImageView coverImageView;
    protected RelativeLayout closeButton;
    protected EndingCardFiveElementView bottomInfoView;

    /** The smallest size (dp) the view can show in; 0 for none. */
    public int[] getMinSize() {
        // Each call returns a new array, so a caller may change it.
        return new int[]{0, 0};
    }

    public int getMaterialContainerWidth() {
        // These return the LayoutParams constants MATCH_PARENT and WRAP_CONTENT, not pixel sizes,
        // unless a subclass overrides getDefaultWidth or getDefaultHeight.
        return getDefaultWidth();
    }

    public int getMaterialContainerHeight() {
        return getDefaultHeight();
    }

    public InterstitialAdLayout createImageContainer() {
        // Image and video frames are both InterstitialTouchView; the video frame differs only by
        // the black background behind the player.
        return new InterstitialTouchView(getContext());
    }

    public InterstitialAdLayout createVideoContainer() {
        InterstitialAdLayout container = new InterstitialTouchView(getContext());
        container.setBackgroundColor(Color.BLACK);
        return container;
    }

    /** The player of a video material, filling its frame. */
    public VideoAdPlayer createActionView() {
        VideoAdPlayer player = new VideoAdPlayer(getContext());
        player.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return player;
    }

    public ImageView createMaterialImage() {
        ImageView image = new ImageView(getContext());
        // CENTER_CROP scales the picture to cover the view, keeping its aspect ratio, and cuts off
        // whatever overflows.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    public TextView createTitleView(int maxLines, AdItem adItem) {
        TextView title = new TextView(getContext());
        // Text beyond maxLines is cut with an ellipsis at the end, and a null ad gives an empty
        // title.
        title.setMaxLines(maxLines);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setText(adItem == null ? "" : adItem.getTitle());
        return title;
    }

    /** The view's background with the given corner radii. */
    public GradientDrawable createBackground(float[] radii) {
        GradientDrawable background = new GradientDrawable();
        // GradientDrawable reads eight values, an x and a y radius for each corner clockwise from
        // top-left; no colour is set here.
        background.setCornerRadii(radii);
        return background;
    }

    /** The space's look: the material's frame gets the background, with rounded corners unless the style is 0. */
    public void applyStyle(int style) {
        // Nothing happens before materialContainer is set.
        if (materialContainer == null) return;
        // Style 0 gives square corners; any other style gives every corner the same radius, dip2px
        // of 16 times density, so with density 1.5 that is dip2px of 24.
        float r = style == 0 ? 0 : DensityUtils.dip2px(getContext(), 16 * density);
        materialContainer.setBackground(createBackground(new float[]{r, r, r, r, r, r, r, r}));
    }

    /** Adds the app's five-element row at the bottom of the parent; its links report with the host's source. */
    public void setupAppInfo(ViewGroup parent, AdItem adItem, String sourceAppend) {
        EndingCardFiveElementView row = new EndingCardFiveElementView(getContext());
        // The row gets the shared adWidgetClickListener, so its clicks reach the host's callback
        // with the current ad.
        row.bindAdData(adItem, sourceAppend);
        row.setOnADWidgetClickListener(adWidgetClickListener);
        // These are RelativeLayout.LayoutParams, so the bottom and centre rules take effect only
        // when the parent is a RelativeLayout.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        parent.addView(row, params);
    }

    /** Loads the ad's picture; loadBlurredImage gets it, or null when it fails. */
    public void bindMaterial(AdItem adItem) {
        // The URL is worked out before the load starts and is handed to loadBlurredImage together
        // with the result.
        final String url = AdInfoUtils.getAdImageUrl(adItem);
        AdImageLoader.getInstance().loadImageWithListener(url, new ImageLoadCallback() {
            @Override
            public void onLoaded(String s, final Bitmap bitmap) {
                // Both outcomes are posted to the view's UI thread through SafeRunnable, so
                // loadBlurredImage always runs there, and a failure passes a null bitmap.
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        loadBlurredImage(url, bitmap);
                    }
                });
            }

            @Override
            public void onFailed(VivoAdError error) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        loadBlurredImage(url, null);
                    }
                });
            }
        });
    }

    /** Takes the loaded picture (null if none): the material is then ready if there is one. */
    public void loadBlurredImage(String url, Bitmap bitmap) {
        // The base ignores the URL and uses the bitmap only to decide readiness. A subclass that
        // overrides this must call notifyMaterialReady itself to keep the animations and the show
        // step.
        notifyMaterialReady(bitmap != null);
    }

    /** Once the material is ready the entry animations of the view's frames start, and the view shows (MaterialAdView waits for their end). */
    public void notifyMaterialReady(boolean ready) {
        // When not ready nothing happens, and the view keeps its current visibility.
        if (!ready) return;
        // Only the direct children of rootContainer, which is this view unless a subclass sets it,
        // are checked, so AnimatedFrame instances nested deeper are not started.
        for (int i = 0; i < rootContainer.getChildCount(); i++) {
            View child = rootContainer.getChildAt(i);
            if (child instanceof AnimatedFrame) {
                ((AnimatedFrame) child).startAnimation();
            }
        }
        show();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch is recorded in dispatchTouchEvent, before the children see the event, so a
        // down on a child that consumes it is still recorded.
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
        // The space config is taken from the ad, so a null ad clears both the ad and the config.
        this.adConfig = adItem == null ? null : adItem.getSpace();
    }

    /** Takes the ad at a position of the host's list. */
    public void bindData(AdItem adItem, int position) {
        this.displayPosition = position;
        // Passes the parameters already stored, which stay null until bindAd has run or a subclass
        // sets them.
        bindAd(adItem, adParams);
    }

    /** Registers the view the ad is shown on. */
    public void registerAdView(View view, AdItem adItem) {
        this.adItem = adItem;
        // Only adItem and the view are replaced; adParams and adConfig stay as an earlier bindAd
        // left them.
        this.pendingView = view;
    }

    public String getBtnAlpha() {
        // Without an action button, the alpha and coordinate strings are empty and the component
        // JSON is null.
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
        // A null ad gives an empty source.
        return adItem == null ? "" : adItem.getSourceName();
    }

    public GradientDrawable createSourceBackground(float[] corners) {
        GradientDrawable background = new GradientDrawable();
        // The corner radii apply only when there are exactly eight values; null or any other
        // length leaves square corners, which the two-argument overload relies on.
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
        // The background goes on the row and createSourceTextView supplies the text view, so a
        // subclass can restyle either one by overriding.
        layout.setBackground(createSourceBackground(corners));
        AdPaddedTextView sourceView = createSourceTextView(getContext());
        sourceView.setText(resolveSource(adItem));
        layout.addView(sourceView);
        return layout;
    }

    /** The app's row: its name. */
    public LinearLayout createAppInfoLayout(AppAdInfo appInfo) {
        // A null app info gives a null layout, which callers must check before adding it.
        if (appInfo == null) return null;
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        TextView name = new TextView(getContext());
        name.setSingleLine();
        name.setText(appInfo.getAppName());
        layout.addView(name);
        return layout;
    }

    /** The size the view lays its content out at. */
    public int getDefaultWidth() {
        return LayoutParams.MATCH_PARENT;
    }

    public int getDefaultHeight() {
        return LayoutParams.WRAP_CONTENT;
    }

    /** The app's download count as served (the count text the cards also show). */
    public String getDownloadCountText(AppAdInfo appInfo) {
        return appInfo == null || TextUtils.isEmpty(appInfo.getDeepLink()) ? "" : appInfo.getDeepLink();
    }

    // The lifecycle of a full-screen ad view (the reward video screen overrides these); a view with
    // nothing to do at a step keeps the base's empty step.

    public void setAdData(AdItem adItem, BackUrlInfo backUrlInfo, String sourceAppend, int adSource, int scene,
                          boolean muted) {
    }

    public void setMediaListener(MediaListener listener) {
    }

    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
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
