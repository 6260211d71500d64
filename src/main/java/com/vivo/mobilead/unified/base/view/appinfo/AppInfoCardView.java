/*
 * Renders an app ad as a card: an icon, a name, a description, a row with rating, count and size,
 * an action button and an EndingCardFiveElementView strip. initView builds the view tree once.
 * bindAd (or setData, which calls it) fills the tree from an AdItem, and bindHighlightTitle or
 * showTip later swap the description for a one-line tip. dispatchTouchEvent keeps the coordinates
 * of the last lift and onTouchEvent keeps touch state in touchInfo. onClick packs those
 * coordinates and backUrlInfo into an AdRequestInfo for the background listener. After each
 * attach, a one-shot pre-draw listener passes adModel and appName, as they stand at that moment,
 * to AdViewHelper.setAdContent.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.endingcard.DrawableUtils;
import com.vivo.ad.endingcard.RatingView;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.endingcard.EndingCardFiveElementView;
import com.vivo.ad.view.AdDialog.AdDialogListener;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.widget.AdBaseClickView;
import com.vivo.mobilead.unified.base.view.widget.NativeClickReportView;
import com.vivo.mobilead.util.AdInfoUtils;
import com.vivo.mobilead.util.AdJumpHelper;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdViewHelper;
import com.vivo.mobilead.util.AssetBitmapUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.HybridAdHelper;
import com.vivo.mobilead.util.MobileAdUtils;
import com.vivo.mobilead.util.TextPicker;
import com.vivo.mobilead.util.imageloader.AdImageLoader;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

/**
 * isClicked, isTouchable and getTouchTime answer the S1View/ClickStatusCallback side from
 * touchInfo, which onTouchEvent fills.
 */
public class AppInfoCardView extends RelativeLayout implements View.OnClickListener, S1View, ClickStatusCallback {

    private Context context;

    private LinearLayout rootLayout;
    private EndingCardFiveElementView extraView;
    private NativeClickReportView iconView;
    private TextView titleView;
    private LinearLayout.LayoutParams titleParams;
    private TextView descView;
    private LinearLayout.LayoutParams descParams;
    private TextView bottomTipView;

    private LinearLayout scoreLayout;
    private LinearLayout.LayoutParams scoreLayoutParams;
    private RatingView ratingBar;
    private TextView scoreView;
    private TextView countView;
    private TextView sizeView;
    private AdBaseClickView actionButton;

    private AdWidgetClickListener widgetClickListener;
    /**
     * bindAd passes this to HybridAdHelper.setTextForType, so setScene has to come before bindAd
     * to affect the button text.
     */
    private int scene;

    public AppInfoCardView(Context context) {
        this(context, null);
    }

    public AppInfoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so every constructor gives a fully built
     * card.
     */
    public AppInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Children are added to one vertical, centred LinearLayout, and the add order is the on-screen
     * order: icon, title, description, hidden tip, score row, button, five-element view.
     */
    private void initView(Context context) {
        this.context = context;
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);

