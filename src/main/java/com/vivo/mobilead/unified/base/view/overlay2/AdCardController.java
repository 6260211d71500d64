/*
 * Drives a card overlay made of named virtual views. bindViews looks up each child by name under a
 * root and keeps typed references, which the later show, hide and fill methods work on, each doing
 * nothing when its view was not found. setAdInfo stores the ad and may start fetching and blurring
 * a background image. The result lands in blurBitmap; showBlurBackground uses it if ready and
 * otherwise falls back to a disk-cached or asset bitmap. Methods that read adModel directly, such
 * as showBlurBackground, expect setAdInfo to have run first, and the end-card methods forward to
 * the EndCardView found during binding.
 */
package com.vivo.mobilead.unified.base.view.overlay2;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.m.roundview.EndCardView;
import com.vivo.mobilead.unified.base.m.roundview.RatingView;
import com.vivo.mobilead.unified.base.m.roundview.TextWidget;
import com.vivo.mobilead.unified.base.view.appinfo.RewardVideoView;
import com.vivo.mobilead.util.AssetBitmapUtil;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.imageloader.AdImageLoader;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;
import com.vivo.mobilead.unified.base.VivoAdError;

public class AdCardController {

    private Context context;
    private AdItem adModel;
    private BackUrlInfo backUrlInfo;
    private String source;
    private int sceneFlag;
    private int sceneType;
    private EndCardView endCardView;
    /**
     * Blurred copy of the ad's share image, written by the blur callback once it succeeds. It
     * stays null until then, or for good if blurring never runs.
     */
    private Bitmap blurBitmap;

    private ViewBase bgView;
    private ViewBase shaderView;
    /**
     * Package-visible reference to the click text. The touch listener set in bindClickView and the
     * show and hide methods all act on this one view.
     */
    NativeText clickView;
    private TextWidget actionView;
    private RatingView ratingView;
    private NativeText ratingText;
    private NativeText countText;
    private NativeImage iconImage;
    private NativeImage logoImage;
    private NativeText titleText;
    private ViewBase closeView;

    public AdCardController(Context context) {
        this.context = context;
    }

    /**
     * Stores the ad and scene values that showEndCard uses later, then starts the optional
     * background blur. model must be non-null, because it is dereferenced here and in
     * loadBlurIfNeeded.
     */
    public void setAdInfo(AdItem model, String source, BackUrlInfo backUrl, int sceneType, int sceneFlag) {
        this.adModel = model;
        this.backUrlInfo = backUrl;
        this.source = source;
        model.getPageType();
        this.sceneType = sceneType;
        this.sceneFlag = sceneFlag;
        loadBlurIfNeeded();
    }

