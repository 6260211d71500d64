/*
 * Builds the shared pieces of a unified ad view on top of BaseAdView: a source badge with an
 * optional close button, a compact app-info row, an underlined link row that opens an AdDialog,
 * and async image loading. bindAd must run before any builder that reads the static dp sizes,
 * because it fills them after the base class has bound the ad. The button-report getters add data
 * taken from forwardingView to the values the base class returns. The three links in the action
 * row share clickPosition and the single adDialog slot, so the most recent tap decides which
 * position the dialog opens with.
 */
package com.vivo.mobilead.unified.base.view.core;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.view.BaseAdView;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.view.AdDialog;
import com.vivo.ad.view.AdImageView;
import com.vivo.ad.view.AdPaddedTextView;
import com.vivo.ad.view.BaseClickView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.widget.AdClickLayoutView;
import com.vivo.mobilead.unified.base.view.widget.AdClickTextView;
import com.vivo.mobilead.unified.base.view.widget.ForwardingAdView;
import com.vivo.mobilead.util.AssetBitmapUtil;
import com.vivo.mobilead.util.AdReportUtil3;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.MobileAdUtils;
import com.vivo.mobilead.util.imageloader.AdImageLoader;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.view.ViewUtils;

import java.io.File;

import org.json.JSONObject;

public abstract class AdView extends BaseAdView {
    /**
     * View whose alpha, bounds and JSON description are added to the button report values by
     * getBtnAlpha, getBtnCoordinate and getBtnCompntInfo; subclasses must assign it, or those
     * calls receive null.
     */
    protected
    ForwardingAdView forwardingView;

    /**
     * Replaced by a new dialog on every showAdDialog call, so it refers only to the dialog created
     * last.
     */
    private AdDialog adDialog;
    /**
     * Index of the tapped link (0, 1 or 2), written by the link click handlers just before
     * showAdDialog passes it to showDialog.
     */
    private int clickPosition;

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdView(Context context) {
        super(context);
    }
    /**
     * These sizes are static, so every instance shares them and each bindAd call overwrites them
     * using the density of the view being bound.
     */
    protected static int dp3;
    protected static int dp4;
    protected static int dp5;
    protected static int dp6;
    protected static int dp8;
    protected static int dp8Point67;
    protected static int dp10;
    protected static int dp12;
    protected static int dp13;
    protected static int dp37;
    protected static int dp44;
    protected static int dp50;
    protected static int dp53;
    protected static int dp60;
    protected static int dp66;
    protected static int dp71;
    protected static int dp98;
    protected static int dp100;
    protected static int dp144;
    protected static int dp212;
    protected static int dp783;
    @Override
    public void bindAd(AdItem adItem, AdParams adParams) {
        super.bindAd(adItem, adParams);
        // Each size is density times a dp figure, converted to pixels; with density 2, for
        // example, dp8 is dip2px of 16.
        dp3 = DensityUtils.dip2px(context,density*3);
        dp4 = DensityUtils.dip2px(context,density*4);
        dp5 = DensityUtils.dip2px(context,density*5);
        dp6 = DensityUtils.dip2px(context,density*6);
        dp8 = DensityUtils.dip2px(context,density*8);
        dp8Point67 = DensityUtils.dip2px(context,density*8.67f);
        dp10 = DensityUtils.dip2px(context,density*10);
        dp12 = DensityUtils.dip2px(context,density*12);
        dp13 = DensityUtils.dip2px(context,density*13);
        DensityUtils.dip2px(context,density*16);
        dp37 = DensityUtils.dip2px(context,density*37);
        dp44 = DensityUtils.dip2px(context,density*44);
        dp50 = DensityUtils.dip2px(context,density*50);
        dp53 = DensityUtils.dip2px(context,density*53);
        dp60 = DensityUtils.dip2px(context,density*60);
        dp66 = DensityUtils.dip2px(context,density*66);
        dp71 = DensityUtils.dip2px(context,density*71);
        dp98 = DensityUtils.dip2px(context,density*98);
        dp100 = DensityUtils.dip2px(context,density*100);
        dp144 = DensityUtils.dip2px(context,density*144);
        dp212 = DensityUtils.dip2px(context,density*212);
        dp783 = DensityUtils.dip2px(context,density*783);
    }

