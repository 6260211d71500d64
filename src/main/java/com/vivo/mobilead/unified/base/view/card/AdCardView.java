/*
 * Builds a fixed-size card ad and binds one ad item to it. bindData clears and recreates the
 * shared child views in setupViews. It then chooses one of four layout builders by ad type, adds
 * the close button, and swaps in optional widget views for the action and close areas. Finally it
 * registers the card. Each builder takes the same title, summary, icon and action views and
 * arranges them differently. Clicks reach the inherited interactionCallback: onAdClick for the
 * card body and icon, onButtonClick for the action area and wrapped content, and onClose for the
 * close control. The overridden getters at the end report alpha, bounds and covering siblings of
 * the card, its action view and its close icon.
 */
package com.vivo.mobilead.unified.base.view.card;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.view.BaseAdView;
import com.vivo.ad.endingcard.DrawableUtils;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial2;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.view.AdCloseWidget;
import com.vivo.ad.view.AdImageView;
import com.vivo.ad.view.AdRatingView;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.listener.AdClickListener;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdInteractionCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.widget.AdClickFrameView;
import com.vivo.mobilead.unified.base.view.widget.ForwardingAdView;
import com.vivo.mobilead.unified.base.view.widget.ReportingAdView;
import com.vivo.mobilead.util.AdLayoutHelper;
import com.vivo.mobilead.util.AdInfoUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdViewHelper;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.AssetBitmapUtil;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.MobileAdUtils;
import com.vivo.mobilead.util.imageloader.AdImageLoader;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.view.ViewUtils;

import java.io.File;
import java.util.List;

/**
 * The child-view fields are only filled after bindData runs. Each bind discards the earlier views,
 * so a reference held from a previous bind points to a detached view.
 */
