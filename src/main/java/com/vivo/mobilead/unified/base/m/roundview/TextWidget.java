/*
 * Backs a virtual-view text node with a RoundCornerLayout and turns parsed attributes into text,
 * colour, paint flags, gravity, size limits, line spacing and rounded corners. The setAttribute
 * and setRPAttribute overloads mostly store values in fields or register expression values with
 * the ViewCache. onParseValueFinished then applies the stored values to the native view in one
 * pass, so it must run after the attributes are set. bindAd chooses the displayed text from one of
 * four stored variants by the ad's download type. It sets a background from a resource id or an
 * asynchronously loaded image, and renders the text through setRealText.
 */
package com.vivo.mobilead.unified.base.m.roundview;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.Helper.RtlHelper;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.AdInfoUtils;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.imageloader.AdImageLoader;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;

import java.io.File;

public class TextWidget extends NativeViewBase {

    private RoundCornerLayout nativeText;

    /**
     * Background resource id from the integer form of the background attribute; 0 makes bindAd
     * look one up by a decoded name instead.
     */
    private int backgroundResId;

    private String text;
    private String background;
    /**
     * Created lazily and reused by setRealText whenever a fixed line height is set.
     */
    protected NativeText.VVLineHeightSpannableStringBuilder lineHeightText;
    /**
     * Text variants picked by bindAd: textType1 for download type 1, textType2 for 2, fallbackText
     * for 3 when no title is found, defaultText for 4.
     */
    private String textType1;
    private String textType2;
    private String fallbackText;
    private String defaultText;

    private int backgroundAttrId;

    private int backgroundColorAttrId;

    private int textAttrId;

    private int clickAttrId;
    /**
     * Bit set read in onParseValueFinished. Bit 1 adds Paint's fake-bold flag, bit 8 adds
     * strike-through, bit 4 adds underline, and bit 2 switches the typeface to bold italic.
     */
    private int textFlags;
    private int maxLines;
    /**
     * Index into TextUtils.TruncateAt.values(). The default 0 is non-negative, so an ellipsize
     * mode is always set unless a negative index arrives.
     */
    private int ellipsizeIndex;
    private int textType1AttrId;
    private int textType2AttrId;
    private int textColor = 0xff000000;
    private int textType3AttrId;
    private int textType4AttrId;

