/*
 * Decorates ad views with images taken from an ad's per-position event configs: it paints a
 * generated background bitmap onto a view, sets an icon on an IconImageView, or prefixes a
 * TextView's text with an inline image span. Each path first checks whether the config carries an
 * image path in getText(); if it does, the image is loaded asynchronously through AdImageLoader
 * and a failed load falls back to a bundled asset picked by the config's type. Configs live in the
 * AdItem's space package map, keyed by position 1, 2 or 3. Bitmaps are recycled as soon as a
 * scaled or composed copy replaces them, so an input bitmap is owned and consumed by these
 * helpers. The class holds no state, and callers can enter at setAdContent or at any of the
 * per-position setters.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ad.endingcard.DrawableUtils;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdEventConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.view.IconImageView;
import com.vivo.mobilead.unified.base.view.VAlignImageSpan;
import com.vivo.mobilead.util.imageloader.AdImageLoader;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and no field is kept, so calls share nothing but the views and configs
 * passed in.
 */
public class AdViewHelper {

    public static void setBitmapBackground(Context context, AdEventConfig adEventConfig,
                                           View targetView, Bitmap bitmap, float radius, DrawableUtils.Style style, int type) {
        // Entry used by the background image-load callback; a negative radius makes the call a
        // no-op.
        drawBitmapOnView(context, adEventConfig, targetView, bitmap, radius, style, type);
    }