public class AdCardView extends BaseAdView implements S8View, AdClickListener {
    /**
     * Set first in bindData so every click listener below passes the ad currently shown. It stays
     * null until the first bind.
     */
    private AdItem adData;
    /**
     * Right-aligned container for actionView and, when present, widgetView. Its generated id
     * anchors the right edge of the text column in every layout.
     */
    private RelativeLayout actionLayout;
    private ForwardingAdView actionView;
    private RelativeLayout closeLayout;
    private AdCloseWidget closeWidget;
    /**
     * Ad icon, a 60dp square created in setupViews. The standard and app-info layouts place it and
     * load its image; the gradient and text-only layouts never add it.
     */
    private AdClickFrameView iconView;
    /**
     * Only created in buildAppInfoLayout, so it stays null (or holds a stale view) for the other
     * three layouts.
     */
    private AdRatingView actionButton;
    private ImageView closeIcon;
    private RelativeLayout contentLayout;
    private TextView titleText;
    private ImageView logoIcon;
    private TextView countText;
    private ImageView arrowIcon;
    private TextView subtitleText;
    private TextView summaryText;
    private TextView infoText;
    private TextView sourceText;
    private TextView fileSizeText;
    private String sourceTag = StringDecryptor.decodeAndDecrypt(new byte[]{}, 46);
    private String labelTag = XorStringDecoder.decodeXor(new byte[]{}, 59);
    private String resourceTag = StringDecryptor.decodeAndDecrypt(new byte[]{}, 232);
    /**
     * Replaced on each bindWidgetView; the previous instance is removed from actionLayout first so
     * widgets do not pile up across binds.
     */
    private ReportingAdView widgetView;
    /**
     * Shared by actionView, widgetView and the layouts wrapped by AdLayoutHelper. It reports a
     * button click with the AdRequestInfo the widget supplies, not the one built in the card's own
     * click handler.
     */
    private final AdWidgetClickListener cardClickListener = new AdWidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdRequestInfo adRequestInfo) {
            AdInteractionCallback adInteractionCallback = AdCardView.this.interactionCallback;
            if (adInteractionCallback != null) {
                adInteractionCallback.onButtonClick(view, AdCardView.this.adData, adRequestInfo);
            }

        }
    };
    /**
     * Starts on closeIcon. bindCloseWidget moves it to closeWidget when complete close material is
     * present, so only one control fires onClose.
     */
    private final OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            AdInteractionCallback adInteractionCallback = AdCardView.this.interactionCallback;
            if (adInteractionCallback != null) {
                adInteractionCallback.onClose();
            }

        }
    };

    public AdCardView(Context context) {
        this(context, null);
    }

    public AdCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructors only chain to the superclass. No child views exist until bindData calls
     * setupViews.
     */
    public AdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs at the start of every bind. removeAllViews drops the previous layout before fresh views
     * are created. Most views made here are only configured, not attached; the chosen layout
     * builder adds them. Only actionView is placed, inside actionLayout.
     */
    private void setupViews(Context context) {
        this.removeAllViews();
        // A click anywhere on the card reports the click with its jump and area info.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the click is ignored and no request info is built.
                if (AdCardView.this.interactionCallback != null) {
                    AdRequestInfo requestInfo = new AdRequestInfo();

                    // If building the jump info, area or click status throws, the plain
                    // AdRequestInfo created above is sent instead, so the click is still reported.
                    try {
                        requestInfo = AdRequestInfo.create(AdCardView.this.posId, AdCardView.this.sourceId, AdCardView.this.requestCode, AdCardView.this.requestTime, false, AdConstants.AdClickType.CLICK).setJumpInfo(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
                        MobileAdUtils.fillClickStatus(v, requestInfo);
                    } catch (Throwable ignored) {
                    }

                    AdCardView.this.interactionCallback.onAdClick(v, AdCardView.this.adData, requestInfo);
                }

            }
        });
        // Rounded 16dp background for the whole card. The gradient layout paints its own rounded
        // frame on top of it.
        this.setBackground(DrawableUtils.createRoundRectDrawable(this.getContext(), 16.0F, StringDecryptor.decodeAndDecrypt(new byte[]{}, 175)));
        this.iconView = new AdClickFrameView(context, DensityUtils.dip2px(context, 15.0F));
        // Icon box 60dp square with 14dp top and bottom margins: 60 + 14 + 14 = 88dp, which fits
        // inside the 90dp getDefaultHeight.
        int side = DensityUtils.dip2px(context, 60.0F);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(side, side);
        int marginStandard = DensityUtils.dip2px(context, 14.0F);
        iconParams.leftMargin = DensityUtils.dip2px(context, 15.0F);
        iconParams.topMargin = marginStandard;
        iconParams.bottomMargin = marginStandard;
        this.iconView.setLayoutParams(iconParams);
        // A generated id is needed because the text column's RIGHT_OF rule refers to the icon's
        // id.
        this.iconView.setId(AdViewUtils.newViewId());
        this.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Icon taps count as ad clicks (onAdClick), not button clicks, and use the request info
        // the icon view supplies.
        this.iconView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequestInfo adRequestInfo) {
                if (AdCardView.this.interactionCallback != null) {
                    AdCardView.this.interactionCallback.onAdClick(view, AdCardView.this.adData, adRequestInfo);
                }

            }
        });
        this.titleText = new TextView(context);
        // Size unit 1 is TypedValue.COMPLEX_UNIT_DIP, so these sizes are in dp. -16777216 is
        // opaque black (0xFF000000).
        this.titleText.setTextSize(1, 16.0F);
        this.titleText.setTextColor(-16777216);
        this.titleText.setTypeface(Typeface.DEFAULT_BOLD);
        this.titleText.setSingleLine();
        this.titleText.setEllipsize(TextUtils.TruncateAt.END);
        this.logoIcon = new ImageView(context);
        // Logo is 8dp by 9dp with 3dp of space before the rating count, in the standard layout's
        // info row.
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 8.0F), DensityUtils.dip2px(context, 9.0F));
        logoParams.rightMargin = DensityUtils.dip2px(context, 3.0F);
        this.logoIcon.setImageDrawable(AssetBitmapUtil.loadDrawable(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 83)));
        this.logoIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        this.logoIcon.setLayoutParams(logoParams);
        this.countText = new TextView(context);
        this.countText.setTextSize(1, 11.0F);
        this.countText.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6)));
        this.countText.setSingleLine();
        this.countText.setIncludeFontPadding(false);
        // Subtitle is drawn at 70% opacity and without font padding, so it lines up with the count
        // text beside it.
        this.subtitleText = new TextView(context);
        this.subtitleText.setTextSize(1, 11.0F);
        this.subtitleText.setTextColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 122)));
        this.subtitleText.setSingleLine();
        this.subtitleText.setAlpha(0.7F);
        this.subtitleText.setIncludeFontPadding(false);
        this.arrowIcon = new ImageView(context);
        this.arrowIcon.setImageDrawable(AssetBitmapUtil.loadDrawable(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 2)));
        // Arrow is 7.42dp by 7.4dp with 4.3dp of space after the subtitle.
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 7.42F), DensityUtils.dip2px(context, 7.4F));
        arrowParams.leftMargin = DensityUtils.dip2px(context, 4.3F);
        this.arrowIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        this.arrowIcon.setLayoutParams(arrowParams);
        // Summary starts at 50% opacity; buildGradientLayout raises it to full opacity for its
        // white text.
        this.summaryText = new TextView(context);
        this.summaryText.setTextSize(1, 12.0F);
        this.summaryText.setTextColor(-16777216);
        this.summaryText.setAlpha(0.5F);
        this.summaryText.setSingleLine();
        this.summaryText.setEllipsize(TextUtils.TruncateAt.END);
        this.sourceText = new TextView(context);
        this.sourceText.setTextSize(1, 12.0F);
        this.sourceText.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 17)));
        this.sourceText.setSingleLine();
        this.sourceText.setAlpha(0.5F);
        this.fileSizeText = new TextView(context);
        this.fileSizeText.setTextSize(1, 12.0F);
        this.fileSizeText.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 178)));
        this.fileSizeText.setSingleLine();
        this.fileSizeText.setAlpha(0.5F);
        // Developer line in the app-info layout; it ellipsizes because it shares its row with the
        // rating view.
        this.infoText = new TextView(context);
        this.infoText.setTextSize(1, 9.0F);
        this.infoText.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243)));
        this.infoText.setSingleLine();
        this.infoText.setEllipsize(TextUtils.TruncateAt.END);
        this.actionLayout = new RelativeLayout(this.getContext());
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT. The action container takes the full card
        // height here, but the gradient and text-only layouts replace these params when they add
        // it.
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(-2, -1);
        this.actionView = new ForwardingAdView(context);
        RelativeLayout.LayoutParams actionViewParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 15 is CENTER_VERTICAL and 11 is ALIGN_PARENT_RIGHT, so the action view sits centred
        // at the right edge, 15dp in.
        actionViewParams.addRule(15);
        this.actionView.setLayoutParams(actionViewParams);
        this.actionLayout.setId(AdViewUtils.newViewId());
        actionParams.addRule(11);
        actionParams.addRule(15);
        actionParams.rightMargin = DensityUtils.dip2px(context, 15.0F);
        this.actionLayout.setLayoutParams(actionParams);
        this.actionLayout.addView(this.actionView);
        // Until a complete widget replaces it in bindWidgetView, the action view reports through
        // cardClickListener as a button click.
        this.actionView.setOnAWClickListener(this.cardClickListener);
    }

    /**
     * Called after the layout builder, so the close container is added after the content. The icon
     * is 16dp square, offset 8dp from the left and 2.33dp from the top.
     */
    private void initCloseButton() {
        this.closeLayout = new RelativeLayout(this.getContext());
        this.closeIcon = new ImageView(this.getContext());
        this.closeIcon.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dip2px(this.getContext(), 16.0F), DensityUtils.dip2px(this.getContext(), 16.0F)));
        this.closeIcon.setImageDrawable(AssetBitmapUtil.loadDrawable(this.getContext(), XorStringDecoder.decodeXor(new byte[]{}, 13)));
        this.closeIcon.setOnClickListener(this.closeClickListener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.leftMargin = DensityUtils.dip2px(this.getContext(), 8.0F);
        params.topMargin = DensityUtils.dip2px(this.getContext(), 2.33F);
        this.closeLayout.addView(this.closeIcon);
        this.addView(this.closeLayout, params);
    }

    /**
     * Layout for five-element ads. Title row, then a source and size row, then a developer and
     * rating row, placed between the icon and the action area.
     */
    private void buildAppInfoLayout(AdItem adItem) {
        Context context = this.getContext();
        this.contentLayout = new RelativeLayout(context);
        // Content area fills the default card size. getDefaultWidth depends on the screen, so it
        // is computed at bind time.
        this.addView(this.contentLayout, this.getDefaultWidth(), this.getDefaultHeight());
        LinearLayout contentWrapper = new LinearLayout(context);
        contentWrapper.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(-2, -2);
        wrapperParams.leftMargin = DensityUtils.dip2px(context, 10.0F);
        wrapperParams.rightMargin = DensityUtils.dip2px(context, 11.0F);
        wrapperParams.addRule(15);
        // Rule 1 is RIGHT_OF and rule 0 is LEFT_OF. The column spans the gap between icon and
        // action area and is vertically centred.
        wrapperParams.addRule(1, this.iconView.getId());
        wrapperParams.addRule(0, this.actionLayout.getId());

        LinearLayout infoRow = new LinearLayout(context);
        infoRow.setGravity(Gravity.CENTER_VERTICAL);
        infoRow.setOrientation(LinearLayout.HORIZONTAL);
        infoRow.addView(this.sourceText);

        View divider = new View(context);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1.0F), DensityUtils.dip2px(context, 10.0F));
        dividerParams.leftMargin = DensityUtils.dip2px(context, 7.0F);
        dividerParams.rightMargin = DensityUtils.dip2px(context, 7.0F);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 207)));
        infoRow.addView(divider);
        infoRow.addView(this.fileSizeText);

        LinearLayout bottomRow = new LinearLayout(context);
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        bottomRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(-2, -2);
        // Weight 1 lets the developer text take all space the rating does not need, so a long name
        // ellipsizes instead of pushing the rating out.
        infoParams.weight = 1.0F;
        bottomRow.addView(this.infoText, infoParams);

        View ratingDivider = new View(context);
        int dividerMargin = DensityUtils.dip2px(context, 4.0F);
        LinearLayout.LayoutParams ratingDividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1.0F), DensityUtils.dip2px(context, 8.0F));
        ratingDividerParams.leftMargin = dividerMargin;
        ratingDividerParams.rightMargin = dividerMargin;
        ratingDividerParams.weight = 0.0F;
        ratingDivider.setBackgroundColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 8)));
        bottomRow.addView(ratingDivider, ratingDividerParams);

        LinearLayout.LayoutParams rateParams = new LinearLayout.LayoutParams(-1, -2);
        rateParams.weight = 0.0F;
        this.actionButton = new AdRatingView(this.getContext());
        // Rating text is drawn at size 9 in the configured color.
        this.actionButton.setTextStyle(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 88)), 9);
        this.actionButton.setId(AdViewUtils.newViewId());
        bottomRow.addView(this.actionButton, rateParams);

        contentWrapper.addView(this.titleText);
        int textMargin = DensityUtils.dip2px(context, 4.0F);
        LinearLayout.LayoutParams infoRowParams = new LinearLayout.LayoutParams(-2, -2);
        infoRowParams.topMargin = textMargin;
        contentWrapper.addView(infoRow, infoRowParams);

        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(-2, -2);
        bottomParams.topMargin = textMargin;
        contentWrapper.addView(bottomRow, bottomParams);

        // The helper gets the previous layoutResult and the shared button listener; its return
        // value replaces the stored result.
        this.layoutResult = AdLayoutHelper.wrapLayout(this.getContext(), contentWrapper, adItem, this.layoutResult, this.cardClickListener);
        // Add order does not matter for placement, because the RelativeLayout rules refer to ids
        // assigned in setupViews.
        this.contentLayout.addView(this.iconView);
        this.contentLayout.addView(contentWrapper, wrapperParams);
        this.contentLayout.addView(this.actionLayout);

        String iconUrl = AdInfoUtils.getAdIconUrl(adItem);
        this.loadImageInto(this.iconView, iconUrl);

        // With no download info, or for type 8 ads, the source and size row is hidden and the
        // title is never set here, so it stays empty.
        AppAdInfo appAdInfo = adItem.getDownloadInfo();
        String title;
        if (appAdInfo != null) {
            if (adItem.isType8()) {
                infoRow.setVisibility(GONE);
            } else {
                String source;
                if (!TextUtils.isEmpty(appAdInfo.getShortDesc())) {
                    source = appAdInfo.getShortDesc();
                    // The prefix is counted in the 8-character limit. Any result longer than 8
                    // characters keeps only its first 8, so the description gets 8 minus the
                    // prefix length.
                    source = XorStringDecoder.decodeXor(new byte[]{}, 68).concat(source);
                    if (source.length() > 8) {
                        source = source.substring(0, 8);
                    }

                    this.sourceText.setText(source);
                }

                // getApkSize is divided by 1024 with truncation. For 5,000,000 the result is 4882.
                // Any value below 1024 gives 0 and is raised to 1, so the size never shows as 0.
                int fileSizeKb = (int)(appAdInfo.getApkSize() / 1024L);
                if (fileSizeKb <= 0) {
                    fileSizeKb = 1;
                }

                source = fileSizeKb + StringDecryptor.decodeAndDecrypt(new byte[]{}, 57);
                this.fileSizeText.setText(source);
                this.infoText.setText(appAdInfo.getDeveloper());
                title = appAdInfo.getAppName();
                AdViewHelper.setAdTextByPosition(this.getContext(), adItem, this.titleText, title);
            }
        } else {
            infoRow.setVisibility(GONE);
        }

        // The rating view takes the inherited displayPosition, not the position argument given to
        // bindData.
        this.actionButton.setAdData(adItem, this.displayPosition);
        // Each builder ends with this reset, refresh, setText sequence, so the action view shows
        // the label for the current ad.
        this.actionView.reset();
        this.actionView.refresh();
        this.actionView.setText(adItem);
    }

    /**
     * Fallback layout for download, deep-link and type 8 ads that are not five-element. Rating
     * count, subtitle and arrow go in the middle row, with a summary line under it.
     */
    private void buildStandardLayout(AdItem adItem) {
        Context context = this.getContext();
        this.contentLayout = new RelativeLayout(context);
        this.addView(this.contentLayout, this.getDefaultWidth(), this.getDefaultHeight());
        LinearLayout contentWrapper = new LinearLayout(context);
        contentWrapper.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(-2, -2);
        wrapperParams.leftMargin = DensityUtils.dip2px(context, 10.0F);
        wrapperParams.rightMargin = DensityUtils.dip2px(context, 11.0F);
        wrapperParams.addRule(15);
        wrapperParams.addRule(1, this.iconView.getId());
        wrapperParams.addRule(0, this.actionLayout.getId());

        LinearLayout infoRow = new LinearLayout(context);
        infoRow.setGravity(Gravity.CENTER_VERTICAL);
        infoRow.setOrientation(LinearLayout.HORIZONTAL);
        infoRow.addView(this.logoIcon);
        infoRow.addView(this.countText);

        View divider = new View(context);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1.0F), DensityUtils.dip2px(context, 8.0F));
        dividerParams.leftMargin = DensityUtils.dip2px(context, 7.0F);
        dividerParams.rightMargin = DensityUtils.dip2px(context, 7.0F);
        dividerParams.topMargin = DensityUtils.dip2px(context, 0.33F);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184)));
        divider.setAlpha(0.7F);
        infoRow.addView(divider);
        infoRow.addView(this.subtitleText);
        infoRow.addView(this.arrowIcon);

        contentWrapper.addView(this.titleText);
        int textMargin = DensityUtils.dip2px(context, 4.0F);
        LinearLayout.LayoutParams infoRowParams = new LinearLayout.LayoutParams(-2, -2);
        infoRowParams.topMargin = textMargin;
        contentWrapper.addView(infoRow, infoRowParams);

        LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(-2, -2);
        summaryParams.topMargin = textMargin;
        contentWrapper.addView(this.summaryText, summaryParams);

        this.layoutResult = AdLayoutHelper.wrapLayout(this.getContext(), contentWrapper, adItem, this.layoutResult, this.cardClickListener);
        this.contentLayout.addView(this.iconView);
        this.contentLayout.addView(contentWrapper, wrapperParams);
        this.contentLayout.addView(this.actionLayout);

        this.loadImageInto(this.iconView, AdInfoUtils.getAdIconUrl(adItem));

        // The title comes from the bid info's package name. Without bid info the title stays
        // empty.
        AppInfo appInfo = adItem.getBidInfo();
        String title;
        if (appInfo != null) {
            title = appInfo.getPackageName();
            AdViewHelper.setAdTextByPosition(this.getContext(), adItem, this.titleText, title);
        }

        // The info row is hidden for type 8 ads or when there is no download info. In those cases
        // the rating and subtitle are left unset.
        AppAdInfo appAdInfo = adItem.getDownloadInfo();
        if (appAdInfo != null) {
            if (adItem.isType8()) {
                infoRow.setVisibility(GONE);
            } else {
                this.countText.setText(String.valueOf(appAdInfo.getRating()));
                // The title variable is reused to hold the subtitle text from buildSubtitle.
                title = this.buildSubtitle(appAdInfo);
                this.subtitleText.setText(title);
            }
        } else {
            infoRow.setVisibility(GONE);
        }

        // Summary is set whatever happened to the info row, so hiding that row never leaves the
        // card without a description line.
        this.summaryText.setText(AdInfoUtils.getAdDescription(adItem));
        this.actionView.reset();
        this.actionView.refresh();
        this.actionView.setText(adItem);
    }

    /**
     * Runs only when resolveAd returns material. The old widget is removed and the action view
     * gets the ad with mode 1. A complete material then replaces click handling: the action view's
     * listener is cleared and the new widget reports button clicks.
     */
    private void bindWidgetView(AdItem adItem) {
        AdMaterial2 widgetMaterial = adItem.resolveAd();
        if (widgetMaterial != null) {
            if (this.widgetView != null) {
                this.actionLayout.removeView(this.widgetView);
            }

            this.actionView.setAdData(adItem, 1);
            if (!widgetMaterial.isIncomplete()) {
                this.widgetView = new ReportingAdView(this.getContext());
                // Clearing the listener ensures one tap is not reported twice, once by the action
                // view and once by the widget.
                this.actionView.setOnAWClickListener((AdWidgetClickListener)null);
                this.widgetView.setOnADWidgetClickListener(this.cardClickListener);
                this.widgetView.setDataToView(widgetMaterial);
                this.actionLayout.addView(this.widgetView);
            }
        }

    }

    /**
     * Runs only when close material exists. It can resize and centre the close icon. When the
     * material is complete, the close click moves from the icon to a new AdCloseWidget.
     */
    private void bindCloseWidget(AdItem adItem) {
        AdMaterial2 closeMaterial = adItem.getAdSpaceInfo();
        if (closeMaterial != null) {
            this.closeWidget = new AdCloseWidget(this.getContext());
            ViewGroup.LayoutParams closeParams = this.closeIcon.getLayoutParams();
            this.closeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only RelativeLayout params are adjusted. Rule 13 is CENTER_IN_PARENT, and both sizes
            // fall back to 16dp when the material gives none.
            if (closeParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)closeParams;
                rlParams.addRule(13);
                rlParams.width = closeMaterial.getWidthPxOrDefault(this.getContext(), 16.0F);
                rlParams.height = closeMaterial.getHeightPxOrDefault(this.getContext(), 16.0F);
                this.closeIcon.setLayoutParams(rlParams);
            }

            if (!closeMaterial.isIncomplete()) {
                // The icon's listener is removed before the widget takes closeClickListener, so
                // onClose fires from one control only.
                this.closeIcon.setOnClickListener((OnClickListener)null);
                this.closeWidget.setDataToView(closeMaterial);
                this.closeWidget.setOnClickListener(this.closeClickListener);
                this.closeLayout.addView(this.closeWidget);
            }
        }

    }

    /**
     * Layout for plain ads whose bid info has tags. A rounded frame holds a 52dp band with white,
     * shadowed title and summary on the left and the action area on the right. The first tag
     * serves as the key for a cached background image.
     */
    private void buildGradientLayout(AdItem adItem) {
        Context context = this.getContext();
        FrameLayout leftFrame = new FrameLayout(context);
        FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(this.getDefaultWidth(), this.getDefaultHeight());
        leftFrame.setBackground(DrawableUtils.createRoundRectDrawable(context, 16.0F, XorStringDecoder.decodeXor(new byte[]{}, 7)));
        this.addView(leftFrame, leftParams);
        this.contentLayout = new RelativeLayout(context);
        LinearLayout contentColumn = new LinearLayout(context);
        contentColumn.setOrientation(LinearLayout.VERTICAL);
        // -1 is opaque white. The shadow (radius 4, dx 0, dy 4) keeps the text readable over the
        // background image.
        this.titleText.setTextColor(-1);
        this.titleText.setTypeface(Typeface.DEFAULT_BOLD);
        this.titleText.setShadowLayer(4.0F, 0.0F, 4.0F, Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 41)));
        this.summaryText.setTextColor(-1);
        this.summaryText.setTypeface(Typeface.DEFAULT_BOLD);
        this.summaryText.setShadowLayer(4.0F, 0.0F, 4.0F, Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 54)));
        // Undoes the 50% opacity set in setupViews, so the summary matches the title.
        this.summaryText.setAlpha(1.0F);
        contentColumn.addView(this.titleText);
        contentColumn.addView(this.summaryText);

        RelativeLayout.LayoutParams columnParams = new RelativeLayout.LayoutParams(-2, -2);
        columnParams.leftMargin = DensityUtils.dip2px(context, 24.0F);
        // A 27dp top and bottom margin applies inside the 52dp band built below, not inside the
        // full card.
        float verticalMargin = 27.0F;
        columnParams.topMargin = DensityUtils.dip2px(context, verticalMargin);
        columnParams.bottomMargin = DensityUtils.dip2px(context, verticalMargin);
        columnParams.addRule(15);
        columnParams.addRule(9);
        // Rule 9 is ALIGN_PARENT_LEFT. Combined with LEFT_OF the action area, it bounds the column
        // on both sides.
        columnParams.addRule(0, this.actionLayout.getId());
        this.contentLayout.addView(contentColumn, columnParams);

        // These params replace the MATCH_PARENT height set in setupViews, so in this layout the
        // action area only wraps its content.
        RelativeLayout.LayoutParams actionLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        actionLayoutParams.addRule(15);
        actionLayoutParams.addRule(11);
        actionLayoutParams.rightMargin = DensityUtils.dip2px(context, 15.0F);
        this.contentLayout.addView(this.actionLayout, actionLayoutParams);
        this.actionView.reset();
        this.actionView.refresh();
        this.actionView.setText(adItem);
        AppInfo appInfo = adItem.getBidInfo();
        if (appInfo != null) {
            String packageName = appInfo.getPackageName();
            AdViewHelper.setAdTextByPosition(this.getContext(), adItem, this.titleText, packageName);
            List<String> tags = appInfo.getTags();
            if (tags != null && !tags.isEmpty()) {
                // Only the first tag is used. It is looked up in DiskCache, and no download is
                // started here.
                String tagUrl = tags.get(0);
                Bitmap cachedBitmap = DiskCache.getInstance().decodeBitmap(tagUrl);
                // On a cache miss the band keeps no background. On a hit, the raw bitmap is shown
                // at once, and a copy centre-cropped to the card size is blurred in the background
                // (arguments 1.0 and 50) and passed to RoundedImageCallback.
                if (cachedBitmap != null) {
                    this.contentLayout.setBackground(new BitmapDrawable(cachedBitmap));
                    Bitmap centeredBitmap = BitmapUtils.centerCrop(cachedBitmap, this.getDefaultWidth(), this.getDefaultHeight());
                    BitmapUtils.blurAsync(centeredBitmap, 1.0F, 50, new RoundedImageCallback(this, context, centeredBitmap));
                }
            }
        }

        this.summaryText.setText(AdInfoUtils.getAdDescription(adItem));
        // The band is 52dp tall and centred in the 90dp frame, which leaves (90 - 52) / 2 = 19dp
        // above and below it.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(this.getDefaultWidth(), DensityUtils.dip2px(context, 52.0F));
        contentParams.gravity = Gravity.CENTER_VERTICAL;
        leftFrame.addView(this.contentLayout, contentParams);
        // Unlike the other layouts, this one wraps the whole outer frame rather than just the text
        // column.
        this.layoutResult = AdLayoutHelper.wrapLayout(this.getContext(), leftFrame, adItem, this.layoutResult, this.cardClickListener);
    }

    /**
     * Layout for plain ads with no tags: title and summary on the left and the action area on the
     * right, on the card's own background.
     */
    private void buildTextOnlyLayout(AdItem adItem) {
        Context context = this.getContext();
        this.contentLayout = new RelativeLayout(context);
        this.addView(this.contentLayout, this.getDefaultWidth(), this.getDefaultHeight());
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(this.titleText);
        column.addView(this.summaryText);
        // Here the column is wrapped before it is added, and the result replaces the stored
        // layoutResult.
        this.layoutResult = AdLayoutHelper.wrapLayout(this.getContext(), column, adItem, this.layoutResult, this.cardClickListener);

        RelativeLayout.LayoutParams columnParams = new RelativeLayout.LayoutParams(-2, -2);
        columnParams.leftMargin = DensityUtils.dip2px(context, 24.0F);
        float verticalMargin = 27.0F;
        columnParams.topMargin = DensityUtils.dip2px(context, verticalMargin);
        columnParams.bottomMargin = DensityUtils.dip2px(context, verticalMargin);
        columnParams.addRule(15);
        columnParams.addRule(9);
        columnParams.addRule(0, this.actionLayout.getId());
        this.contentLayout.addView(column, columnParams);

        // New wrap-content params replace the MATCH_PARENT height from setupViews, as in the
        // gradient layout.
        RelativeLayout.LayoutParams actionLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        actionLayoutParams.addRule(15);
        actionLayoutParams.addRule(11);
        actionLayoutParams.rightMargin = DensityUtils.dip2px(context, 15.0F);
        this.contentLayout.addView(this.actionLayout, actionLayoutParams);
        AppInfo appInfo = adItem.getBidInfo();
        if (appInfo != null) {
            String packageName = appInfo.getPackageName();
            AdViewHelper.setAdTextByPosition(this.getContext(), adItem, this.titleText, packageName);
        }

        this.summaryText.setText(AdInfoUtils.getAdDescription(adItem));
        this.actionView.reset();
        this.actionView.refresh();
        this.actionView.setText(adItem);
    }

    /**
     * Returns the configured default text unless appInfo has a non-empty deep link; in that case
     * it returns the deep link plus the suffix. A null appInfo also gives the default.
     */
    private String buildSubtitle(AppAdInfo appInfo) {
        String result = StringDecryptor.decodeAndDecrypt(new byte[]{}, 65);
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getDeepLink())) {
            result = appInfo.getDeepLink() + XorStringDecoder.decodeXor(new byte[]{}, 68);
        }

        return result;
    }

    // Returns a copy of the bitmap clipped to a rounded rectangle.
    private Bitmap roundCorners(Bitmap bitmap, float roundPx) {
        // Output has the source's size in ARGB_4444, so each channel keeps 4 bits and fine
        // gradients in the source lose detail.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rect = new RectF(src);
        // The canvas is cleared to transparent first, so pixels outside the rounded shape stay
        // clear.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rect, roundPx, roundPx, paint);
        // SRC_IN keeps the bitmap's pixels only where the rounded rect was painted, so the corners
        // end up transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, rect, paint);
        return output;
    }

    /**
     * Loads an image by URL and applies it on the UI thread via post. Decoded bitmaps are set
     * directly. File results go through the GIF path with the configured overlay color, and
     * failures leave the view unchanged.
     */
    private void loadImageInto(final AdImageView adImageView, String imageUrl) {
        AdImageLoader.getInstance().loadImageWithListener(imageUrl, new ImageLoadCallback() {
            @Override
            public void onLoaded(String url, final Bitmap bitmap) {
                AdCardView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        // Each applied result is wrapped in SafeRunnable; the null check lets a
                        // missing target view drop the result silently.
                        if (adImageView != null) {
                            adImageView.setImageBitmap(bitmap);
                        }

                    }
                });
            }

            @Override
            public void onFileLoaded(String s, final byte[] bytes, final File file) {
                AdCardView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (adImageView != null) {
                            // The overlay color must be set before the GIF data, since setGifData
                            // is called with the view already configured.
                            adImageView.setGifRoundWithOverlayColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 222)));
                            adImageView.setGifData(bytes, file);
                        }

                    }
                });
            }

            // A failed load does nothing, so the icon stays blank and no error reaches the
            // callback.
            @Override
            public void onFailed(VivoAdError error) {
            }
        });
    }

    /**
     * Order matters. adData is stored first for the listeners, and setupViews builds the views and
     * ids the builders need. The builder runs before initCloseButton, which makes closeIcon for
     * bindCloseWidget, and bindWidgetView needs actionLayout from setupViews.
     */
    @Override
    public void bindData(AdItem adItem, int position) {
        this.adData = adItem;
        this.setupViews(this.getContext());
        // Plain ads (not download, deep-link or type 8) get the gradient layout when bid info has
        // at least one tag, otherwise the text-only layout. Other ads get the app-info layout if
        // they are five-element, or else the standard layout.
        if (!adItem.isDownloadType() && !adItem.isDeepLinkType() && !adItem.isType8()) {
            AppInfo appInfo = adItem.getBidInfo();
            boolean shouldShowText = true;
            // Null bid info, null tags and an empty tag list all fall back to the text-only
            // layout.
            if (appInfo != null && appInfo.getTags() != null && appInfo.getTags().size() > 0) {
                shouldShowText = false;
            }

            if (shouldShowText) {
                this.buildTextOnlyLayout(adItem);
            } else {
                this.buildGradientLayout(adItem);
            }
        } else if (AdTypeUtils.isFiveElementAd(adItem)) {
            this.buildAppInfoLayout(adItem);
        } else {
            this.buildStandardLayout(adItem);
        }

        this.initCloseButton();
        this.bindWidgetView(adItem);
        this.bindCloseWidget(adItem);
        // pendingView is cleared before registering, so registerAdView works on this card alone.
        this.pendingView = null;
        this.registerAdView(this, adItem);
    }

    @Override
    public int getDefaultWidth() {
        // Width is the smaller of 360dp and the screen's shorter side, minus 15dp per side. At
        // density 3 on a 1080×2400 screen: min(1080, 1080) − 2 × 45 = 990px.
        return Math.min(DensityUtils.dip2px(this.getContext(), 360.0F), Math.min(DeviceInfo2.getScreenWidth(), DeviceInfo2.getScreenHeight())) - DensityUtils.dip2px(this.getContext(), 15.0F) * 2;
    }

    @Override
    public int getDefaultHeight() {
        // Fixed at 90dp whatever the layout, which the 60dp icon plus 14dp margins and the 52dp
        // gradient band both fit inside.
        return DensityUtils.dip2px(this.getContext(), 90.0F);
    }

    @Override
    public int getCloseAlpha() {
        // Alpha is read from closeIcon even when a close widget handles the taps.
        return ViewUtils.getAlphaPercent(this.closeIcon);
    }

    @Override
    public String getAdAlpha() {
        // Returns the card's view path string from ViewUtils.
        return ViewUtils.getViewPath(this);
    }

    @Override
    public String getBtnAlpha() {
        // Opacity of the action view as a percentage, returned as a string.
        return String.valueOf(ViewUtils.getAlphaPercent(this.actionView));
    }

    @Override
    public String getAdCoordinate() {
        // Bounds of the parent container. An empty string comes back when the card has no parent
        // or the parent is not a ViewGroup.
        ViewParent p = this.getParent();
        return p instanceof ViewGroup ? ViewUtils.getViewBoundsString((ViewGroup)p) : "";
    }

    @Override
    public String getBtnCoordinate() {
        return ViewUtils.getViewBoundsString(this.actionView);
    }

    @Override
    public String getCloseCoordinate() {
        return ViewUtils.getViewBoundsString(this.closeIcon);
    }

    @Override
    public String getAdAreaCover() {
        // The parent is cast without the instanceof check used above; a detached card passes null
        // to the helper.
        return ViewUtils.getSiblingDescriptions((ViewGroup)this.getParent());
    }

    @Override
    public String getCloseAreaCover() {
        return ViewUtils.getSiblingDescriptions(this.closeIcon);
    }

    /**
     * Static entry point to the private roundCorners of the given card, for code outside this
     * class such as the blur callback created in buildGradientLayout.
     */
    public static Bitmap roundCornersFor(AdCardView adCardView, Bitmap bitmap, float roundPx) {
        return adCardView.roundCorners(bitmap, roundPx);
    }
}
