/*
 * Draws an optional bitmap mark over the image after the image itself: at the top right for type
 * 2, and at the top left for any other type.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

/** An ad image with the ad's mark drawn over one corner: type 1 at the top left, type 2 at the top right. */
public class IconImageView extends ImageView {
    private int iconType;
    private Bitmap icon;

    public IconImageView(Context context) {
        super(context);
    }

    public void setIcon(int type, Bitmap icon) {
        this.iconType = type;
        this.icon = icon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A missing or recycled mark is skipped, since drawing a recycled bitmap throws.
        if (icon == null || icon.isRecycled()) {
            return;
        }
        // For a 300 px wide view and a 40 px mark, type 2 draws at x 260.
        float x = iconType == 2 ? getWidth() - icon.getWidth() : 0;
        canvas.drawBitmap(icon, x, 0, null);
    }
}