    @Override
    public String getBtnAlpha(){
        // The base value may already hold earlier alpha entries; this view's own percentage is
        // added after them.
        String alphas =  super.getBtnAlpha();

        // When the base value is empty or equals the StringDecryptor string, only forwardingView's
        // alpha percentage is returned; otherwise the base value, a joining string and the
        // percentage are concatenated.
        if(StringDecryptor.decodeAndDecrypt(new byte[]{}, 147).equals(alphas)|| TextUtils.isEmpty(alphas)){
            return String.valueOf(ViewUtils.getAlphaPercent(forwardingView));
        }else{
            return alphas + XorStringDecoder.decodeXor(new byte[]{}, 168) +
                    ViewUtils.getAlphaPercent(forwardingView);
        }
    }

    @Override
    public JSONObject getBtnCompntInfo(){
        // The JSON comes entirely from forwardingView; the base class's component info is not used
        // here.
        return MobileAdUtils.buildViewJson(forwardingView);
    }

    @Override
    public String getBtnCoordinate(){
        String coordinate = super.getBtnCoordinate();
        // Same pattern as getBtnAlpha: an empty base coordinate gives forwardingView's bounds
        // alone, otherwise the bounds are added after the base value with a joining string between
        // them.
        if(TextUtils.isEmpty(coordinate)){
            return ViewUtils.getViewBoundsString(forwardingView);
        }else {
            return  coordinate + XorStringDecoder.decodeXor(new byte[]{}, 37) +
                    ViewUtils.getViewBoundsString(forwardingView);
        }
    }

    /**
     * Returns the source text from the app info, the ext info or the bid info of the ad,
     * or an empty string if none is available.
     * @param adItem AdItem
     * @return the source text
     */
    public String resolveSource(AdItem adItem) {
        // Tries each source in a fixed order and stops at the first that applies: download ads
        // take the brand from download info, then the ext info share title, then the bid info
        // developer, otherwise an empty string.
        if (adItem == null) {
            return "";
        }

        // For download ads getDownloadInfo is dereferenced without a null check, so callers must
        // ensure download info exists.
        if (AdTypeUtils.isDownloadAd(adItem)) {
            return adItem.getDownloadInfo().getBrand();
        }

        if (adItem.getExtInfo() != null) {
            return adItem.getExtInfo().getShareTitle();
        }
        if(adItem.getBidInfo() != null){
            return adItem.getBidInfo().getDeveloper();
        }
        return "";
    }

    public LinearLayout createAdLayout(AdItem adItem, AdParams adParams, boolean
            showCloseButton) {
        // Passing null corners makes the badge use the default 4dp radii from
        // createSourceLayout(AdItem, AdParams).
        return createAdLayoutWithCorners(adItem,adParams,showCloseButton,null);
    }

