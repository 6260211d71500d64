/*
 * Sizes and draws an image span so the image is centred vertically on the middle between the
 * text's ascent and descent, then shifted by fixed pixel offsets.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ImageSpan;

/** An image in a line of text, centred on the text's height and offset by (left, top) pixels. */
public class VAlignImageSpan extends ImageSpan {
    private final int left;
    private final int top;

    public VAlignImageSpan(Context context, Bitmap bitmap, int left, int top) {
        super(context, bitmap);
        this.left = left;
        this.top = top;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the drawable's right edge plus the left offset. The font metrics are left
        // untouched, so the image does not change the line height.
        return getDrawable().getBounds().right + left;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int lineTop, int y, int lineBottom,
            Paint paint) {
        int height = getDrawable().getBounds().bottom;
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Ascent is negative: with baseline 100, ascent -30 and descent 10 the centre is 90, so a
        // 20 px image is drawn from 80 plus the top offset.
        int textCentre = y + (metrics.descent + metrics.ascent) / 2;
        // Saving and restoring the canvas keeps the translation from affecting later drawing.
        canvas.save();
        canvas.translate(x + left, textCentre - height / 2f + top);
        getDrawable().draw(canvas);
        canvas.restore();
    }
}
