/*
 * Builds a set of four overlay views and adds or removes them together in a RelativeLayout the
 * caller supplies. The views are a white full-size background, a full-size web view for an ad
 * page, a top-right label button and a top-left tag badge. The constructor creates and styles all
 * of them once. attachTo adds them in the order background, web view, tag, label, so later views
 * draw above earlier ones. loadAd, pause, resume and destroy are passed on to the web view, and
 * whether the label shows is decided on each attachTo call.
 */
package com.vivo.mobilead.unified.base.view.overlay2;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.AdPaddedTextView;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.DensityUtils;

public class AdOverlayPanel {
    private View backgroundView;
    private AdWebView2 webView;
    private TextView labelView;
    private AdPaddedTextView tagView;
    /**
     * Decoded once per instance and applied to labelView in init; changing it afterwards does not
     * update the shown text.
     */
    private String labelText = XorStringDecoder.decodeXor(new byte[]{}, 57);

    public AdOverlayPanel(Context context) {
        init(context);
    }

    /**
     * Only creates views and layout params; nothing is added to a parent until attachTo runs.
     */
    private void init(Context context) {
        // 背景
        RelativeLayout.LayoutParams bgLp = new RelativeLayout.LayoutParams(-1, -1);
        backgroundView = new View(context);
        backgroundView.setBackgroundColor(Color.WHITE);
        backgroundView.setLayoutParams(bgLp);

        // h5
        RelativeLayout.LayoutParams h5Lp = new RelativeLayout.LayoutParams(-1, -1);
        webView = new AdWebView2(context);
        webView.setLayoutParams(h5Lp);

        // 右上角按钮
        labelView = new TextView(context);
        GradientDrawable radiusDrawable = new GradientDrawable();
        radiusDrawable.setShape(GradientDrawable.RECTANGLE);
        radiusDrawable.setColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{},2)));
        radiusDrawable.setStroke(1, Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 202)));
        radiusDrawable.setCornerRadius(DensityUtils.dp2px(context, 12.67f));
        labelView.setText(labelText);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        labelView.setGravity(Gravity.CENTER);
        labelView.setTextColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 136)));
        labelView.setBackground(radiusDrawable);
        // Sizes are given in dp and converted to pixels, so the label keeps the same physical size
        // on every screen density.
        int labelWidth = DensityUtils.dp2px(context, 54.67f);
        int labelHeight = DensityUtils.dp2px(context, 25.33f);
        RelativeLayout.LayoutParams labelLp = new RelativeLayout.LayoutParams(labelWidth, labelHeight);
        labelLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        labelLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The right margin depends on what getOrientation returns: 20dp when it returns 1, 24.66dp
        // otherwise.
        if (DensityUtils.getOrientation(context) == 1) {
            labelLp.rightMargin = DensityUtils.dp2px(context, 20f);
        } else {
            labelLp.rightMargin = DensityUtils.dp2px(context, 24.66f);
        }
        labelLp.topMargin = DensityUtils.dip2px(context, 19.33f);
        labelView.setLayoutParams(labelLp);

        // 角标
        tagView = new AdPaddedTextView(context);
        GradientDrawable tagDrawable = new GradientDrawable();
        tagDrawable.setShape(GradientDrawable.RECTANGLE);
        tagDrawable.setColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 11)));
        tagDrawable.setStroke(1, Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{},93)));
        tagDrawable.setCornerRadius(DensityUtils.dp2px(context, 3));
        tagView.setTagBackground(tagDrawable);
        tagView.setTextStyle(10, Color.WHITE);
        RelativeLayout.LayoutParams adLabelLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adLabelLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adLabelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        adLabelLp.leftMargin = DensityUtils.dip2px(context, 20);
        adLabelLp.topMargin = DensityUtils.dip2px(context, 25);
        tagView.setLayoutParams(adLabelLp);
    }

    /**
     * Only the web view is checked as the sign of attachment; the background, tag and label are
     * not looked at.
     */
    public boolean isAttachedTo(RelativeLayout parent) {
        if (parent == null) {
            return false;
        }
        return webView != null && parent.indexOfChild(webView) >= 0;
    }

    public void pause() {
        if (webView != null) {
            webView.pause();
        }
    }

    public void resume() {
        if (webView != null) {
            webView.resume();
        }
    }

    public void loadAd(AdItem adItem, String h5Url, BackUrlInfo backUrlInfo, int loadType, int showType){
        // Smart H5 mode is switched on before each load, so it is in effect when webView.loadAd
        // starts.
        webView.setSmartH5(true);
        webView.loadAd(adItem, h5Url, backUrlInfo, loadType, showType);
    }

    public void setFrom(int from) {
        if (webView != null) {
            webView.setFrom(from);
        }
    }

    /**
     * Each add is guarded by indexOfChild, so calling again with the same parent adds no
     * duplicates. Adding the background first keeps it under the other views in RelativeLayout
     * drawing order.
     */
    public void attachTo(RelativeLayout parent, boolean showLabel) {
        if (parent == null) {
            return;
        }
        if (parent.indexOfChild(backgroundView) < 0) {
            parent.addView(backgroundView);
        }
        if (parent.indexOfChild(webView) < 0) {
            parent.addView(webView);
            // The preload runs only when the web view is newly added, so a repeated attachTo on
            // the same parent does not load the page again.
            webView.setPreloadFlag(0);
            webView.preloadPage();
        }
        if (parent.indexOfChild(tagView) < 0) {
            parent.addView(tagView);
        }
        // The label follows showLabel on every call. For example, attachTo(p, true) followed by
        // attachTo(p, false) leaves the other three views in place and removes only the label.
        if (showLabel) {
            if (parent.indexOfChild(labelView) < 0) {
                parent.addView(labelView);
            }
        } else {
            if (parent.indexOfChild(labelView) >= 0) {
                parent.removeView(labelView);
            }
        }
    }

    public void detachFrom(RelativeLayout parent) {
        if (parent == null) {
            return;
        }
        // ViewGroup.removeView does nothing for a view that is not a child, so no indexOfChild
        // checks are needed here.
        parent.removeView(backgroundView);
        parent.removeView(webView);
        parent.removeView(tagView);
        parent.removeView(labelView);
    }

    public void setWebCallback(RewardLayerListener webCallback) {
        webView.setWebCallback(webCallback);
    }

    public void updateTag(String imageUrl, String text, String textColor) {
        if (tagView != null) {
            // The bitmap comes from DiskCache, keyed by the image URL; this method does not
            // download it.
            tagView.setTagContent(DiskCache.getInstance().decodeBitmap(imageUrl), text, textColor, false);
        }
    }

    public void setLabelClickListener(View.OnClickListener listener) {
        if (labelView != null) {
            labelView.setOnClickListener(listener);
        }
    }

    /**
     * Only the web view is destroyed and no view leaves its parent, so call detachFrom as well if
     * the views are still attached.
     */
    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }
}