        // The icon is 65.33dp square; showCompactStyle later shrinks it to 48dp by editing these
        // same params.
        iconView = new NativeClickReportView(context, DensityUtils.dip2px(context, 16));
        LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 65.33f), DensityUtils.dip2px(context, 65.33f));
        iconView.setLayoutParams(iconParam);
        rootLayout.addView(iconView);

        titleView = new TextView(context);
        titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 12);
        titleView.setLayoutParams(titleParams);
        // The title is capped at 181dp on a single line, and longer names end in an ellipsis.
        titleView.setMaxWidth(DensityUtils.dip2px(context, 181));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        titleView.setTypeface(Typeface.create(StringDecryptor.decode(new byte[]{}, 137), Typeface.NORMAL));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        titleView.setTextColor(Color.BLACK);
        rootLayout.addView(titleView);


        descView = new TextView(context);

        descParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 4);
        descParams.bottomMargin = DensityUtils.dip2px(context, 4);
        descView.setLayoutParams(descParams);
        // The size is given in pixels after dip2px, so it follows screen density but not the
        // user's font scale, unlike the SP sizes used elsewhere.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12));
        descView.setMaxLines(2);
        // Orientation is read once, here, so rotating after construction leaves this width as it
        // was.
        descView.setMaxWidth(DensityUtils.dip2px(context, DeviceInfo2.isLandscape(getContext()) ? 480 : 300));
        descView.setGravity(Gravity.CENTER);
        descView.setIncludeFontPadding(false);
        descView.setTextColor(Color.parseColor(XorStringDecoder.decode(new byte[]{}, 101)));
        rootLayout.addView(descView);



        // The tip starts GONE, and only bindHighlightTitle and showTip make it visible, each
        // hiding descView at the same time.
        bottomTipView = new TextView(getContext());
        LinearLayout.LayoutParams bottomTipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomTipParams.gravity = Gravity.CENTER;
        bottomTipParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        bottomTipParams.bottomMargin = DensityUtils.dip2px(getContext(), 8);
        bottomTipView.setLayoutParams(bottomTipParams);
        bottomTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bottomTipView.setLines(1);
        bottomTipView.setEllipsize(TextUtils.TruncateAt.END);
        bottomTipView.setTypeface(Typeface.DEFAULT_BOLD);
        bottomTipView.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        bottomTipView.setVisibility(GONE);
        rootLayout.addView(bottomTipView, bottomTipParams);


        //评分
        scoreLayout = new LinearLayout(context);
        // The row runs stars, score text, divider, count, divider, size, in the order of the
        // addView calls below.
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scoreLayout.setLayoutParams(scoreLayoutParams);
        rootLayout.addView(scoreLayout, scoreLayoutParams);

        ratingBar = new RatingView(context);
        LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These params go to scoreView, not ratingBar, so the 3dp left margin separates the score
        // text from the stars.
        ratingParams.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);

        scoreView = new TextView(getContext());
        scoreView.setTextColor(Color.parseColor(XorStringDecoder.decode(new byte[]{}, 111)));
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        scoreLayout.addView(ratingBar);
        scoreLayout.addView(scoreView, ratingParams);

        View view1 = new View(context);
        View view2 = new View(context);
        // Both dividers share this one params object (1 by 8dp, 5dp each side), so editing it
        // changes both.
        LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        lLayoutParams.leftMargin = DensityUtils.dip2px(context, 5);
        lLayoutParams.rightMargin = DensityUtils.dip2px(context, 5);
        view1.setLayoutParams(lLayoutParams);
        view1.setBackgroundColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 175)));
        view2.setLayoutParams(lLayoutParams);
        view2.setBackgroundColor(Color.parseColor(XorStringDecoder.decode(new byte[]{}, 205)));
        //下载量
        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        countView.setTextColor(Color.parseColor(XorStringDecoder.decode(new byte[]{}, 164)));

        // If the asset drawable can't be loaded, countView shows text alone, with no leading image
        // or padding.
        Drawable countDrawable = AssetBitmapUtil.loadDrawable(context, XorStringDecoder.decode(new byte[]{}, 173));
        if(countDrawable != null) {
            // The drawable's own sizes are treated as dp and converted, e.g. a minimum width of 10
            // at density 3 gives bounds 30px wide.
            countDrawable.setBounds(0, 0, DensityUtils.dip2px(context, countDrawable.getMinimumWidth()),
                    DensityUtils.dip2px(context, countDrawable.getIntrinsicHeight()));
            countView.setCompoundDrawables(countDrawable, null, null, null);
            countView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5));
        }

        scoreLayout.addView(view1);
        scoreLayout.addView(countView);

        sizeView = new TextView(context);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        sizeView.setTextColor(Color.parseColor(XorStringDecoder.decode(new byte[]{}, 205)));
        scoreLayout.addView(view2);
        scoreLayout.addView(sizeView);

        // The button style is fixed by orientation at construction time, and scroll clicks are
        // turned off.
        actionButton = new AdBaseClickView(context);
        if (DeviceInfo2.isLandscape(context)) {
            actionButton.setLandscapeStyle();
        } else {
            actionButton.setPortraitStyle();
        }
        actionButton.setScrollClcikEnable(false);

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnParams.topMargin = DensityUtils.dip2px(getContext(), 27.67f);
        btnParams.bottomMargin = DensityUtils.dip2px(getContext(), 12);

        rootLayout.addView(actionButton,btnParams);

        extraView = new EndingCardFiveElementView(context);
        rootLayout.addView(extraView);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The content fills the width, wraps its height and is centred vertically in this layout.
        addView(rootLayout, contentParams);
        // Taps on this card that no child consumes reach onClick, which forwards them only once
        // setBgClick has given a listener.
        setOnClickListener(this);
    }

    private String positionId;
    /**
     * Needs a non-null adItem. It sets adModel and positionId first, and the pre-draw listener and
     * extraView both read these later.
     */
    public void bindAd(@NonNull final AdItem adItem, String positionId) {
        this.adModel = adItem;
        this.positionId = positionId;

        //设置icon
        String imageUrl = AdInfoUtils.getAdIconUrl(adItem);
        Bitmap icon = null;
        // URLs with this suffix load asynchronously through AdImageLoader as raw bytes plus file;
        // any other URL is decoded right away from DiskCache.
        if(!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(StringDecryptor.decode(new byte[]{}, 104))){
            AdImageLoader.getInstance().loadImageWithListener(imageUrl, new ImageLoadCallback() {
                @Override
                public void onLoaded(String url, Bitmap bitmap) {
                }

                @Override
                public void onFailed(VivoAdError error) {
                }

                @Override
                public void onFileLoaded(String url, final byte[] data, final File file) {
                    // post runs setImageData on this view's UI thread. onLoaded and onFailed do
                    // nothing, so a failed load leaves the icon empty.
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            iconView.setImageData(data, file);
                        }
                    });
                }
            });
        } else {
            icon = DiskCache.getInstance().decodeBitmap(imageUrl);
        }
        // This runs in both branches; in the async branch icon is still null here, so the old
        // image is cleared until the posted data arrives.
        iconView.setImageBitmap(icon);

        //设置图标下标题
        appName = AdInfoUtils.getAdAppName(adItem);
        // For download ads, a name in the download info replaces the generic app name.
        if (AdTypeUtils.isDownloadAd(adItem)) {
            AppAdInfo downloadInfo = adItem.getDownloadInfo();
            if (downloadInfo != null) {
                appName = downloadInfo.getAppName();
            }
        }
        titleView.setText(appName);

        //设置描述 identifier
        descView.setText(AdInfoUtils.getAdIdentifier(adItem));

        // -1 marks "no rating". With no download info, the row keeps these defaults: empty count,
        // size 0.
        float score = -1f;
        String count = "";
        long size = 0;
        AppAdInfo downloadInfo = adModel.getDownloadInfo();
        if (downloadInfo != null) {
            score = downloadInfo.getRating();
            count = downloadInfo.getDeepLink();
            size = downloadInfo.getApkSize();
        }

        // The row shows only for a download ad with a rating; otherwise it turns INVISIBLE, which
        // keeps its space.
        if(AdTypeUtils.isDownloadAd(adItem)){
            //评分显隐
            if (score == -1) {
                setLlScoreState(false);
            } else {
                setLlScoreState(true);
                ratingBar.setRating(score);
                setAppTextScore(score);
                countView.setText(count);
                try {
                    // Integer division by 1024 before the suffix, e.g. 5,242,880 gives 5120. Any
                    // exception is swallowed and leaves sizeView unchanged.
                    sizeView.setText((size / 1024) + StringDecryptor.decode(new byte[]{}, 134));
                } catch (Exception e) {
                }
            }
        } else {
            setLlScoreState(false);
        }

        // The button first takes the ad's own text, then HybridAdHelper may set text for the
        // current scene.
        actionButton.setText(adItem);
        HybridAdHelper.setTextForType(getContext(),scene,adItem,actionButton);
        extraView.bindAdData(adModel, positionId);
    }

    /**
     * Returns quietly unless the first template material has non-empty text; that text is then
     * shown, coloured, in the tip line.
     */
    public void bindHighlightTitle(AdItem adItem) {
        if (adItem.getSpace() == null || adItem.getSpace().getTemplateList() == null) {
            return;
        }
        List<AdMaterial> materialList = adItem.getSpace().getTemplateList();
        if (materialList == null || materialList.size() <= 0) {
            return;
        }
        AdMaterial adMaterial = materialList.get(0);
        if (adMaterial == null || adMaterial.getText() == null || adMaterial.getText().isEmpty()) {
            return;
        }
        String titleStr = adMaterial.getText();
        // When the download app is already installed, a fixed title is used instead, and the
        // shared AdMaterial itself is changed (priority 10, new text), which every later reader of
        // that item will see.
        if (adItem.getDownloadInfo() != null && adItem.getSpace() != null
                && AdJumpHelper.isPackageInstalled(getContext(), adItem.getDownloadInfo().getPackageName())) {
            titleStr = XorStringDecoder.decode(new byte[]{}, 236);
            adMaterial.setPriority(10);
            adMaterial.setText(XorStringDecoder.decode(new byte[]{}, 9));
        }

        // Appending the separator when it is missing means indexOf below finds it for any title.
        if (!titleStr.contains(separator)) {
            titleStr += separator;
        }
        SpannableStringBuilder colorSpannableBuilder = new SpannableStringBuilder(titleStr);
        // Three spans: before the separator, the two characters starting at it, and everything
        // after those two up to the end.
        int start = titleStr.indexOf(separator);
        if (start != -1) {
            ForegroundColorSpan prefixColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecryptor.decode(new byte[]{}, 40)));
            colorSpannableBuilder.setSpan(prefixColorSpan, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan separatorColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecryptor.decode(new byte[]{}, 11)));
            colorSpannableBuilder.setSpan(separatorColorSpan, start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan suffixColorSpan = new ForegroundColorSpan(Color.parseColor(XorStringDecoder.decode(new byte[]{}, 183)));
            colorSpannableBuilder.setSpan(suffixColorSpan, start + 2, titleStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bottomTipView.setText(colorSpannableBuilder);
            bottomTipView.setVisibility(VISIBLE);
            // The tip takes the description's place; the description stays GONE until something
            // sets it visible again.
            descView.setVisibility(GONE);
        }
    }

    /**
     * Shows one of four fixed strings, as chosen by TextPicker, in the tip line and hides the
     * description. onPlayComplete and the panel's play state call this.
     */
    public void showTip() {
        bottomTipView.setText(TextPicker.pick(StringDecryptor.decode(new byte[]{}, 153), StringDecryptor.decode(new byte[]{}, 76),
                StringDecryptor.decode(new byte[]{}, 247), StringDecryptor.decode(new byte[]{}, 152)));
        bottomTipView.setVisibility(VISIBLE);
        descView.setVisibility(GONE);
    }

    /**
     * Rounds to one decimal and never shows less than 4.0: 3.46 gives 34.6, then 35, then 3.5,
     * which becomes 4.0; 4.26 gives 4.3.
     */
    private void setAppTextScore(float score) {
        score = (float) Math.round(score * 10f) / 10f;
        if (score < 4.0f) {
            score = 4.0f;
        }
        if (scoreView != null) {
            scoreView.setText(String.valueOf(score));
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the card's height does not change with the
     * rating.
     */
    private void setLlScoreState(boolean visible) {
        if (visible) {
            scoreLayout.setVisibility(VISIBLE);
        } else {
            scoreLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Set only on ACTION_UP in dispatchTouchEvent and read by onClick. Raw values are screen
     * coordinates; local values are relative to this view.
     */
    private int localTouchX = 0;
    private int localTouchY = 0;
    private int rawTouchX = 0;
    private int rawTouchY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // dispatchTouchEvent runs before any child or onTouchEvent sees the event, so the lift is
        // recorded even when a child consumes it, and before the click that lift triggers.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
            localTouchX = (int) event.getX();
            localTouchY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * The click type is CARD with the last recorded lift. backUrlInfo is null unless setData
     * supplied it.
     */
    @Override
    public void onClick(View view) {
        if (widgetClickListener != null) {
            AdRequestInfo requestInfo = AdRequestInfo.create(rawTouchX, rawTouchY,
                    localTouchX, localTouchY, false, AdConstants.AdClickType.CARD).withView(view);
            requestInfo.setBackUrlInfo(backUrlInfo);
            MobileAdUtils.fillClickStatus(view, requestInfo);
            widgetClickListener.onWidgetClick(view, requestInfo);
        }
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Removes itself first, so setAdContent runs only on the first draw after attaching.
            getViewTreeObserver().removeOnPreDrawListener(this);
            AdViewHelper.setAdContent(getContext(), adModel,
                    titleView, appName, null, AppInfoCardView.this, DrawableUtils.Style.CARD, 2);
            // Returning true lets this frame draw; false would cancel it.
            return true;
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also removed on detach, in case the view left the window before its first draw.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    private final TouchInfo touchInfo = new TouchInfo();
    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    private float downY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Each lift stores the end point and marks touch with the current time, whether or
                // not it turns into a click.
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                float y_up = event.getY();
                // A vertical move of more than 1px between down and up returns true without
                // calling super, so no click fires and drags are not card clicks.
                if (Math.abs(y_up - downY) > 1) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            // A cancel marks touch with its time but sets no end point.
            case MotionEvent.ACTION_CANCEL:
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Set by bindAd. Until then the pre-draw listener and bindAd's download lookup see null.
     */
    private AdItem adModel;
    private String titleColor = XorStringDecoder.decode(new byte[]{}, 72);
    private String descColor = XorStringDecoder.decode(new byte[]{}, 109);
    private String scoreColor = XorStringDecoder.decode(new byte[]{}, 111);
    /**
     * Only bindHighlightTitle uses it, to find the split point for the three colour spans.
     */
    private String separator = XorStringDecoder.decode(new byte[]{}, 160);
    private String appName = "";

    /**
     * One listener serves both the card body (through onClick) and the icon.
     */
    public void setBgClick(AdWidgetClickListener bgClickCallback) {
        this.widgetClickListener = bgClickCallback;
        iconView.setOnADWidgetClickListener(bgClickCallback);
    }

    public void setBtnClick(AdWidgetClickListener btnClickCallback) {
        if (actionButton != null) {
            actionButton.setOnAWClickListener(btnClickCallback);
        }
    }

    public void setDialogListener(AdDialogListener dialogListener) {
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    private BackUrlInfo backUrlInfo;

    /** Binds the ad under its slot id; the card's clicks carry the way back to the app. */
    public void setData(AdItem adItem, BackUrlInfo backUrlInfo) {
        this.backUrlInfo = backUrlInfo;
        // The ad's slot id serves as the position id that bindAd passes on to extraView.
        bindAd(adItem, adItem.getSlotId());
    }

    public void reportExposure(AdItem adItem) {
        // Sends a SHOW event for the ad with no view or extra data.
        AdReportUtil2.reportSimpleAd(adItem, AdConstants.AdEventType.SHOW, null, null);
    }

    /** The content played to the end: the card shows a tip. */
    public void onPlayComplete() {
        showTip();
    }

    /** The card as a side panel: white, its content centred. */
    public void showSideStyle() {
        setBackgroundColor(Color.WHITE);
    }

    /** The card as a bottom sheet: white with rounded top corners. */
    public void showBottomStyle() {
        // GradientDrawable radii come as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the first four values round the corners.
        float radius = DensityUtils.dip2px(context, 16);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        setBackground(background);
    }

    /** The lower bottom sheet: a smaller icon and less room above the button. */
    public void showCompactStyle() {
        // Builds on the bottom style, then changes the icon from 65.33dp to 48dp and the button's
        // top margin from 27.67dp to 12dp. These edit existing params in place, which is why
        // requestLayout follows.
        showBottomStyle();
        int iconSize = DensityUtils.dip2px(context, 48);
        iconView.getLayoutParams().width = iconSize;
        iconView.getLayoutParams().height = iconSize;
        ((LinearLayout.LayoutParams) actionButton.getLayoutParams()).topMargin = DensityUtils.dip2px(context, 12);
        requestLayout();
    }
}
