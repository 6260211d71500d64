/*
 * Builds a white rounded app-ad card from top to bottom: icon, title, a description of up to two
 * lines, a score row (star, rating, divider, download count, and an optional divider and size),
 * and a full-width install button row. In landscape it also adds a hidden
 * EndingCardFiveElementView pinned to the bottom. initViews builds the whole tree once, using the
 * orientation at construction to pick margins and corner rounding. Callers then fill the card
 * through the setters and bind methods. The five-element strip is touched only when the card is in
 * landscape and AdTypeUtils marks the ad as five-element. onTouchEvent stores the last ACTION_UP
 * coordinates, and the click listener from bindClickListener reports them through AdRequestInfo.
 */
package com.vivo.ad.endingcard;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.widget.AdInfoView;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdViewHelper;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.AssetBitmapUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.MobileAdUtils;
import com.vivo.ad.view.AdImageView;

import java.io.File;

public class EndingCardView extends RelativeLayout implements S15View {
    /**
     * Created only in landscape, so it stays null for a portrait card; every use is guarded by
     * isLandscape().
     */
    private EndingCardFiveElementView fiveElementView;
    /**
     * Kept as a field so setDesc can change the button row's top margin after the description has
     * been laid out.
     */
    private RelativeLayout.LayoutParams btnLayoutParams;
    private LinearLayout.LayoutParams installViewParams;
    private AdImageView iconView;
    private AdItem adData;
    private AdInfoView adInstallView;
    private LinearLayout btnLayout;
    private TextView descView;
    private TextView twoRowScoreView;
    private ImageView starIcon;
    private Context mContext;
    private View scoreDivider;
    private TextView downloadCountView;
    private LinearLayout scoreLayout;
    private TextView titleView;
    private View sizeDivider;
    private TextView appSizeView;
    private String primaryText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 196);
    private String infoText = XorStringDecoder.decodeXor(new byte[]{}, 66);
    private String secondaryText = XorStringDecoder.decodeXor(new byte[]{}, 93);
    /**
     * Relative and raw coordinates of the last ACTION_UP on the card, read by the card click
     * listener; they stay 0 until the first touch ends.
     */
    private int touchX;
    private int touchY;
    private int rawTouchX;
    private int rawTouchY;


    /**
     * Returns null rather than the strip whenever the strip is absent or unused for this ad.
     */
    public EndingCardFiveElementView getEndingCardFiveElementView(){
        return isLandscape() && AdTypeUtils.isFiveElementAd(adData) ? fiveElementView : null;
    }

    public EndingCardView(Context context) {
        super(context);
        initViews(context);
    }

    // Remembers the last touch position so it can be reported with the click.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.touchX = (int) event.getX();
            this.touchY = (int) event.getY();
            this.rawTouchX = (int) event.getRawX();
            this.rawTouchY = (int) event.getRawY();
        }
        // The super call is still made so RelativeLayout's own touch handling can go on to fire
        // the click listener, which reads the coordinates just stored.
        return super.onTouchEvent(event);
    }

    /**
     * Integer division by 1024 truncates, so 2560 shows as 2 and 1023 shows as 0. The size label
     * and its divider start GONE and are shown only if this succeeds; any exception is swallowed
     * and leaves them hidden.
     */
    public void setAppSize(long sizeKB) {
        try {
            appSizeView.setText(sizeKB / 1024 + StringDecryptor.decodeAndDecrypt(new byte[]{}, 147));
            appSizeView.setVisibility(View.VISIBLE);
            sizeDivider.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Also records the ad so later landscape five-element checks use it; the button text itself
     * comes from AdInfoView.
     */
    public void setBtnText(AdItem adItem) {
        adData = adItem;
        adInstallView.setText(adItem);
    }

    /**
     * The line count is known only after layout, so a one-shot global layout listener reads it. A
     * single-line description gives the button row a 42dp top margin, and two lines give 23dp, so
     * the total height stays close. The listener removes itself after running once, and each call
     * registers a new one.
     */
    public void setDesc(String msg) {
        descView.setText(msg);
        descView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                btnLayoutParams.topMargin = DensityUtils.dip2px(mContext, descView.getLineCount() > 1 ? 23 : 42);
                btnLayout.setLayoutParams(btnLayoutParams);
                descView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The views form a chain through BELOW rules (icon, title, description, score row, buttons),
     * so each view gets a generated id before the next view refers to it. The icon is a centered
     * 60dp square with a 50dp top margin in landscape and 32dp in portrait.
     */
    private void initViews(Context context) {
        mContext = context;
        int itemW = DensityUtils.dip2px(mContext, 60);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(itemW, itemW);
        relativeLayoutParams.topMargin = DensityUtils.dip2px(mContext, isLandscape() ? 50 : 32);
        relativeLayoutParams.bottomMargin = DensityUtils.dip2px(mContext, 16);
        relativeLayoutParams.addRule(CENTER_HORIZONTAL);
        iconView = new AdImageView(mContext, DensityUtils.dip2px(mContext, 14));
        iconView.setId(AdViewUtils.newViewId());
        addView(iconView, relativeLayoutParams);

        int side = DensityUtils.dip2px(mContext, 28.0f);
        int side2 = DensityUtils.dip2px(mContext, 43.0f);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // Side margins are 43dp in landscape and 28dp in portrait; the description below uses the
        // same pair.
        titleLayoutParams.leftMargin = isLandscape() ? side2 : side;
        titleLayoutParams.rightMargin = isLandscape() ? side2 : side;
        titleLayoutParams.bottomMargin = DensityUtils.dip2px(mContext, 13.33f);
        titleLayoutParams.addRule(CENTER_HORIZONTAL);
        titleLayoutParams.addRule(RelativeLayout.BELOW, iconView.getId());
        titleView = new TextView(mContext);
        titleView.setId(AdViewUtils.newViewId());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, titleLayoutParams);

        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(-2, -2);
        descParams.leftMargin = isLandscape() ? side2 : side;
        descParams.rightMargin = isLandscape() ? side2 : side;
        descParams.bottomMargin = DensityUtils.dip2px(mContext, 10.0f);
        descParams.addRule(RelativeLayout.BELOW, titleView.getId());
        descParams.addRule(CENTER_HORIZONTAL);
        descView = new TextView(mContext);
        descView.setId(AdViewUtils.newViewId());
        // Two lines is the most the description shows, which matches the more-than-one-line test
        // in setDesc.
        descView.setMaxLines(2);
        descView.setLineSpacing(10.0f, 1.0f);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setIncludeFontPadding(false);
        descView.setGravity(Gravity.CENTER);
        descView.setTextColor(Color.GRAY);
        descView.setGravity(Gravity.CENTER);
        addView(descView, descParams);

        RelativeLayout.LayoutParams scoreParams = new RelativeLayout.LayoutParams(-2, -2);
        scoreParams.addRule(CENTER_HORIZONTAL);
        scoreParams.addRule(BELOW, descView.getId());
        scoreLayout = new LinearLayout(mContext);
        scoreLayout.setId(AdViewUtils.newViewId());
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayout.setLayoutParams(scoreParams);
        // The star bitmap is loaded from assets and sized at 11dp square.
        Bitmap bitmap = AssetBitmapUtil.loadBitmap(context, XorStringDecoder.decodeXor(new byte[]{}, 229));
        starIcon = new ImageView(context);
        int side3 = DensityUtils.dp2px(context, 11.0f);
        LinearLayout.LayoutParams starIconParams = new LinearLayout.LayoutParams(side3, side3);
        starIcon.setImageBitmap(bitmap);
        scoreLayout.addView(starIcon, starIconParams);

        twoRowScoreView = new TextView(mContext);
        twoRowScoreView.setTextColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 70)));
        twoRowScoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        LinearLayout.LayoutParams twoRowScoreParams = new LinearLayout.LayoutParams(-2, -2);
        twoRowScoreParams.setMargins(DensityUtils.dip2px(mContext, 1.0f), 0, 0, 0);
        scoreLayout.addView(twoRowScoreView, twoRowScoreParams);

        int side4 = DensityUtils.dip2px(mContext, 8.0f);
        int side5 = DensityUtils.dip2px(mContext, 6.0f);
        scoreDivider = new View(mContext);
        scoreDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195)));
        LinearLayout.LayoutParams scoreDividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 1.0f), side4);
        scoreDividerParams.setMargins(side5, 0, side5, 0);
        scoreLayout.addView(scoreDivider, scoreDividerParams);

        downloadCountView = new TextView(mContext);
        downloadCountView.setTextColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 119)));
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        downloadCountView.setLines(1);
        Drawable drawable = AssetBitmapUtil.loadDrawable(context, XorStringDecoder.decodeXor(new byte[]{}, 33));
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so bounds are set here: the
            // drawable's minimum width and intrinsic height are passed through dip2px as if they
            // were dp values.
            drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, drawable.getMinimumWidth()),
                    DensityUtils.dip2px(mContext, drawable.getIntrinsicHeight()));
            downloadCountView.setCompoundDrawables(drawable, null, null, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 2.0f));
        }
        scoreLayout.addView(downloadCountView);

        sizeDivider = new View(mContext);
        sizeDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 188)));
        // The size divider and size label both start GONE and are revealed only by setAppSize.
        sizeDivider.setVisibility(GONE);
        LinearLayout.LayoutParams sizeDividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 1.0f), side4);
        sizeDividerParams.setMargins(side5, 0, side5, 0);
        scoreLayout.addView(sizeDivider, sizeDividerParams);
        appSizeView = new TextView(mContext);
        appSizeView.setTextColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 37)));
        appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        appSizeView.setLines(1);
        appSizeView.setVisibility(GONE);
        scoreLayout.addView(appSizeView);

        addView(scoreLayout, scoreParams);

        int side6 = DensityUtils.dip2px(mContext, 22.0f);
        int side7 = DensityUtils.dip2px(mContext, 37.0f);
        btnLayout = new LinearLayout(mContext);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The button row is 48dp high and spans the card between both parent edges. Its side
        // margins are 37dp in landscape and 22dp in portrait, with 22dp at the bottom. The 42dp
        // top margin is the default that setDesc may later reduce to 23dp.
        btnLayoutParams = new RelativeLayout.LayoutParams(-1,
                DensityUtils.dip2px(mContext, 48.0f));
        btnLayoutParams.addRule(ALIGN_PARENT_LEFT);
        btnLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        btnLayoutParams.addRule(RelativeLayout.BELOW, scoreLayout.getId());
        btnLayoutParams.leftMargin = isLandscape() ? side7 : side6;
        btnLayoutParams.rightMargin = isLandscape() ? side7 : side6;
        btnLayoutParams.bottomMargin = side6;
        btnLayoutParams.topMargin = DensityUtils.dip2px(mContext, 42);
        installViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adInstallView = new AdInfoView(mContext);
        adInstallView.setGravity(Gravity.CENTER);
        adInstallView.setId(AdViewUtils.newViewId());
        adInstallView.applyDefaultStyle();
        btnLayout.addView(adInstallView, installViewParams);
        addView(btnLayout, btnLayoutParams);

        // The strip is anchored to the bottom edge with 22dp margins and stays GONE until
        // bindFiveElementView finds a matching ad.
        if (isLandscape()) {
            RelativeLayout.LayoutParams elementParams = new RelativeLayout.LayoutParams(-2, -2);
            elementParams.bottomMargin = side6;
            elementParams.leftMargin = side6;
            elementParams.rightMargin = side6;
            elementParams.addRule(ALIGN_PARENT_LEFT);
            elementParams.addRule(ALIGN_PARENT_RIGHT);
            elementParams.addRule(ALIGN_PARENT_BOTTOM);
            fiveElementView = new EndingCardFiveElementView(mContext);
            addView(fiveElementView, elementParams);
            fiveElementView.setVisibility(GONE);
        }

        GradientDrawable backgroundShape = new GradientDrawable();
        backgroundShape.setShape(GradientDrawable.RECTANGLE);
        backgroundShape.setColor(Color.WHITE);
        int radius = DensityUtils.dp2px(context, 30.0f);
        if (isLandscape()) {
            // Only the left corners are rounded in landscape.
            float radiusF = radius;
            // The radii array holds x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so the first and last pairs are the left corners.
            backgroundShape.setCornerRadii(new float[]{radiusF, radiusF, 0, 0, 0, 0, radiusF, radiusF});
        } else {
            backgroundShape.setCornerRadius(radius);
        }
        setBackground(backgroundShape);
    }

    /**
     * Landscape passes the CARD style and 2 to AdViewHelper, and portrait passes TYPE_E and 0.
     */
    public void bindAdInfo(AdItem adItem, String reportSource) {
        adData = adItem;
        AdViewHelper.setAdContent(mContext, adItem, titleView, reportSource, null,
                this, isLandscape() ? DrawableUtils.Style.CARD : DrawableUtils.Style.TYPE_E, isLandscape() ? 2 : 0);
    }

    /**
     * Fills the description from a format pattern with three string arguments; any earlier setDesc
     * text is overwritten.
     */
    public void showDefaultDesc() {
        descView.setText(String.format(XorStringDecoder.decodeXor(new byte[]{}, 37), XorStringDecoder.decodeXor(new byte[]{}, 217),
                XorStringDecoder.decodeXor(new byte[]{}, 213), XorStringDecoder.decodeXor(new byte[]{}, 26)));
    }

    /**
     * Reads the current configuration on every call, while the layout built in initViews reflects
     * the orientation at construction.
     */
    private boolean isLandscape() {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void bindFiveElementView(AdItem adItem, String reportSource) {
        adData = adItem;
        // Both conditions are needed because fiveElementView exists only in landscape, and only
        // five-element ads use it.
        if (isLandscape() && AdTypeUtils.isFiveElementAd(adItem)) {
            fiveElementView.bindAdData(adItem, reportSource);
            fiveElementView.setVisibility(VISIBLE);
        }
    }

    /**
     * Hands both the raw image bytes and the target file to AdImageView.setImageData.
     */
    public void cacheIconToFile(byte[] bitmapBytes, File file) {
        iconView.setImageData(bitmapBytes, file);
    }

    /**
     * The icon receives the listener directly when both exist. A click anywhere else on the card
     * builds an AdRequestInfo from the stored touch coordinates. If building it throws, the empty
     * AdRequestInfo is still forwarded, so the click is not lost. A null listener leaves the card
     * click doing nothing.
     */
    public void bindClickListener(AdItem adItem, AdWidgetClickListener listener) {
        adData = adItem;
        if (listener != null && iconView != null) {
            iconView.setOnADWidgetClickListener(listener);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    AdRequestInfo requestData = new AdRequestInfo();
                    try {
                        requestData = AdRequestInfo.create(rawTouchX, rawTouchY, touchX, touchY, false,
                                AdConstants.AdClickType.CLICK).setArea(NativeManager.getInstance().getArea(v))
                                .setHandlerJump(NativeManager.getInstance().handlerJump(v));
                        MobileAdUtils.fillClickStatus(v, requestData);
                    } catch (Throwable ignored) {
                    }
                    listener.onWidgetClick(v, requestData);
                }
            }
        });
        // The strip gets the same listener so its own clicks reach the caller through its onClick.
        if (isLandscape() && AdTypeUtils.isFiveElementAd(this.adData)) {
            fiveElementView.setOnADWidgetClickListener(listener);
        }
    }

    public AdInfoView getAdInstallView() {
        return adInstallView;
    }

    public LinearLayout getEndingCardBtnLayout(){
        return btnLayout;
    }

    /**
     * The install button has its own listener, kept separate from the card-wide one set in
     * bindClickListener.
     */
    public void setBtnClick(AdWidgetClickListener listener) {
        adInstallView.setOnAWClickListener(listener);
    }

    public void setDownloadCount(String text) {
        downloadCountView.setText(text);
    }

    public void setIcon(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    public void setScore(float rating) {
        // String.valueOf always prints one decimal place at least, so 4.5f shows as 4.5 and 4f as
        // 4.0.
        twoRowScoreView.setText(String.valueOf(rating));
    }

    public void setScoreState(boolean isVisible) {
        // GONE hides the whole row, including the download count and any size shown by setAppSize,
        // and lets the button row move up under the description.
        scoreLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