    private boolean htmlEnabled  = false;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0;
    /**
     * NaN means no fixed line height, and setRealText then sets the content without a line-height
     * span.
     */
    private float lineHeight = Float.NaN;
    private int borderWidth;
    /**
     * MAX_VALUE for width and height and -1 for maxEms mark "unset". A set maxEms takes
     * precedence, and the width and height limits are then not applied.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    private int maxEms = -1;

    /**
     * Index into ImageBase.IMAGE_SCALE_TYPE, read in onParseValueFinished; it defaults to 1.
     */
    public int scaleTypeIndex = 1;
    public TextWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);

        nativeText = new RoundCornerLayout(context.forViewConstruction());
        __mNative = nativeText;
        // ids of the custom attributes, resolved through the string loader
        StringLoader loader = context.getStringLoader();
        // These ids depend on the string loader, so they cannot be switch constants and are
        // compared at the end of the setAttribute chains. If two of them resolve to the same id,
        // the earlier branch wins.
        this.textAttrId = loader.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 21), false);

        this.clickAttrId = loader.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 117), false);
        this.backgroundAttrId = loader.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 13), false);
        this.backgroundColorAttrId = loader.getStringId(XorStringDecoder.decodeXor(new byte[]{}, 29), false);
        this.textType1AttrId = loader.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 80), false);
        this.textType2AttrId = loader.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 239), false);
        this.textType3AttrId = loader.getStringId(XorStringDecoder.decodeXor(new byte[]{}, 166), false);
        this.textType4AttrId = loader.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 209), false);
    }

    public static class TextBuilder implements IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new TextWidget(context, cache);
        }
    }


    @Override
    public void onParseValueFinished(float scaleFactor) {
        super.onParseValueFinished(scaleFactor);
        // Mirrors the gravity for right-to-left layouts before the bits are mapped below.
        if (isRtl()) {
            mGravity = RtlHelper.resolveRtlGravity(mGravity);
        }

        nativeText.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(scaleTypeIndex));

        if (maxEms != -1) {
            nativeText.setMaxEms(maxEms);
        } else {
            if (maxWidth != Integer.MAX_VALUE) {
                // Limits are multiplied by the scale factor; for example, maxWidth 100 with
                // mScaleFactor 2 gives 200 px.
                nativeText.setMaxWidth((int) (maxWidth * mScaleFactor));
            }
            if (maxHeight != Integer.MAX_VALUE) {
                nativeText.setMaxHeight((int) (maxHeight * mScaleFactor));
            }
        }
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled borderWidth value becomes the text
        // size in raw pixels.
        nativeText.setTextSize(0, borderWidth * mScaleFactor);
        nativeText.setBorderTopLeftRadius((int) (mBorderTopLeftRadius * mScaleFactor));
        nativeText.setBorderTopRightRadius((int) (mBorderTopRightRadius * mScaleFactor));
        nativeText.setBorderBottomLeftRadius((int) (mBorderBottomLeftRadius * mScaleFactor));
        nativeText.setBorderBottomRightRadius((int) (mBorderBottomRightRadius * mScaleFactor));

        nativeText.setTextColor(textColor);
        // Anti-alias (1) is always on. For example, textFlags 13 (bits 8, 4 and 1) gives 0x21,
        // then 0x31, then 0x39.
        int paintFlags = (this.textFlags & 1) != 0 ? 0x20 | 1 : 1;
        if ((this.textFlags & 8) != 0) {
            paintFlags |= 0x10;
        }
        if ((this.textFlags & 4) != 0) {
            paintFlags |= 0x8;
        }
        nativeText.setPaintFlags(paintFlags);
        if ((this.textFlags & 2) != 0) {
            nativeText.setTypeface(null, Typeface.BOLD_ITALIC);
        }
        // A maxLines of 0, the default, leaves the line count to the view.
        if (maxLines > 0){
            nativeText.setLines(maxLines);
        }
        if (ellipsizeIndex >= 0) {
            nativeText.setEllipsize(TextUtils.TruncateAt.values()[ellipsizeIndex]);
        }
        // maps the view's gravity bits to android.view.Gravity
        int gravity = 0;
        // Within each axis the first matching bit wins. For example, mGravity 0x05 maps to LEFT
        // only, 0x24 to CENTER_HORIZONTAL | CENTER_VERTICAL, and no bits leave gravity 0.
        if ((mGravity & 1) != 0) {
            gravity |= Gravity.LEFT;
        } else if ((mGravity & 2) != 0) {
            gravity |= Gravity.RIGHT;
        } else if ((mGravity & 4) != 0) {
            gravity |= Gravity.CENTER_HORIZONTAL;
        }

        if ((mGravity & 8) != 0) {
            gravity |= Gravity.TOP;
        } else if ((mGravity & 0x10) != 0) {
            gravity |= Gravity.BOTTOM;
        } else if ((mGravity & 0x20) != 0) {
            gravity |= Gravity.CENTER_VERTICAL;
        }
        nativeText.setGravity(gravity);

        nativeText.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        // Null or empty text is rendered as "", so setRealText never receives null from here.
        if (!TextUtils.isEmpty(text)) {
            setRealText(text);
        } else {
            setRealText("");
        }

    }

    @Override
    public boolean setAttribute(int key, String value) {
        // The base class handles shared keys first; the branches below only see keys it rejected.
        boolean ret = super.setAttribute(key, value);
        if(false == ret) {
            if (3556653 == key) {
                // Expression values are registered with the ViewCache under this key with the type
                // code shown, for later evaluation. Literal values are stored directly.
                if (Utils.isEL(value)) {
                    mViewCache.put(this, 3556653,
                            value, 2);
                } else {
                    text = value;
                }
                ret = true;
            } else if (-675792745 == key) {
                // accepted without being applied
                ret = true;
            } else if (-1003668786 == key) {
                // These keys are only registered with the ViewCache here; this overload stores
                // nothing in a field for them.
                mViewCache.put(this, -1003668786,
                        value, 1);
                ret = true;
            } else if (-1063571914 == key) {
                mViewCache.put(this, -1063571914,
                        value, 3);
                ret = true;
            } else if (-1048634236 == key) {
                mViewCache.put(this, -1048634236,
                        value, 8);
                ret = true;
            } else if (-515807685 == key) {
                mViewCache.put(this, -515807685,
                        value, 1);
                ret = true;
            } else if (textAttrId == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key,
                            value, 2);
                }else {
                    background = value;
                }
                ret = true;
            } else if (clickAttrId == key) {
                // For this key a literal value is accepted but not kept; only expression values
                // are recorded.
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key,
                            value, 2);
                }
                ret = true;
            } else if (backgroundAttrId == key) {
                // Both background keys are registered with the ViewCache here, while the integer
                // overload stores the resource id for backgroundAttrId.
                mViewCache.put(this, key,
                        value, 3);
                ret = true;
            } else if (backgroundColorAttrId == key) {
                mViewCache.put(this, key,
                        value, 3);
                ret = true;
            } else if (textType1AttrId == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key,
                            value, 2);
                } else {
                    textType1 = value;
                }
                ret = true;
            } else if (textType2AttrId == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key,
                            value, 2);
                } else {
                    textType2 = value;
                }
                ret = true;
            } else if (textType3AttrId == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key,
                            value, 2);
                } else {
                    // The literal value of the third variant is the text bindAd uses for download
                    // type 3 when no title is available.
                    fallbackText = value;
                }
                ret = true;
            } else if (textType4AttrId == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key,
                            value, 2);
                } else {
                    defaultText = value;
                }
                ret = true;
            }

        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int key, int value) {
        boolean ret =  super.setRPAttribute(key, value);
        if(false == ret) {
            if (-1003668786 == key) {
                // rp2px converts the value here, and maxWidth and maxHeight are multiplied again
                // by mScaleFactor in onParseValueFinished.
                borderWidth = rp2px(value);
                ret = true;
            }else if(400381634 == key){
                maxWidth = rp2px(value);
                ret = true;
            }else if(-906066005 == key){
                maxHeight = rp2px(value);
                ret = true;
            }else if(-515807685 == key){
                lineHeight = rp2px(value);
                ret = true;
            }
        }
        return ret;
    }


    /**
     * HTML is parsed first when enabled. With a fixed line height, the span builder gets
     * lineHeight times mScaleFactor, so 20 with factor 1.5 becomes 30. Reusing one builder means
     * each call replaces the earlier content.
     */
    public void setRealText(String text) {
        CharSequence content = text;
        if (htmlEnabled) {
            content = Html.fromHtml(text);
        }
        if(!Float.isNaN(lineHeight)) {
            if(lineHeightText == null) {
                lineHeightText = new NativeText.VVLineHeightSpannableStringBuilder();
            }
            lineHeightText.setContent(content, lineHeight*mScaleFactor);
            nativeText.setText(lineHeightText);
        }else{
            nativeText.setText(content);
        }
    }

    /**
     * Static accessor used by the anonymous image callbacks in bindAd to reach the native layout.
     */
    public static RoundCornerLayout nativeOf(TextWidget textWidget) {
        return textWidget.nativeText;
    }

    public void bindAd(AdItem adItem) {
        // A null ad or a missing context returns before any text or background change.
        if (adItem == null) {
            return;
        }
        if(mContext == null) {
            return;
        }
        Context context = mContext.forViewConstruction();
        if (context == null) return;
        // The download type selects the text variant; types other than 1 to 4 blank the text.
        int downloadType = AdInfoUtils.getAdDownloadType(context, adItem);
        if (downloadType == 1) {
            text = textType1;
        } else if (downloadType == 2) {
            text = textType2;
        } else if (downloadType == 3) {
            // The title is read only when the style check passes and the config exists, with a
            // null title normalised to "". An empty title falls back to fallbackText.
            String title = "";
            AdConfig adConfig = adItem.getSpace();
            if (AdInfoUtils.shouldUseVivoStyle(adConfig) &&
                    adConfig != null) {
                title= adConfig.getTitle();
                if(TextUtils.isEmpty(title)) {
                    title = "";
                }
            }
            if (com.vivo.advv.TextUtils.isEmpty(title)) {
                text = fallbackText;
            }else {
                text = title;
            }
        } else if(downloadType == 4) {
            text = defaultText;
        } else {
            text = "";
        }

        // The decoded-name lookup runs only when no resource id came from the attributes.
        int bgResId = backgroundResId;
        if (bgResId == 0) {
            String name = StringDecryptor.decodeAndDecrypt(new byte[]{}, 186);
            bgResId = AdViewUtils.getResourceId(name);
        }

        // Copied into a local that is never reassigned so the anonymous callback can capture it
        // for the failure case.
        int fallbackBg = bgResId;
        // With no image source the resource background is set at once. Otherwise the image loads
        // asynchronously and the current background stays until a callback runs.
        if(com.vivo.advv.TextUtils.isEmpty(background)){
            nativeOf(this).setTvBg(fallbackBg);
        }else {
            AdImageLoader.getInstance().loadImageWithListener(background, new ImageLoadCallback() {
                @Override
                public void onLoaded(String s, Bitmap bitmap) {
                    // The resource background is cleared to 0 before the picture is set, so the
                    // two do not overlap.
                    TextWidget.nativeOf(TextWidget.this).setTvBg(0);
                    nativeOf(TextWidget.this).setPicBg(bitmap);
                }

                @Override
                public void onFileLoaded(String s, byte[] bytes, File file) {
                    TextWidget.nativeOf(TextWidget.this).setTvBg(0);
                    nativeOf(TextWidget.this).loadImage(bytes, file);
                }

                @Override
                public void onFailed(VivoAdError vivoAdError) {
                    // A failed load restores the resource background chosen above.
                    TextWidget.nativeOf(TextWidget.this).setTvBg(fallbackBg);
                }
            });

        }

        // Text is applied synchronously, before any image callback, with null mapped to "".
        setRealText(text == null ? "" : text);
    }

    @Override
    public boolean setRPAttribute(int key, float value) {
        // Only border width and line height are handled in float form; other RP keys stay
        // unhandled here.
        boolean ret =  super.setRPAttribute(key, value);
        if(false == ret) {
            if (-1003668786 == key) {
                borderWidth = rp2px(value);
                ret = true;
            }else if(-515807685 == key){
                lineHeight = rp2px(value);
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean ret =  super.setAttribute(key, value);
        if(false == ret){
            if (-1003668786 == key) {
                // Integer sizes are treated as dp and converted with Utils.dp2px. Spacing values
                // are stored as given, so a multiplier of 2 becomes 2.0f.
                borderWidth = Utils.dp2px(value);
                ret = true;
            }else if (-1063571914 == key) {
                textColor = value;
                ret = true;
            }else if (-1048634236 == key) {
                textFlags = value;
                ret = true;
            }else if (102977279 == key) {
                maxLines = value;
                ret = true;
            }else if (1554823821 == key) {
                ellipsizeIndex = value;
                ret = true;
            }else if (506010071 == key) {
                htmlEnabled = value > 0;
                ret = true;
            }else if (-667362093 == key) {
                lineSpacingMultiplier = value;
                ret = true;
            }else if (-1118334530 == key) {
                lineSpacingExtra = value;
                ret = true;
            }else if (390232059 == key) {
                // This key is applied to the native view immediately rather than stored for
                // onParseValueFinished.
                nativeText.setMaxLines(value);
                ret = true;
            }else if (-515807685 == key) {
                lineHeight = Utils.dp2px(value);
                ret = true;
            }else if (400381634 == key) {
                maxWidth = Utils.dp2px(value);
                ret = true;
            }else if (-906066005 == key) {
                maxHeight = Utils.dp2px(value);
                ret = true;
            }else if (-1081163577 == key) {
                maxEms = value;
                ret = true;
            }else if (-1877911644 == key){
                scaleTypeIndex = value;
                ret = true;
            }else if(backgroundAttrId == key){
                backgroundResId = value;
                ret = true;
            }else if(backgroundColorAttrId == key){
                // The integer form of this key is consumed without storing anything.
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, float value) {
        boolean ret =  super.setAttribute(key, value);
        if(false == ret) {
            if (-1003668786 == key) {
                // The value is rounded before conversion; for example, 2.6 becomes 3 dp.
                borderWidth = Utils.dp2px(Math.round(value));
                ret = true;
            }else if (-667362093 == key) {
                lineSpacingMultiplier = value;
                ret = true;
            }else if (-1118334530 == key) {
                lineSpacingExtra = value;
                ret = true;
            }else if (-515807685 == key) {
                lineHeight = Utils.dp2px(value);
                ret = true;
            }else if (506010071 == key) {
                // Any positive value enables HTML parsing; zero or negative disables it.
                htmlEnabled = value > 0 ? true : false;
                ret = true;
            }
        }
        return ret;
    }

}