    public LinearLayout createAdLayoutWithCorners(AdItem adItem, AdParams adParams, boolean
            showCloseButton, float [] corners) {
        LinearLayout mAdLayout = new LinearLayout(getContext());
        mAdLayout.setOrientation(LinearLayout.HORIZONTAL);
        mAdLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The source badge is fixed at 15dp high and wraps its width.
        LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 15));
        nameLayoutParams.gravity = Gravity.CENTER;
        // Null or empty corners fall back to the default rounded badge; any other array goes to
        // the overload that takes custom radii.
        if(corners == null || corners.length == 0){
            mAdLayout.addView(createSourceLayout(adItem, adParams), nameLayoutParams);
        }else {
            mAdLayout.addView(createSourceLayout(adItem,adParams,corners), nameLayoutParams);
        }

        if (showCloseButton) {
            // The margins scale with density before the dp conversion, so the gap around the close
            // button grows with the view's density setting.
            int lm = (int) DensityUtils.dip2px(getContext(),7 * density);
            int rm = (int) DensityUtils.dip2px(getContext(), 13.67f * density);
            // createCloseLayout also replaces the inherited rootLayout field with the new
            // container.
            RelativeLayout mCloseContainer = createCloseLayout(true);
            LinearLayout.LayoutParams closeLayoutParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            closeLayoutParams.setMargins(lm,0,rm,0);
            mAdLayout.addView(mCloseContainer, closeLayoutParams);
        }
        return mAdLayout;
    }

    @Override
    public AdPaddedTextView createSourceTextView(Context context) {
        // Text size is cast to int, so a density of 1.25 gives 12 rather than 12.5.
        AdPaddedTextView textView = new AdPaddedTextView(getContext());
        textView.setTextSizeAndColor((int) (density * 10), Color.WHITE);
        int padding = DensityUtils.dip2px(this.getContext(), 4 * density);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }
    @Override
    public LinearLayout createSourceLayout(AdItem adItem, AdParams adParams) {
        // GradientDrawable takes eight radii, an x and a y value for each of the four corners, so
        // every corner here gets a 4dp round.
        return createSourceLayout(adItem,adParams,new float[]{
                DensityUtils.dip2px(this.getContext(), 4),
                DensityUtils.dip2px(this.getContext(), 4),
                DensityUtils.dip2px(this.getContext(), 4),
                DensityUtils.dip2px(this.getContext(), 4),
                DensityUtils.dip2px(this.getContext(), 4),
                DensityUtils.dip2px(this.getContext(), 4),
                DensityUtils.dip2px(this.getContext(), 4),
                DensityUtils.dip2px(this.getContext(), 4)
        });
    }

    @Override
    public GradientDrawable createSourceBackground(float [] corners) {
        GradientDrawable backSourceView = super.createSourceBackground(corners);
        // The base drawable gets its shape and radii from the base class, and only its fill color
        // is replaced here.
        backSourceView.setColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 21)));
        return backSourceView;
    }

    @Override
    public LinearLayout createAppInfoLayout(AppAdInfo appInfo) {
        // Returns null for missing app info, so callers must check before adding the result.
        if (appInfo == null) return null;
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        infoLayout.setGravity(Gravity.CENTER_VERTICAL);

        // Download-type is read from the bound adItem field, not from appInfo, so bindAd must have
        // run first; non-download ads get only the size text.
        if (adItem.isDownloadType()) {
            //评分
            Bitmap ratingIcon = AssetBitmapUtil.loadBitmap(context, StringDecryptor.decodeAndDecrypt(new byte[]{},
                 41));
            ImageView ivRating = new ImageView(context);
            int ivRatingSize = DensityUtils.dp2px(context, density * 9);
            LinearLayout.LayoutParams ivRatingParams = new LinearLayout.LayoutParams(ivRatingSize, ivRatingSize);
            ivRating.setImageBitmap(ratingIcon);
            infoLayout.addView(ivRating,ivRatingParams);

            TextView rating = new TextView(getContext());
            rating.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{},
                    22)));
            rating.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * density);
            // Rounds the rating to one decimal place: 4.26 becomes Math.round(42.6) = 43, then
            // 4.3.
            float ratingNum = Math.round(appInfo.getRating() * 10) / 10f;
            rating.setText(String.valueOf(ratingNum));
            LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ratingParams.setMargins(DensityUtils.dip2px(getContext(), density * 1), 0, 0, 0);
            infoLayout.addView(rating, ratingParams);

            //分割线
            View line = new View(getContext());
            line.setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{},
             50)));
            // The divider is 1dp wide and dp6 tall, with dp6 of space on each side.
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1), dp6);
            lineParams.setMargins(dp6, 0, dp6, 0);
            infoLayout.addView(line, lineParams);

            //下载
            TextView download = new TextView(getContext());
            download.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{},
             0)));
            download.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * density);
            download.setText(getDownloadCountText(appInfo));
            download.setLines(1);

            Drawable download_icon = AssetBitmapUtil.loadDrawable(context,
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 32));
            // The icon is optional; when it loads, its intrinsic size is treated as a dp value and
            // converted to pixels for its bounds.
            if (download_icon != null) {
                download_icon.setBounds(0, 0, DensityUtils.dip2px(getContext(), download_icon.getMinimumWidth()),
                        DensityUtils.dip2px(getContext(),download_icon.getIntrinsicHeight()));
                download.setCompoundDrawables(download_icon, null, null, null);
                download.setCompoundDrawablePadding(dp4);
            }
            infoLayout.addView(download);

            // 分割线
            View line2 = new View(getContext());
            line2.setBackgroundColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{},
             165)));
            LinearLayout.LayoutParams line2Params = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1), dp6);
            line2Params.setMargins(dp6, 0, dp6, 0);
            infoLayout.addView(line2, line2Params);
        }

       //大小
        TextView size = new TextView(context);
        size.setTextColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{},
         148)));
        size.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * density);
        // Integer division drops the remainder, so an APK size of 2500 shows as 2.
        long m = appInfo.getApkSize() / 1024;
        size.setText(m + XorStringDecoder.decodeXor(new byte[]{},
         78));
        size.setLines(1);
        infoLayout.addView(size);
        return infoLayout;
    }

    /**
     * 显示弹窗
     */
    private void showAdDialog() {
        // Does nothing without a bound ad, and does nothing when the host Activity is finishing,
        // because showing a dialog on a finishing Activity can fail.
        if (adItem == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        // A missing adParams gives an empty source append rather than a null argument.
        adDialog = new AdDialog(getContext(), adItem,adParams == null ? "" : adParams.getSourceAppend());
        // The dialog was just created, so this check passes unless the AdDialog constructor shows
        // it itself; any exception from showDialog is logged, not thrown.
        if (!adDialog.isShowing()) {
            try {
                adDialog.showDialog(clickPosition);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * 创建广告链接
     *
     * @return 广告链接
     */
    public LinearLayout createActionLayout(final AdItem adItem, boolean isClickLayout, final String adSource, int tvWidth1, int tvWidth2,
                                              int textColor, boolean hasShadow) {
        // Returns null when there is no ad or no download info, since the name, version and links
        // all come from that info.
        if (adItem == null || adItem.getDownloadInfo() == null) {
            return null;
        }
        // The click-layout or click-text variant is chosen by isClickLayout; both are
        // BaseClickView, so later calls treat them the same.
        final BaseClickView actionLayoutContainer = isClickLayout ? new AdClickLayoutView(context) : new AdClickTextView(context);
        actionLayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
        AppAdInfo appAbstract = adItem.getDownloadInfo();
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // One LayoutParams object is shared by every divider: 0.5dp wide, 10*density dp tall, with
        // dp4 of space on both sides.
        ivParams.height = DensityUtils.dip2px(context, 10 * density);
        ivParams.width = DensityUtils.dip2px(context, 0.5f);
        ivParams.leftMargin = dp4;
        ivParams.rightMargin = dp4;

        // Cast to int, so a density of 1.5 gives 13 rather than 13.5.
        int fontSize = (int) (density * 9f);

        // The app name and version are each optional, and each one added is followed by a divider,
        // so the three links below always start after a divider.
        if (!TextUtils.isEmpty(appAbstract.getAppName())) {
            TextView appNameTV = new TextView(context);
            appNameTV.setIncludeFontPadding(false);
            appNameTV.setSingleLine();
            appNameTV.setEllipsize(TextUtils.TruncateAt.END);
            appNameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            appNameTV.setTextColor(textColor);
            // Each label is capped at the caller's width and shows an ellipsis at the end, which
            // keeps the whole row on one line.
            appNameTV.setMaxWidth(tvWidth1);
            appNameTV.setText(appAbstract.getAppName());
            actionLayoutContainer.addView(appNameTV);
            if (hasShadow) {
                appNameTV.setShadowLayer(4, 0, 4, 0x4D000000);
            }
            View view = new View(context);
            view.setBackgroundColor(textColor);
            actionLayoutContainer.addView(view, ivParams);
        }
        if (!TextUtils.isEmpty(appAbstract.getVersionName())) {
            TextView versionTV = new TextView(context);
            versionTV.setIncludeFontPadding(false);
            versionTV.setSingleLine();
            versionTV.setEllipsize(TextUtils.TruncateAt.END);
            versionTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            versionTV.setTextColor(textColor);
            versionTV.setMaxWidth(tvWidth2);
            // The version label puts a XorStringDecoder string before the version name.
            String temp = XorStringDecoder.decodeXor(new byte[]{}, 24) + appAbstract.getVersionName();
            versionTV.setText(temp);
            actionLayoutContainer.addView(versionTV);
            if (hasShadow) {
                versionTV.setShadowLayer(4, 0, 4, 0x4D000000);
            }
            View view = new View(context);
            view.setBackgroundColor(textColor);
            actionLayoutContainer.addView(view, ivParams);
        }

        // 打开弹窗
        TextView firstLink = new TextView(context);
        firstLink.setIncludeFontPadding(false);
        firstLink.setSingleLine();
        firstLink.setEllipsize(TextUtils.TruncateAt.END);
        firstLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        firstLink.setTextColor(textColor);
        firstLink.setText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 236));
        firstLink.setPaintFlags(firstLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        firstLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each link first records its own position, then reports the ad with adSource,
                // then opens the dialog at that position.
                clickPosition = 0;
                AdReportUtil3.reportAdInfo(adItem, adSource);
                AdView.this.showAdDialog();
            }
        });
        actionLayoutContainer.addView(firstLink);
        View view = new View(context);
        view.setBackgroundColor(textColor);
        actionLayoutContainer.addView(view, ivParams);
        TextView secondLink = new TextView(context);
        secondLink.setIncludeFontPadding(false);
        secondLink.setSingleLine();
        secondLink.setEllipsize(TextUtils.TruncateAt.END);
        secondLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        secondLink.setTextColor(textColor);
        secondLink.setText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 136));
        secondLink.setPaintFlags(secondLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        secondLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = 1;
                AdReportUtil3.reportAdInfo(adItem, adSource);
                AdView.this.showAdDialog();
            }
        });
        actionLayoutContainer.addView(secondLink);

        View view1 = new View(context);
        view1.setBackgroundColor(textColor);
        actionLayoutContainer.addView(view1, ivParams);
        TextView thirdLink = new TextView(context);
        thirdLink.setIncludeFontPadding(false);
        thirdLink.setSingleLine();
        thirdLink.setEllipsize(TextUtils.TruncateAt.END);
        thirdLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        thirdLink.setTextColor(textColor);
        thirdLink.setText(XorStringDecoder.decodeXor(new byte[]{}, 251));
        thirdLink.setPaintFlags(thirdLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        thirdLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = 2;
                AdReportUtil3.reportAdInfo(adItem, adSource);
                AdView.this.showAdDialog();
            }
        });
        actionLayoutContainer.addView(thirdLink);
        // The container's widget click listener is the inherited adWidgetClickListener; the three
        // links keep their own click handlers, which open the dialog.
        actionLayoutContainer.setOnADWidgetClickListener(adWidgetClickListener);
        // The links get their shadows only after they have been added; shadows on the name and
        // version labels were applied earlier, as each one was made.
        if (hasShadow) {
            thirdLink.setShadowLayer(4, 0, 4, 0x4D000000);
            secondLink.setShadowLayer(4, 0, 4, 0x4D000000);
            firstLink.setShadowLayer(4, 0, 4, 0x4D000000);
        }
        return actionLayoutContainer;
    }


    /**
     * 创建关闭按钮
     *
     * @return 关闭按钮
     */
    public RelativeLayout createCloseLayout(final boolean showBg) {
        // With a background the padding is 2dp and the icon is 11.3dp; without one the padding is
        // 6dp and the icon is 8dp.
        final int paddingSize = DensityUtils.dip2px(getContext(), showBg ? 2 : 6);
        rootLayout = new RelativeLayout(this.getContext());
        if (showBg) {
            float corner = DensityUtils.dip2px(this.getContext(), 4);
            // All four corners of the background get the same 4dp radius on both axes.
            float[] outRf = new float[]{corner, corner, corner, corner, corner, corner, corner, corner};

            GradientDrawable bgDrawable = new GradientDrawable();
            bgDrawable.setColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{},
                    221)));
            bgDrawable.setCornerRadii(outRf);

            rootLayout.setBackgroundDrawable(bgDrawable);
        }
        rootLayout.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        // The content description gives the icon-only button an accessible label.
        rootLayout.setContentDescription(StringDecryptor.decodeAndDecrypt(new byte[]{}, 188));
        ImageView imageView = new ImageView(getContext());

        String picName = showBg ? StringDecryptor.decodeAndDecrypt(new byte[]{},78) : XorStringDecoder.decodeXor(
             new byte[]{},
                111);
        // showBg also chooses which asset image is loaded as the icon.
        imageView.setImageDrawable(AssetBitmapUtil.loadDrawable(getContext(), picName));
        final int width = DensityUtils.dp2px(getContext(), showBg ? 11.3f : 8);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        rootLayout.addView(imageView, layoutParams);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks go to the inherited closeClickListener, which must be set before the user
                // taps the button.
                closeClickListener.onClick(v);
            }
        });
        return rootLayout;
    }

    public void loadImage(final AdImageView imageView, String url) {
        // The loader calls back possibly off the UI thread, so each result is posted to this
        // view's thread before it touches imageView.
        AdImageLoader.getInstance().loadImageWithListener(url, new ImageLoadCallback() {
            @Override
            public void onLoaded(String s, final Bitmap bitmap) {
                AdView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }

            @Override
            public void onFileLoaded(String s, final byte[] gifData, final File gifFile) {
                AdView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (imageView != null) {
                            // For animated content the overlay color is set before the GIF data is
                            // supplied.
                            imageView.setGifRoundWithOverlayColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 90)));
                            imageView.setGifData(gifData, gifFile);
                        }
                    }
                });
            }

            @Override
            public void onFailed(VivoAdError error) {
            }
        });
    }
}
