/*
 * Draws progress as a clockwise arc on a stroked circle, sweeping the clamped progress times 360
 * degrees.
 */
package com.vivo.mobilead.unified.base.m.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** A ring that fills clockwise from the top as the progress (0 to 1) grows. */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public RoundProgressBar(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp converted to pixels, so at density 2 it is 8 px.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProgress(float progress) {
        // Values outside 0 to 1 are clamped: 1.5 draws a full ring and -0.2 draws none.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arc's box is inset by half the stroke so the ring's outer edge stays inside the
        // view; with an 8 px stroke the box starts 4 px in.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A start angle of -90 is the top, so progress 0.25 sweeps 90 degrees round to the
        // right-hand side.
        canvas.drawArc(bounds, -90f, 360f * progress, false, paint);
    }
}
