/*
 * A FrameLayout that stacks an image child under a full-size text child. When any corner radius is
 * set, it clips all of its drawing, children included, to a rounded rectangle. The four radius
 * fields are shared state read only in draw, and their setters only store the values, so a new
 * radius shows on the next draw pass. The other methods forward text styling to the TextView and
 * picture settings to the NativeImageImp. They also forward the IView measure and layout callbacks
 * to the matching View methods, so the virtual-view engine can drive this view as a component.
 */
package com.vivo.mobilead.unified.base.m.roundview;

import app.codec.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.advv.vaf.virtualview.view.image.NativeImageImp;
import com.vivo.mobilead.util.Logger;

import java.io.File;

public class RoundCornerLayout extends FrameLayout implements IView {
    /**
     * Radii are used directly as canvas units when building the clip path; if all four are zero,
     * clipping is skipped.
     */
    private int borderTopLeftRadius = 0;
    private int borderTopRightRadius = 0;
    private int borderBottomLeftRadius = 0;
    private int borderBottomRightRadius = 0;
    private TextView textView;
    private NativeImageImp imageView;
    /**
     * Path and rect are reused and reset on every draw, so no new objects are created per frame.
     */
    private Path clipPath = new Path();
    private RectF clipRect = new RectF();

    public RoundCornerLayout(Context context) {
        super(context);

        // The image child is added first, so it is drawn beneath the text.
        imageView = new NativeImageImp(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        this.addView(imageView, layoutParams);
        // FIT_XY stretches the picture to fill the layout, ignoring its aspect ratio, until
        // setScaleType changes it.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);


        textView = new TextView(context);
        // Transparent so the image shows through the text layer; setTvBg can replace this.
        textView.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams tvLayoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        tvLayoutParams.gravity = Gravity.CENTER;
        this.addView(textView, tvLayoutParams);

        // ViewGroups skip drawing themselves by default. Clearing that flag makes the framework
        // call this class's draw override, where the clip is applied, instead of going straight to
        // dispatching children.
        setWillNotDraw(false);
    }

    public void loadImage(byte[] imageBytes, File cacheFile) {
        // Passes both the raw bytes and the cache file to the image child, which does the
        // decoding.
        imageView.decode2Src(imageBytes, cacheFile);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // One nonzero corner is enough to clip. For example, only top-left set to 12 gives one
            // rounded corner and three square ones.
            if (borderTopLeftRadius != 0 || borderTopRightRadius != 0 || borderBottomLeftRadius != 0 || borderBottomRightRadius != 0) {
                // Built from the measured size at the view's own origin, so the clip follows the
                // latest measure pass.
                clipRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                clipPath.reset();
                // 顺序：左上、右上、右下、左下
                float[] radius = new float[8];
                // Each corner takes two entries, an x and a y radius; equal values give circular
                // arcs.
                radius[0] = radius[1] = borderTopLeftRadius;
                radius[2] = radius[3] = borderTopRightRadius;
                radius[4] = radius[5] = borderBottomRightRadius;
                radius[6] = radius[7] = borderBottomLeftRadius;
                clipPath.addRoundRect(clipRect, radius, Path.Direction.CCW);
                canvas.save();
                // The clip is set before super.draw, so background, image and text are all cut to
                // the rounded shape.
                canvas.clipPath(clipPath);
                super.draw(canvas);
            } else {
                super.draw(canvas);
            }
        } catch (Exception e) {
            // Appending to "" turns a null exception message into the text "null" rather than
            // handing null to the logger.
            String s = "";
            s += e.getMessage();
            // The exception is logged and swallowed, so a failing draw leaves that frame
            // incomplete instead of propagating.
            Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[] {}, 22), s);
        }

    }

    public void setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    public void setTypeface(Typeface tf, int style) {
        textView.setTypeface(tf, style);
    }

    public void setLineSpacing(float add, float mult) {
        textView.setLineSpacing(add, mult);
    }

    @Override
    public void comLayout(int i, int i1, int i2, int i3) {
        // These IView methods map one to one onto View's layout, getMeasured size, measure,
        // onLayout and onMeasure.
        layout(i, i1, i2, i3);
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public void measureComponent(int i, int i1) {
        measure(i, i1);
    }

    @Override
    public void onComLayout(boolean b, int i, int i1, int i2, int i3) {
        onLayout(b, i, i1, i2, i3);

    }

    @Override
    public void onComMeasure(int i, int i1) {
        onMeasure(i, i1);
    }

    public void setBorderBottomLeftRadius(int borderRadius){
        // Only stored; the value is read on the next draw pass.
        this.borderBottomLeftRadius = borderRadius;
    }

    public void setBorderBottomRightRadius(int borderRadius){
        this.borderBottomRightRadius = borderRadius;
    }

    public void setBorderTopLeftRadius(int borderRadius){
        this.borderTopLeftRadius = borderRadius;
    }

    public void setBorderTopRightRadius(int borderRadius){
        this.borderTopRightRadius = borderRadius;
    }

    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
        textView.setEllipsize(ellipsize);
    }

    public void setGravity(int gravity) {
        textView.setGravity(gravity);
    }

    public void setLines(int lines) {
        textView.setLines(lines);
    }

    public void setMaxEms(int maxEms) {
        textView.setMaxEms(maxEms);
    }

    public void setMaxHeight(int maxHeight) {
        textView.setMaxHeight(maxHeight);
    }

    public void setMaxLines(int maxLines) {
        textView.setMaxLines(maxLines);
    }

    public void setMaxWidth(int maxWidth) {
        textView.setMaxWidth(maxWidth);
    }

    public void setPaintFlags(int flags) {
        textView.setPaintFlags(flags);
    }

    public void setPicBg(Bitmap bitmap) {
        // Replaces whatever loadImage decoded with the given bitmap.
        imageView.setImageBitmap(bitmap);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTvBg(int color) {
        // Overrides the transparent background set in the constructor; an opaque color hides the
        // image beneath.
        textView.setBackgroundColor(color);
    }
}
