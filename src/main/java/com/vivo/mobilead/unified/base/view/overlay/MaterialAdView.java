/*
 * Builds a vertical ad card. It holds a media area (a video action view when the material type is
 * 4, otherwise an image) with a source label and close button on top, then a title, an optional
 * icon-and-name row, a call-to-action button and optional bottom info. bindAd wraps the card in an
 * animated frame: a ProgressAnimView when layoutType is 52, otherwise a DefaultAnimView. show()
 * does nothing until that frame's animation ends or animation is turned off. When the material
 * bitmap arrives, loadBlurredImage puts it in the image views, layers a blurred copy behind them
 * and then reports the material ready.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.AdPaddedTextView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.view.core.AdView;
import com.vivo.mobilead.unified.base.view.widget.AdClickFrameView;
import com.vivo.mobilead.unified.base.view.widget.ForwardingAdView;
import com.vivo.mobilead.util.AdInfoUtils;
import com.vivo.mobilead.util.AdLayoutHelper;
import com.vivo.mobilead.util.AdTypeChecker;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AssetBitmapUtil;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.HybridAdHelper;

public class MaterialAdView extends AdView {
    /**
     * Set only in the image branch of createMaterialLayout; it stays null for video material, so
     * loadBlurredImage then skips placing the bitmap.
     */
    private ImageView materialImage;
    private AnimatedFrame animView;
    /**
     * Set only by the two-argument constructor; the attribute-set constructors leave it 0, which
     * takes the DefaultAnimView branch in bindAd.
     */
    private int layoutType;
    /**
     * Gate for show(): false until the animation-end callback fires or setAnimationEnable(false)
     * is called.
     */
    private boolean animationReady;

    /**
     * Delegates to the attribute constructor first, so layoutType is assigned after the superclass
     * is built; bindAd reads it, so it must be set before bindAd runs.
     */
    public MaterialAdView(@NonNull Context context, int layoutType) {
        this(context, null);
        this.layoutType = layoutType;
    }

    public MaterialAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int[] getMinSize() {
        // A fixed pair, not scaled by density like the other sizes in this class.
        return new int[]{240, 377};
    }

    @Override
    public GradientDrawable createBackground(float[] radii) {
        // Keeps the parent's shape and corner radii and only replaces the fill with a decoded
        // color.
        GradientDrawable background = super.createBackground(radii);
        background.setColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 85)));
        return background;
    }

    @Override
    public void bindAd(AdItem adItem, AdParams adParams) {
        // The helpers below read the adItem and adParams fields rather than these arguments, so
        // this call comes before everything else.
        super.bindAd(adItem, adParams);
        // A null adParams yields an empty source suffix instead of null.
        String sourceAppend = adParams == null ? "" : adParams.getSourceAppend();
        setBackgroundColor(AdInfoUtils.getAdBackgroundColor(adItem));
        // Five-element ads get app info in the root container here, and also an icon-and-name row
        // inside the card (see createMaterialLayout).
        if (AdTypeUtils.isFiveElementAd(adItem)) {
            setupAppInfo(rootContainer, adItem, sourceAppend);
        }
        View materialLayout = createMaterialLayout();
        // Type 52 makes the card a child of a ProgressAnimView padded 32.67 horizontally and 48
        // vertically (scaled by density); any other value hands the card to a DefaultAnimView
        // through setContent.
        if (layoutType == 52) {
            materialLayout.setBackgroundColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 198)));
            animView = new ProgressAnimView(getContext());
            int pa = DensityUtils.dip2px(getContext(), 32.67F * density);
            int pb = DensityUtils.dip2px(getContext(), 48 * density);
            animView.setPadding(pa, pb, pa, pb);
            animView.addView(materialLayout);
        } else {
            animView = new DefaultAnimView(getContext(), density);
            materialLayout.setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 142)));
            animView.setContent(materialLayout);
        }
        // Clears this view's own padding so that only the animated frame's padding sets the inset.
        setPadding(0, 0, 0, 0);
        // Marks the view ready and retries show() once the frame animation ends, since earlier
        // show() calls returned without effect.
        animView.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationReady = true;
                show();
            }
        });
        rootContainer.addView(animView);
        applyStyle(AdTypeChecker.getStyle(adItem));
    }

    /**
     * Assembles the card from top to bottom. The media container is built first because the source
     * label and close button are added into it, and bindMaterial runs once the container is in the
     * layout.
     */
    private LinearLayout createMaterialLayout() {
        int paddingLarge = DensityUtils.dip2px(getContext(), 12 * density);

        LinearLayout materialLayout = new LinearLayout(getContext());
        materialLayout.setLayoutParams(new FrameLayout.LayoutParams(getMaterialContainerWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
        materialLayout.setOrientation(LinearLayout.VERTICAL);

        // Material type 4 is treated as video, and the action view inside the container is
        // registered for ad events. Otherwise the container itself is registered and holds a
        // full-size image.
        if (AdTypeChecker.getMaterialType(adItem) == 4) {
            renderMode = 0;
            materialContainer = createVideoContainer();
            actionView = createActionView();
            // Audio focus is null when adParams is null.
            Boolean audioFocus = adParams != null ? adParams.getAudioFocus() : null;
            actionView.bind(adItem, adParams == null ? "" : adParams.getSourceAppend(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 102), audioFocus);
            materialContainer.addView(actionView, new LinearLayout.LayoutParams(actionView.getLayoutParams()));
            materialContainer.setOnADWidgetClickListener(adWidgetClickListener);
            registerAdView(actionView, adItem);
        } else {
            renderMode = 0;
            materialContainer = createImageContainer();
            materialImage = createMaterialImage();
            materialContainer.addView(materialImage, new LinearLayout.LayoutParams(-1, -1));
            materialContainer.setOnADWidgetClickListener(adWidgetClickListener);
            registerAdView(materialContainer, adItem);
        }

        // The container gets the fixed media size from getMaterialContainerWidth and
        // getMaterialContainerHeight, 268 by 214.33 scaled by density.
        materialLayout.addView(materialContainer, new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        bindMaterial(adItem);

        // The source label sits 12 from the container's top and left edges.
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = paddingLarge;
        labelParams.leftMargin = paddingLarge;
        materialContainer.addView(createSourceLayout(adItem, adParams), labelParams);


        int closeBtnSize = DensityUtils.dp2px(getContext(), 24 * density);
        RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams(closeBtnSize, closeBtnSize);
        // Right-aligned with top and right margins of 12, so it mirrors the source label in the
        // opposite corner.
        closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeBtnParams.setMargins(0, paddingLarge, paddingLarge, 0);
        materialContainer.addView(createCloseButton(), closeBtnParams);


        TextView titleView = createTitleView(2, adItem);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(paddingLarge, paddingLarge, paddingLarge, 0);
        materialLayout.addView(titleView, titleParams);

        // The icon-and-name row is 24 high and spans the card width minus a 12 margin on each
        // side.
        if (AdTypeUtils.isFiveElementAd(adItem)) {
            LinearLayout newsLayout = createTitleRow();
            LinearLayout.LayoutParams newsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 24 * density));
            newsParams.topMargin = paddingLarge;
            newsParams.leftMargin = paddingLarge;
            newsParams.rightMargin = paddingLarge;
            materialLayout.addView(newsLayout, newsParams);
        }

        // The call-to-action button is fixed at 244 by 48 (scaled by density) and centered
        // horizontally.
        actionButton = new ForwardingAdView(getContext());
        actionButton.applyDefaultStyle();
        actionButton.setText(adItem);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, density * 16);
        actionButton.setOnAWClickListener(adWidgetClickListener);
        int width = DensityUtils.dip2px(getContext(), 244 * density);
        int height = DensityUtils.dip2px(getContext(), 48 * density);
        actionButton.setWidth(width);
        actionButton.setHeight(height);
        LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(width, height);
        ctaParams.topMargin = DensityUtils.dip2px(getContext(), 28.67F * density);
        ctaParams.gravity = Gravity.CENTER_HORIZONTAL;
        materialLayout.addView(actionButton, ctaParams);

        // With bottom info, a label 20.67 high sits 8 below the button; without it, the button
        // gets a 28 bottom margin instead. ctaParams was already passed to addView, so changing
        // its bottomMargin here still applies at the next layout pass.
        if (AdLayoutHelper.shouldShowBottomInfo(adConfig, materialLayout, adItem)) {
            LinearLayout.LayoutParams adLabelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 20.67F * density));
            adLabelParams.topMargin = DensityUtils.dip2px(getContext(), 8 * density);
            adLabelParams.gravity = Gravity.CENTER_HORIZONTAL;
            bottomInfoView = AdLayoutHelper.addBottomInfo(adConfig, materialLayout, adLabelParams, adItem, (int) (12 * density), bottomInfoView, adWidgetClickListener);
        } else {
            ctaParams.bottomMargin = DensityUtils.dip2px(getContext(), 28 * density);
        }

        // Runs last, after setText(adItem), so any text it sets on the button wins.
        HybridAdHelper.setTextForType(getContext(), 5, adItem, actionButton);
        return materialLayout;
    }

    /**
     * The close control is a 24 square with a centered icon only 8 across. Clicks go to
     * closeClickListener, which is read when a click happens, not when the button is made.
     */
    private RelativeLayout createCloseButton() {
        int paddingSmall = DensityUtils.dip2px(getContext(), 8 * density);

        closeButton = new RelativeLayout(getContext());
        closeButton.setContentDescription(XorStringDecoder.decodeXor(new byte[]{}, 227));

        ImageView closeImage = new ImageView(getContext());
        closeImage.setImageDrawable(AssetBitmapUtil.loadDrawable(getContext(), XorStringDecoder.decodeXor(new byte[]{}, 252)));

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(paddingSmall, paddingSmall);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        closeButton.addView(closeImage, imageParams);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClickListener.onClick(v);
            }
        });

        float corner = DensityUtils.dip2px(getContext(), 12 * density);
        // GradientDrawable takes eight values, an x and a y radius for each of the four corners,
        // all 12 here.
        float[] cornerRadii = new float[]{corner, corner, corner, corner, corner, corner, corner, corner};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 167)));
        drawable.setCornerRadii(cornerRadii);
        closeButton.setBackground(drawable);
        return closeButton;
    }

    /**
     * Builds a row with a 24-square icon, rounded by 4, loaded from the ad's icon URL into a
     * clickable frame. Next to it, 8 to the right and centered vertically, is a single-line app
     * name ellipsized at the end.
     */
    private LinearLayout createTitleRow() {
        int newsIconSize = DensityUtils.dip2px(getContext(), 24 * density);

        LinearLayout newsLayout = new LinearLayout(getContext());

        int cornerRadius = DensityUtils.dip2px(getContext(), 4 * density);
        AdClickFrameView newsIconContainer = new AdClickFrameView(getContext(), cornerRadius);
        newsIconContainer.setOnADWidgetClickListener(adWidgetClickListener);
        newsLayout.addView(newsIconContainer, newsIconSize, newsIconSize);

        loadImage(newsIconContainer, AdInfoUtils.getAdIconUrl(adItem));

        TextView sourceText = new TextView(getContext());
        sourceText.setTextColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 237)));
        sourceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, density * 12);
        sourceText.setMaxLines(1);
        sourceText.setEllipsize(TextUtils.TruncateAt.END);
        sourceText.setIncludeFontPadding(false);
        sourceText.setText(AdInfoUtils.getAdAppName(adItem));
        // This second setText replaces the first, so the name shown comes from the download info.
        sourceText.setText(adItem.getDownloadInfo().getAppName());

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DensityUtils.dip2px(getContext(), 8 * density);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        newsLayout.addView(sourceText, textParams);
        return newsLayout;
    }

    @Override
    public void show() {
        // Does nothing until animationReady is set; the animation-end listener calls show() again.
        if (!animationReady) return;
        super.show();
    }

    /**
     * Enabling makes show() wait for the animation end. Disabling marks the view ready at once, so
     * show() goes through immediately. The flag is set even when animView is still null.
     */
    public void setAnimationEnable(boolean enable) {
        if (animView != null) {
            animView.setAnimationEnable(enable);
        }
        animationReady = !enable;
    }

    @Override
    public void loadBlurredImage(String originalUrl, Bitmap originalBmp) {
        // Without a usable bitmap, readiness is reported right away, passing true only for video
        // material (type 4).
        if (originalBmp == null || originalBmp.isRecycled()) {
            this.notifyMaterialReady(AdTypeChecker.getMaterialType(adItem) == 4);
            return;
        }
        // The bitmap is shown only in the image branch, and coverImageView is updated with it when
        // present.
        if (materialImage != null) {
            materialImage.setImageBitmap(originalBmp);
            if (coverImageView != null) {
                coverImageView.setImageBitmap(originalBmp);
            }
        }

        // A blurred, downscaled copy of the material fills the container behind the image
        BitmapUtils.blurAsync(BitmapUtils.centerCrop(originalBmp, getMaterialContainerWidth() / 3, getMaterialContainerHeight() / 3), 3.0F, 50, new BitmapUtils.BlurCallback() {
            @Override
            public void onSuccess(Bitmap blurredBmp) {
                // Index 0 puts the blurred cover beneath the image, label and close button already
                // in the container. The source was cropped to a third of the container's width and
                // height before blurring, and CENTER_CROP scales it back up. Readiness is reported
                // as true whether or not the container exists.
                if (materialContainer != null) {
                    ImageView cover = new ImageView(getContext());
                    cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cover.setImageBitmap(blurredBmp);
                    materialContainer.addView(cover, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                notifyMaterialReady(true);
            }

            @Override
            public void onFailure() {
                notifyMaterialReady(true);
            }
        });
    }

    @Override
    public AdPaddedTextView createSourceTextView(Context context) {
        AdPaddedTextView paddedTextView = new AdPaddedTextView(context);
        int paddingH = DensityUtils.dip2px(getContext(), 4.0F);
        int paddingV = DensityUtils.dip2px(getContext(), 2.0F);
        paddedTextView.setPadding(paddingH, paddingV, paddingH, paddingV);
        paddedTextView.setTextStyle(10, -1);
        return paddedTextView;
    }

    @Override
    public int getMaterialContainerHeight() {
        return DensityUtils.dip2px(getContext(), 214.33F * density);
    }

    @Override
    public int getMaterialContainerWidth() {
        return DensityUtils.dip2px(getContext(), 268 * density);
    }
}