    private static SpannableStringBuilder buildTextSpan(Context context, String content, Bitmap icon, float w, float h, float left,
                                                        float top) {
        // Returns null for any unusable input; setTextSafely treats null as empty and skips it, so
        // the caller's plain text stays on screen.
        if (context == null || TextUtils.isEmpty(content) || null == icon
                || icon.isRecycled() || w <= 0 || h <= 0) {
            return null;
        }
        // The image span set below covers index 0 to 1 of this built text, so the decoded prefix
        // goes before the content and the icon is laid over its start.
        SpannableStringBuilder spannable = new SpannableStringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 225) + content);
        // Width and height arrive in dp and become pixels here; for example w 31 and h 15 at scale
        // 1.0 become 31 and 15 dp worth of pixels on the device.
        Bitmap src = AdViewHelper.scaleBitmap(icon, DensityUtils.dp2px(context, w), DensityUtils.dp2px(context, h));
        // The caller's icon is recycled once a separate scaled copy exists, so the icon must not
        // be reused after this call.
        AdViewHelper.recycleBitmapIfDifferent(src, icon);
        VAlignImageSpan imgSpan = new VAlignImageSpan(context, src,
                DensityUtils.dp2px(context, left), DensityUtils.dp2px(context, top));
        spannable.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private static void drawAdBackground(Context context, AdEventConfig adEventConfig, View targetView, DrawableUtils.Style style, int type) {
        if (context == null || adEventConfig == null || targetView == null) {
            return;
        }
        // renderAdBitmap passes getIds() into the drawable, so null or empty ids are replaced
        // first.
        ensureIconSizes(adEventConfig);
        // Only TYPE_E gets rounded corners (16) baked into the rendered bitmap; every other style
        // is drawn square and shaped later.
        float radius = (style == DrawableUtils.Style.TYPE_E) ? 16 : 0;
        // Returns null when the view is not yet laid out or memory runs out; in both cases the
        // view keeps its current background.
        Bitmap drawBitmap = renderAdBitmap(context, targetView, radius, adEventConfig, type);
        if (drawBitmap == null) {
            return;
        }
        // TYPE_E already has its corners and TYPE_F uses the bitmap as is; any other style is
        // reshaped by applyStyle with a 16 dip radius.
        if (style == DrawableUtils.Style.TYPE_E || style == DrawableUtils.Style.TYPE_F) {
            targetView.setBackground(new BitmapDrawable(drawBitmap));
        } else {
            Bitmap bitamp1 = DrawableUtils.applyStyle(drawBitmap, DensityUtils.dip2px(context, 16), style);
            // The intermediate bitmap is released once the styled copy exists, so only the styled
            // one stays referenced by the view.
            AdViewHelper.recycleBitmap(drawBitmap);
            targetView.setBackground(new BitmapDrawable(bitamp1));
        }
    }

    public static void setAdBackground(Context context, AdEventConfig adEventConfig, View targetView, DrawableUtils.Style style, int type) {
        // Used as the fallback when loading the background image fails, drawing with the bundled
        // asset instead.
        drawAdBackground(context, adEventConfig, targetView, style, type);
    }

    public static void setAdIcon(Context context, AdEventConfig adEventConfig, IconImageView iconImageView) {
        // Used as the fallback when loading the remote icon fails.
        drawAdIconOnView(context, adEventConfig, iconImageView);
    }

    public static SpannableStringBuilder createTextSpan(Context context, String content, Bitmap icon, float w, float h, float left,
                                                        float top) {
        // Used by the text image-load callback; the loaded bitmap is recycled inside when a scaled
        // copy is made.
        return buildTextSpan(context, content, icon, w, h, left, top);
    }

    public static void setText(TextView adTextView, CharSequence spannable) {
        // Empty or null text leaves the TextView unchanged.
        setTextSafely(adTextView, spannable);
    }

    public static void setAdText(Context context, AdEventConfig adEventConfig, TextView adTextView, String text,
                                 float displayScale) {
        // Used as the fallback when loading the label image fails, so the asset icon is used
        // instead.
        drawAdTextLabel(context, adEventConfig, adTextView, text, displayScale);
    }

    /**
     * 根据宽度和高度缩放Bitmap
     *
     * @param bitmap 原始的bitmap
     * @param newWidth 缩放后的宽度
     * @param newHeigth 缩放后的高度
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeigth) {
        // The bitmap must be non-null; there is no null check here.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeigth = bitmap.getHeight();
        // The int sizes are compared to float targets, so an already matching bitmap is returned
        // as the same object and callers can detect that with an identity check.
        if (bitmapWidth == newWidth && bitmapHeigth == newHeigth) {
            return bitmap;
        }
        // 计算缩放比例
        float scaleWidth = newWidth / bitmapWidth;
        // Each axis is scaled on its own, so aspect ratio is not kept; for example 100x50 to
        // 206x90 gives factors 2.06 and 1.8.
        float scaleHeight = newHeigth / bitmapHeigth;
        // 产生reSize后的BitMap对象
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Returns a new bitmap; the source is left for the caller to recycle.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeigth, matrix, true);
    }

    private static void drawBitmapOnView(Context context, AdEventConfig adEventConfig, View targetView, Bitmap icon,
                                         float backgroundCornerRadius, DrawableUtils.Style backgroundStyle, int type) {
        // A negative radius is refused, though the radius is only used for TYPE_E.
        if (context == null || targetView == null || icon == null || icon.isRecycled() || backgroundCornerRadius < 0) {
            return;
        }
        // 根据不同的广告类型和位置设置不同的图片大小
        int[] sizeAndPos = getIconSize(adEventConfig, type);
        // The target sizes from getIconSize are used as raw pixels with no density conversion, for
        // example 285x127 for type 2 with position type 2.
        Bitmap bitmap = AdViewHelper.scaleBitmap(icon, sizeAndPos[0], sizeAndPos[1]);
        // The passed icon is recycled when scaling produced a new bitmap; the scaled bitmap is
        // then handed on and released after drawing.
        AdViewHelper.recycleBitmapIfDifferent(bitmap, icon);
        ensureIconSizes(adEventConfig);
        // Unlike drawAdBackground, the corner radius here comes from the caller (16 from the load
        // callback) and still only applies to TYPE_E.
        float radius = (backgroundStyle == DrawableUtils.Style.TYPE_E) ? backgroundCornerRadius : 0;
        Bitmap drawBitmap = renderAdBitmapWithIcon(context, targetView, radius, adEventConfig, bitmap, type);
        if (drawBitmap == null) {
            return;
        }
        if (backgroundStyle == DrawableUtils.Style.TYPE_E || backgroundStyle == DrawableUtils.Style.TYPE_F) {
            targetView.setBackground(new BitmapDrawable(drawBitmap));
        } else {
            Bitmap bitamp1 = DrawableUtils.applyStyle(drawBitmap, DensityUtils.dip2px(context, 16), backgroundStyle);
            AdViewHelper.recycleBitmap(drawBitmap);
            targetView.setBackground(new BitmapDrawable(bitamp1));
        }
    }

    private static void drawAdIconOnView(Context context, AdEventConfig adEventConfig, IconImageView iconImageView) {
        // Only config types 1 and 2 have a bundled icon; any other type leaves the view untouched.
        if (adEventConfig != null && iconImageView != null
                && (adEventConfig.getType() == 1
                || adEventConfig.getType() == 2)) {
            // The asset name is chosen by type: type 1 uses one decoded name and type 2 the other.
            Bitmap icon = AssetBitmapUtil.loadBitmap(context, adEventConfig.getType() == 1 ?
                    XorStringDecoder.decodeXor(new byte[]{},
                    248) :
                    XorStringDecoder.decodeXor(new byte[]{},
                            78));
            // The view receives the type with the bitmap, and invalidate forces a redraw with the
            // new icon.
            iconImageView.setIcon(adEventConfig.getType(), icon);
            iconImageView.invalidate();
        }
    }

    private static void drawAdTextLabel(Context context, AdEventConfig adEventConfig, TextView adTextView, String text,
                                        float displayScale) {
        // Only config types 1 and 2 get an image label; for other types the plain text set earlier
        // by loadAdText stays.
        if (adEventConfig != null && (adEventConfig.getType() == 1
                || adEventConfig.getType() == 2)) {
            Bitmap icon = AssetBitmapUtil.loadBitmap(context, adEventConfig.getType() == 1 ?
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 229) :
                    XorStringDecoder.decodeXor(new byte[]{},
                            192));
            final SpannableStringBuilder spannableString = buildTextSpan(context, text, icon,
                    adEventConfig.getType() == 2 ? 31 * displayScale : 27.34f * displayScale, 15 * displayScale, 0, 4);
            // If the asset failed to load, buildTextSpan returns null and this call leaves the
            // text unchanged.
            setTextSafely(adTextView, spannableString);
        }
    }

    private static void checkIdsDispatchType(Context context, AdEventConfig adEventConfig,
                                             TextView adTextView, String text, IconImageView iconImageView, View targetView, DrawableUtils.Style style, int type) {
        // Dispatches by the config's mode, not by its map key: mode 1 draws the text label, 2 the
        // background and 3 the icon; other modes do nothing.
        if (adEventConfig != null) {
            if (adEventConfig.getMode() == 1) {
                setDefaultAdText(context, adEventConfig, adTextView, text);
            } else if (adEventConfig.getMode() == 2) {
                loadAdBackground(context, adEventConfig, targetView, style, type);
            } else if (adEventConfig.getMode() == 3) {
                loadAdIcon(context, adEventConfig, iconImageView);
            }
        }
    }

    private static boolean isAdEmpty(AdItem adItem) {
        // True only for a present but empty package map; a null item, space or map returns false
        // and is handled later by getAdMap's null check.
        return adItem != null && adItem.getSpace() != null && adItem.getSpace().getPackageMap() != null
                && adItem.getSpace().getPackageMap().size() == 0;
    }

    private static HashMap<Integer, AdEventConfig> getAdMap(AdItem adItem) {
        HashMap<Integer, AdEventConfig> eventConfig = null;
        if (adItem != null) {
            AdConfig adConfig = adItem.getSpace();
            if ((adConfig != null)) {
                // The map is returned as stored; callers read it and do not copy it.
                eventConfig = adConfig.getPackageMap();
            }
        }
        return eventConfig;
    }

    public static void loadAdBackground(Context context, AdEventConfig adEventConfig, View targetView, DrawableUtils.Style style, int type) {
        // A missing config, context or view means nothing is drawn, so the view keeps what it had.
        if (adEventConfig == null || context == null || targetView == null) {
            return;
        }
        // An empty getText() means no image path, so the bundled asset is drawn right away without
        // loading.
        if (TextUtils.isEmpty(adEventConfig.getText())) {
            drawAdBackground(context, adEventConfig, targetView, style, type);
        } else {
            loadImage(adEventConfig.getText(), new ImageLoadCallback() {
                @Override
                public void onLoaded(String imagePath, Bitmap bitmap) {
                    // A 16 corner radius is passed, used only when the style is TYPE_E.
                    setBitmapBackground(context, adEventConfig, targetView, bitmap, 16, style, type);
                }

                @Override
                public void onFailed(VivoAdError error) {
                    // On failure the asset-based background is drawn instead, so the view still
                    // gets a decorated background.
                    setAdBackground(context, adEventConfig, targetView, style, type);
                }
            });
        }
    }

    private static AdEventConfig findAdByPosition(AdItem adItem, int position) {
        HashMap<Integer, AdEventConfig> adMap = getAdMap(adItem);
        // A null or empty map gives null, which every by-position setter then treats as no config.
        if (adMap == null || adMap.size() == 0) {
            return null;
        }
        return adMap.get(position);
    }

    public static void loadAdIcon(Context context, AdEventConfig adEventConfig, IconImageView iconImageView) {
        // The context is not checked here; the asset fallback receives it as passed.
        if (adEventConfig == null || iconImageView == null) {
            return;
        }
        if (TextUtils.isEmpty(adEventConfig.getText())) {
            drawAdIconOnView(context, adEventConfig, iconImageView);
        } else {
            loadImage(adEventConfig.getText(), new ImageLoadCallback() {
                @Override
                public void onLoaded(String imagePath, Bitmap bitmap) {
                    // The loaded bitmap goes to the view as loaded, with no scaling, unlike the
                    // asset path.
                    iconImageView.setIcon(adEventConfig.getType(), bitmap);
                    iconImageView.invalidate();
                }

                @Override
                public void onFailed(VivoAdError error) {
                    setAdIcon(context, adEventConfig, iconImageView);
                }
            });
        }
    }

    public static void setDefaultAdBackground(Context context, AdEventConfig adEventConfig, View targetView) {
        // Uses rounded TYPE_E with position type 1, the setting for the background at map key 2.
        loadAdBackground(context, adEventConfig, targetView, DrawableUtils.Style.TYPE_E, 1);
    }

    private static void ensureIconSizes(AdEventConfig adEventConfig) {
        // getIds() supplies the background drawable's settings; null or empty becomes a fresh
        // zero-length array so later reads get a non-null array.
        int[] scaleAndPos = adEventConfig.getIds();
        if (scaleAndPos == null || scaleAndPos.length == 0) {
            adEventConfig.setIds(new int[]{});
        }
    }

    public static void loadAdText(Context context, AdEventConfig adEventConfig, TextView adTextView, String text,
                                  float displayScale) {
        // Without a view or text there is nothing to decorate, so the config is ignored.
        if (adTextView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Plain text is set first so it shows even when no config exists, the image never loads,
        // or the span cannot be built.
        setTextSafely(adTextView, text);
        if (adEventConfig == null) {
            return;
        }
        if (TextUtils.isEmpty(adEventConfig.getText())) {
            drawAdTextLabel(context, adEventConfig, adTextView, text, displayScale);
        } else {
            // The span replaces the plain text only after a successful load; on failure the
            // bundled asset is tried.
            loadImage(adEventConfig.getText(), new ImageLoadCallback() {
                @Override
                public void onLoaded(String imagePath, Bitmap bitmap) {
                    final SpannableStringBuilder spannableString = createTextSpan(context, text, bitmap,
                            adEventConfig.getType() == 2 ? 31 * displayScale : 27.34f * displayScale, 15 * displayScale,
                            0, 4);
                    setText(adTextView, spannableString);
                }

                @Override
                public void onFailed(VivoAdError error) {
                    setAdText(context, adEventConfig, adTextView, text, displayScale);
                }
            });
        }
    }

    public static void setDefaultAdText(Context context, AdEventConfig adEventConfig, TextView mAdTextView, String text) {
        // A scale of 1.0 keeps the label image at its base size of 31 or 27.34 by 15 dp.
        loadAdText(context, adEventConfig, mAdTextView, text, 1.0F);
    }

    /**
     * 加载对应路径文件的image
     *
     * @param path 需要加载的路径
     * @param listener 监听加载结果的回调
     */
    private static void loadImage(final String path, ImageLoadCallback listener) {
        // The result arrives through the listener; this method returns before the load completes.
        AdImageLoader.getInstance().loadImageWithListener(path, listener);
    }

    private static void setTextSafely(TextView textView, CharSequence text) {
        // Null and empty text are both skipped, which lets callers pass a failed span build
        // straight through.
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public static void setAdTextByPosition(Context context, AdItem adItem, TextView mAdTextView, String text) {
        // Text is always looked up at map key 1, whatever that config's mode.
        setDefaultAdText(context, findAdByPosition(adItem, 1), mAdTextView, text);
    }

    public static void setAdTextScaled(Context context, AdItem adItem, TextView mAdTextView, String text, float displayScale) {
        loadAdText(context, findAdByPosition(adItem, 1), mAdTextView, text, displayScale);
    }

    /**
     * Returns pixel width and height by config type and position type; combinations not listed,
     * including position types other than 0, 1 or 2, leave both at 0.
     */
    private static int[] getIconSize(AdEventConfig adEventConfig, int type) {
        int[] sizeAndPos = new int[2];
        if (adEventConfig.getType() == 2) {
            if (2 == type) {
                sizeAndPos[0] = 285; // 图片宽度
                sizeAndPos[1] = 127; // 图片高度
            } else if (1 == type || type == 0) {
                sizeAndPos[0] = 206; // 图片宽度
                sizeAndPos[1] = 90; // 图片高度
            }
        } else if (adEventConfig.getType() == 1) {
            if (2 == type) {
                sizeAndPos[0] = 285; // 图片宽度
                sizeAndPos[1] = 127; // 图片高度
            } else if (1 == type || type == 0) {
                // Type 1 differs from type 2 by one pixel of width at position types 0 and 1 (207
                // against 206).
                sizeAndPos[0] = 207; // 图片宽度
                sizeAndPos[1] = 90; // 图片高度
            }
        }
        return sizeAndPos;
    }

    public static void setAdBackgroundByPosition(Context context, AdItem adItem, View targetView) {
        // Background is always taken from map key 2.
        setDefaultAdBackground(context, findAdByPosition(adItem, 2), targetView);
    }

    public static void setAdIconByPosition(Context context, AdItem adItem, IconImageView iconImageView) {
        // Icon is always taken from map key 3.
        loadAdIcon(context, findAdByPosition(adItem, 3), iconImageView);
    }

    private static String[] getAdTextAndTypes(AdItem adItem) {
        // Collects every non-null config's mode into one string with a decoded separator after
        // each, and the type of only the first non-null config met.
        StringBuilder mode = new StringBuilder();
        StringBuilder types = new StringBuilder();
        if (adItem != null && adItem.getSpace() != null && adItem.getSpace().getPackageMap() != null) {
            for (AdEventConfig adEventConfig : adItem.getSpace().getPackageMap().values()) {
                if (adEventConfig == null) {
                    continue;
                }
                // Order follows the HashMap's iteration over its Integer keys.
                mode.append(adEventConfig.getMode()).append(XorStringDecoder.decodeXor(new byte[]{}, 183));
                if (types.length() == 0) {
                    types.append(adEventConfig.getType());
                }
            }
            if (mode.length() != 0) {
                // Removes the final character, the separator added after the last mode.
                mode.deleteCharAt(mode.length() - 1);
            }
        }
        String text = null;
        if (mode.length() != 0) {
            text = mode.toString();
        }
        String mTypes = null;
        // Both strings depend on mode having content; with no non-null config the method returns
        // null instead of a pair of nulls.
        if (mode.length() != 0) {
            mTypes = types.toString();
        } else {
            return null;
        }
        String[] t = new String[]{text, mTypes};
        return t;
    }

    public static void setAdContentByPosition(Context context, AdItem adItem, TextView adTextView, String text, IconImageView iconImageView, View targetView) {
        // Fills all three positions with a rounded TYPE_E background for position type 1.
        setAdContent(context, adItem, adTextView, text, iconImageView, targetView, DrawableUtils.Style.TYPE_E, 1);
    }

    /**
     * 设置文本、icon、背景
     *
     * @param context Context
     * @param adItem 广告位
     * @param adTextView 文本视图
     * @param text 文本内容
     * @param iconImageView 图标视图
     * @param targetView 背景视图
     */
    public static void setAdContent(Context context, AdItem adItem, TextView adTextView, String text, IconImageView iconImageView, View targetView, DrawableUtils.Style style, int type) {
        // A context is required here although some paths below would run without one.
        if (context == null || isAdEmpty(adItem)) {
            return;
        }
        HashMap<Integer, AdEventConfig> adMap = getAdMap(adItem);
        if (adMap == null || adMap.size() == 0) {
            return;
        }
        AdEventConfig adEventConfig = adMap.get(1);
        // Keys 1 and 3 get a null style and type 0; only key 2 gets the caller's style and type,
        // so a mode-2 config under another key draws a square, restyled background.
        checkIdsDispatchType(context, adEventConfig, adTextView, text, iconImageView, targetView, null, 0);
        adEventConfig = adMap.get(2);
        checkIdsDispatchType(context, adEventConfig, adTextView, text, iconImageView, targetView, style, type);
        adEventConfig = adMap.get(3);
        // Each key is dispatched on its own, so one missing config does not stop the others.
        checkIdsDispatchType(context, adEventConfig, adTextView, text, iconImageView, targetView, null, 0);
    }

    private static Bitmap renderAdBitmap(Context context, View targetView, float backgroundCornerRadius, AdEventConfig adEventConfig, int type) {
        // A null icon makes the renderer load the bundled asset for this config and type.
        return renderAdBitmapWithIcon(context, targetView, backgroundCornerRadius, adEventConfig, null, type);
    }

    private static Bitmap renderAdBitmapWithIcon(Context context, View targetView, float backgroundCornerRadius, AdEventConfig adEventConfig, Bitmap icon
            , int type) {
        if (context == null || adEventConfig == null || targetView == null) {
            return null;
        }
        Drawable drawable = null;
        Bitmap adBitmap = null;
        Bitmap iconBitmap = icon;
        Canvas canvas = null;
        try {
            int width = targetView.getWidth();
            int height = targetView.getHeight();
            // Views not yet laid out report 0 size, so nothing is rendered and callers keep the
            // old background.
            if (width <= 0 || height <= 0) {
                return null;
            }
            // The background comes from the config's ids and is drawn at the view's exact pixel
            // size.
            drawable = DrawableUtils.createDrawable(context, backgroundCornerRadius, adEventConfig.getIds(), width, height);
            adBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(adBitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            if (icon == null) {
                // The asset name depends on config type and position type; unknown combinations
                // give an empty name.
                iconBitmap = AssetBitmapUtil.loadBitmap(context, getIconKey(adEventConfig, type));
            } else {
                iconBitmap = icon;
            }
            if (iconBitmap != null && !iconBitmap.isRecycled()) {
                int[] offset = getIconOffset(context, adEventConfig, type);
                // The icon is right-aligned: for example a 1080 wide view, a 206 wide icon and a
                // 60 pixel offset put its left edge at 814, with its top at offset[1].
                canvas.drawBitmap(iconBitmap, width - iconBitmap.getWidth() - offset[0], offset[1], null);
            }
        } catch (OutOfMemoryError e) {
            // On running out of memory the partial bitmap and the icon are both freed before a
            // collection is requested and null returned.
            recycleRenderResources(drawable, canvas, adBitmap, iconBitmap);
            System.gc();
            return null;
        } finally {
            // Runs on every exit, including the early return and success, so the icon, whether
            // passed in or loaded, is always recycled here; only the composed bitmap survives.
            recycleRenderResources(drawable, canvas, null, iconBitmap);
        }
        return adBitmap;
    }

    private static void recycleRenderResources(Drawable drawable, Canvas canvas, Bitmap adBitmap, Bitmap iconBitmap) {
        if (drawable != null) {
            // Clearing the callback detaches the drawable from any view it might keep alive.
            drawable.setCallback(null);
        }
        // Null and already recycled bitmaps are skipped, so a second call after the out-of-memory
        // path is harmless.
        recycleBitmap(adBitmap);
        recycleBitmap(iconBitmap);
    }

    private static String getIconKey(AdEventConfig adEventConfig, int type) {
        // Mirrors getIconSize and getIconOffset: the same config type and position type choose the
        // asset, its size and its offset.
        if (adEventConfig.getType() == 2) {
            if (2 == type) {
                return StringDecryptor.decodeAndDecrypt(new byte[]{}, 237);
            } else if (1 == type || type == 0) {
                return StringDecryptor.decodeAndDecrypt(new byte[]{}, 52);
            }
        } else if (adEventConfig.getType() == 1) {
            if (2 == type) {
                return XorStringDecoder.decodeXor(new byte[]{}, 178);
            } else if (1 == type || type == 0) {
                return StringDecryptor.decodeAndDecrypt(new byte[]{}, 43);
            }
        }
        // Falls through for other config types or position types.
        return "";
    }

    private static int[] getIconOffset(Context context, AdEventConfig adEventConfig, int type) {
        // Offsets are from the right edge and top, converted from dip to pixels; unlisted
        // combinations leave 0 and 0.
        int[] offset = new int[2];
        if (adEventConfig.getType() == 2) {
            if (2 == type) {
                // For type 2 at position type 2, the icon is placed 30 dip from the right and 23
                // dip from the top.
                offset[0] = DensityUtils.dip2px(context, 30f);
                offset[1] = DensityUtils.dip2px(context, 23f);
            } else if (1 == type || type == 0) {
                offset[0] = DensityUtils.dip2px(context, 20.79f);
                offset[1] = DensityUtils.dip2px(context, 11.04f);
            }
        } else if (adEventConfig.getType() == 1) {
            if (2 == type) {
                offset[0] = DensityUtils.dip2px(context, 25f);
                offset[1] = DensityUtils.dip2px(context, 24f);
            } else if (1 == type || type == 0) {
                offset[0] = DensityUtils.dip2px(context, 20.77f);
                offset[1] = DensityUtils.dip2px(context, 11.0f);
            }
        }
        return offset;
    }

    public static void putAdInfo(AdItem adItem, Map<String, String> extraInfo) {
        // Null means no non-null config exists, and then extraInfo is left untouched.
        String[] adInfo = getAdTextAndTypes(adItem);
        if (adInfo != null) {
            String ids = adInfo[0];
            // The joined mode string is stored under one decoded key and the first config's type
            // under another; extraInfo must be non-null and writable.
            extraInfo.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 101), ids);
            String types = adInfo[1];
            extraInfo.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 4), types);
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Skips null and recycled bitmaps, so it can be called more than once on the same bitmap.
        if ((bitmap != null) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static void recycleBitmapIfDifferent(Bitmap bitmap, Bitmap bitmap2) {
        // Recycles the second bitmap only when it is a different object from the first, so a
        // bitmap returned unscaled by scaleBitmap is kept alive.
        if (bitmap != bitmap2 && bitmap2 != null && !bitmap2.isRecycled()) {
            bitmap2.recycle();
        }
    }

}