    /**
     * Does nothing when cardRoot is null, which leaves every view reference unset so the other
     * methods become no-ops. Otherwise it sets the background and shader views to visibility 0
     * before the helpers fill the remaining references.
     */
    public void bindViews(RewardVideoView rewardVideoView, ViewBase cardRoot) {
        if (cardRoot == null) {
            return;
        }

        bgView = cardRoot.findViewBaseByName(XorStringDecoder.decodeXor(new byte[]{}, 145));
        shaderView = cardRoot.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32));

        if (bgView != null) {
            bgView.setVisibility(0);
        }
        if (shaderView != null) {
            shaderView.setVisibility(0);
        }

        // The three helpers write separate fields, so their order does not change the result.
        bindEndCardAndBottomInfo(cardRoot);
        bindClickView(cardRoot, rewardVideoView);
        bindMiscViews(cardRoot);
    }

    /**
     * Looks up the end card under the root and three children under the bottom section. A child is
     * kept only when it has the expected type, while the third bottom child is set to visibility 2
     * whatever its type.
     */
    private void bindEndCardAndBottomInfo(ViewBase cardRoot) {
        ViewBase endcardRoot = cardRoot.findViewBaseByName(XorStringDecoder.decodeXor(new byte[]{}, 147));
        if (endcardRoot instanceof EndCardView) {
            endCardView = (EndCardView) endcardRoot;
        }

        ViewBase bottomRoot = cardRoot.findViewBaseByName(XorStringDecoder.decodeXor(new byte[]{}, 152));
        if (bottomRoot != null) {
            ViewBase titleChild = bottomRoot.findViewBaseByName(XorStringDecoder.decodeXor(new byte[]{}, 26));
            if (titleChild instanceof NativeText) {
                titleText = (NativeText) titleChild;
            }

            ViewBase logoChild = bottomRoot.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35));
            if (logoChild instanceof NativeImage) {
                logoImage = (NativeImage) logoChild;
            }

            ViewBase hideChild = bottomRoot.findViewBaseByName(XorStringDecoder.decodeXor(new byte[]{}, 183));
            if (hideChild != null) {
                hideChild.setVisibility(2);
            }
        }
    }

    private void bindClickView(ViewBase cardRoot, final RewardVideoView rewardVideoView) {
        ViewBase tempClickView = cardRoot.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 144));
        if (tempClickView instanceof NativeText) {
            final NativeText clickText = (NativeText) tempClickView;
            clickView = clickText;
            View nativeView = clickText.getNativeView();
            if (nativeView != null) {
                // On ACTION_DOWN it returns whether the text is clickable by either flag, so it
                // claims the gesture only then. On ACTION_UP while clickable it calls onExitAction
                // on the reward view when there is one and consumes the event. Every other action,
                // and an up on a non-clickable text, returns false.
                nativeView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean clickable = clickText.isClickable() || clickText.isClick2();

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            return clickable;
                        } else if (event.getAction() == MotionEvent.ACTION_UP && clickable) {
                            if (rewardVideoView != null) {
                                rewardVideoView.onExitAction();
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }

            // Fills in a fixed default label only when the template left the text empty, so a
            // label set by the template wins.
            if (com.vivo.advv.TextUtils.isEmpty(clickText.getText())) {
                clickText.setText(XorStringDecoder.decodeXor(new byte[]{}, 241));
            }
        }

        ViewBase tempActionView = cardRoot.findViewBaseByName(XorStringDecoder.decodeXor(new byte[]{}, 199));
        if (tempActionView instanceof TextWidget) {
            actionView = (TextWidget) tempActionView;
        }
    }

    /**
     * Each lookup keeps the view only if its type matches. The close view is kept as any ViewBase,
     * and is null when absent.
     */
    private void bindMiscViews(ViewBase cardRoot) {
        ViewBase tempRatingView = cardRoot.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 170));
        if (tempRatingView instanceof RatingView) {
            ratingView = (RatingView) tempRatingView;
        }

        ViewBase tempRatingText = cardRoot.findViewBaseByName(XorStringDecoder.decodeXor(new byte[]{}, 129));
        if (tempRatingText instanceof NativeText) {
            ratingText = (NativeText) tempRatingText;
        }

        ViewBase tempCountText = cardRoot.findViewBaseByName(XorStringDecoder.decodeXor(new byte[]{}, 70));
        if (tempCountText instanceof NativeText) {
            countText = (NativeText) tempCountText;
        }

        ViewBase tempIconImage = cardRoot.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 102));
        if (tempIconImage instanceof NativeImage) {
            iconImage = (NativeImage) tempIconImage;
        }

        ViewBase tempCloseView = cardRoot.findViewBaseByName(XorStringDecoder.decodeXor(new byte[]{}, 67));
        closeView = tempCloseView;
    }

    /**
     * Fills the rating, count and icon views from the app info. When the ad has no app info, the
     * rating, rating text, close, count and icon views are all set to visibility 2 instead. Texts
     * and the icon are filled only when empty, so template values are kept.
     */
    public void bindAdInfo(Context appContext) {
        if (adModel == null) {
            return;
        }

        AppAdInfo appInfo = adModel.getDownloadInfo();
        if (appInfo != null) {
            float rating = appInfo.getRating();
            // Clamps the rating into 4.0 to 5.0: 3.2 becomes 4.0, 5.5 becomes 5.0, and 4.3 is kept
            // as is.
            rating = rating < 4.0f ? 4.0f : rating;
            rating = rating > 5.0f ? 5.0f : rating;

            if (ratingView != null) {
                ratingView.setRating(rating);
            }

            if (ratingText != null && com.vivo.advv.TextUtils.isEmpty(ratingText.getText())) {
                ratingText.setText(String.valueOf(rating));
            }

            if (countText != null && com.vivo.advv.TextUtils.isEmpty(countText.getText())) {
                // The count text takes the app info's getDeepLink value with a fixed suffix
                // appended, and stays empty when that value is empty.
                String downloadCount = appInfo.getDeepLink();
                if (!com.vivo.advv.TextUtils.isEmpty(downloadCount)) {
                    countText.setText(downloadCount + XorStringDecoder.decodeXor(new byte[]{}, 19));
                }
            }

            if (iconImage != null && com.vivo.advv.TextUtils.isEmpty(iconImage.getSrc())) {
                // A missing icon source is replaced by a drawable loaded from the app assets.
                Drawable defaultIcon = AssetBitmapUtil.loadDrawable(appContext, XorStringDecoder.decodeXor(new byte[]{}, 69));
                iconImage.setImageDrawable(defaultIcon, true);
            }
        } else {
            if (ratingView != null) {
                ratingView.setVisibility(2);
            }
            if (ratingText != null) {
                ratingText.setVisibility(2);
            }
            if (closeView != null) {
                closeView.setVisibility(2);
            }
            if (countText != null) {
                countText.setVisibility(2);
            }
            if (iconImage != null) {
                iconImage.setVisibility(2);
            }
        }
    }

    /**
     * When a logo view exists, a non-null bitmap is shown in it and a null one sets it to
     * visibility 2. The title is set only when non-empty, so an empty title keeps the template
     * text.
     */
    public void setLogoAndTitle(String adTitle, Bitmap logoBitmap) {
        if (logoBitmap != null && logoImage != null) {
            logoImage.setBitmap(logoBitmap);
        } else if (logoImage != null) {
            logoImage.setVisibility(2);
        }

        if (titleText != null && !TextUtils.isEmpty(adTitle)) {
            titleText.setText(adTitle);
        }
    }

    /**
     * Sets the background and shader to visibility 1 and the end card to 2, then picks a bitmap
     * for the shader view. Requires setAdInfo first, since adModel is used here without a null
     * check.
     */
    public void showBlurBackground() {
        if (bgView != null) {
            bgView.setVisibility(1);
        }
        if (shaderView != null) {
            shaderView.setVisibility(1);
        }
        if (endCardView != null) {
            endCardView.setVisibility(2);
        }

        AdDetailInfo extInfo = adModel.getExtInfo();
        String shareUrl = extInfo == null ? "" : extInfo.getShareUrl();
        Bitmap bmp = blurBitmap;

        // Fallback order is the ready blurred bitmap, then the share image from the disk cache
        // when its URL is non-empty, then an asset bitmap. A recycled blur bitmap counts as
        // missing.
        if (bmp == null || bmp.isRecycled()) {
            bmp = null;
            if (!TextUtils.isEmpty(shareUrl)) {
                bmp = DiskCache.getInstance().decodeBitmap(shareUrl);
            }
            if (bmp == null) {
                bmp = AssetBitmapUtil.loadBitmap(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 145));
            }
        }

        if (bmp != null) {
            // Tiles the image with a repeating shader only when its orientation does not match the
            // screen, and sets a matching image as the background directly. For example, on a
            // landscape screen a 1920x1080 image goes to setBackgroundImg while a 1080x1920 one is
            // tiled. Square images are tiled in either orientation.
            Paint shaderPaint = null;
            if (DeviceInfo2.isLandscape(context)) {
                if (bmp.getHeight() < bmp.getWidth()) {
                    // 横屏素材时，使用原背景
                } else {
                    shaderPaint = new Paint();
                    shaderPaint.setShader(new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            } else {
                if (bmp.getHeight() > bmp.getWidth()) {
                    // 竖屏素材时，使用原背景
                } else {
                    shaderPaint = new Paint();
                    shaderPaint.setShader(new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            }

            if (shaderView != null) {
                if (shaderPaint != null) {
                    shaderView.setShaderPaint(shaderPaint);
                } else {
                    shaderView.setBackgroundImg(bmp);
                }
            }
        }
    }

    /**
     * Switches from the blurred background to the end card: the shader is set to 2, the background
     * and end card to 1, and the end card's progress is zeroed before reset.
     */
    public void showEndCardAndReset() {
        if (bgView != null) {
            bgView.setVisibility(1);
        }
        if (shaderView != null) {
            shaderView.setVisibility(2);
        }
        if (endCardView != null) {
            endCardView.setVisibility(1);
            endCardView.setProgress(0);
            endCardView.reset();
        }
    }

    public void bindActionView() {
        if (actionView != null) {
            actionView.bindAd(adModel);
        }
    }

    public void hideBackground() {
        if (bgView != null) {
            bgView.setVisibility(2);
        }
    }

    public void hideClickView() {
        if (clickView != null) {
            clickView.setVisibility(2);
        }
    }

    public void showClickArea() {
        if (clickView != null) {
            clickView.setVisibility(1);
        }
    }

    public void setRatingListener(RewardLayerListener listener) {
        if (endCardView != null) {
            endCardView.setListener(listener);
        }
    }

    /**
     * This and the neighbouring end-card methods only forward to the EndCardView, and do nothing
     * when binding found none.
     */
    public void setEndCardStatus(int status) {
        if (endCardView != null) {
            endCardView.setStatus(status);
        }
    }

    public void setEndCardAutoPlay(boolean status) {
        if (endCardView != null) {
            endCardView.setAutoPlay(status);
        }
    }

    public void setEndCardMuted(boolean status) {
        if (endCardView != null) {
            endCardView.setMuted(status);
        }
    }

    public void setEndCardPlaying(boolean status) {
        if (endCardView != null) {
            endCardView.setPlaying(status);
        }
    }

    public void pauseEndCard() {
        if (endCardView != null) {
            endCardView.pause();
        }
    }

    /**
     * Binds the end card with the ad and scene values stored by setAdInfo. Before setAdInfo those
     * are still null and zero.
     */
    public void showEndCard() {
        if (endCardView != null) {
            endCardView.bind(adModel, source, backUrlInfo, sceneType, sceneFlag);
        }
    }

    public void startEndCard() {
        if (endCardView != null) {
            endCardView.start();
        }
    }

    public void destroyEndCard() {
        if (endCardView != null) {
            endCardView.destroy();
        }
    }

    /**
     * Counts as visible only when visibility equals 1, the value showClickArea sets. Returns false
     * when no click view was bound.
     */
    public boolean isClickViewVisible() {
        return clickView != null && clickView.getVisibility() == 1;
    }

    public boolean isBackgroundVisible() {
        return bgView != null && bgView.getVisibility() == 1;
    }

    /**
     * Starts the blur path only when the ad has no background URL.
     */
    private void loadBlurIfNeeded() {
        if (TextUtils.isEmpty(adModel.getBackgroundUrl())) {
            loadBlurFromModel(adModel);
        }
    }

    /**
     * Returns early when there is no ext info, and only material types 2, 8 and 12 go on. With the
     * manager flag set, the share image loads asynchronously through AdImageLoader and failures
     * are ignored. Otherwise it is decoded synchronously from the disk cache, which may yield
     * null.
     */
    private void loadBlurFromModel(final AdItem item) {
        int materialType = item.getMaterialType();
        AdDetailInfo extInfo = item.getExtInfo();
        if (extInfo == null) {
            return;
        }
        String shareUrl = extInfo.getShareUrl();

        if (materialType == 2 || materialType == 8 || materialType == 12) {
            if (item.isManagerEnabled()) {
                AdImageLoader.getInstance().loadImageWithListener(shareUrl, new ImageLoadCallback() {
                    @Override
                    public void onLoaded(String url, Bitmap bitmap) {
                        onBlurReady(bitmap);
                    }

                    @Override
                    public void onFailed(VivoAdError error) {
                    }
                });
            } else {
                Bitmap bmp = DiskCache.getInstance().decodeBitmap(shareUrl);
                onBlurReady(bmp);
            }
        }
    }

    /**
     * Ignores null or recycled bitmaps, ads without app info, and action type 0. The image is
     * blurred only when it is square or its orientation differs from the screen's: on a landscape
     * screen 1080x1920 qualifies and 1920x1080 does not, and in portrait the reverse holds.
     */
    private void onBlurReady(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            AppAdInfo appInfo = adModel.getDownloadInfo();
            if (appInfo == null) {
                return;
            }

            int actionType = appInfo.getActionType();
            if (actionType == 0) {
                return;
            }

            boolean canBlur = DeviceInfo2.isLandscape(context) ?
                    (bmp.getWidth() <= bmp.getHeight()) : (bmp.getWidth() >= bmp.getHeight());

            if (canBlur) {
                blurBitmap(bmp);
            }
        }
    }

    private void blurBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            // Blurs asynchronously through BitmapUtils. The result replaces blurBitmap only if it
            // is non-null and not recycled and the context is not a finishing Activity. A failure
            // just logs a warning.
            BitmapUtils.blurAsync(bmp, 1.0f, 20, new BitmapUtils.BlurCallback() {
                @Override
                public void onSuccess(Bitmap blurredBmp) {
                    if (isContextFinishing(context)) return;
                    if (blurredBmp != null && !blurredBmp.isRecycled()) {
                        blurBitmap = blurredBmp;
                    }
                }

                @Override
                public void onFailure() {
                    Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 172), StringDecryptor.decodeAndDecrypt(new byte[]{}, 175));
                }
            });
        }
    }

    /**
     * Contexts that are not an Activity are never treated as finishing.
     */
    private boolean isContextFinishing(Context ctx) {
        if (ctx instanceof Activity) {
            return ((Activity) ctx).isFinishing();
        }
        return false;
    }
}
