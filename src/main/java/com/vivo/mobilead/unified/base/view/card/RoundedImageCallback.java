/*
 * Takes the outcome of a bitmap blur and sets it, with rounded corners, as the card view's
 * background; a failed blur falls back to the unblurred bitmap given at construction. Both
 * outcomes share one path, which skips null or recycled bitmaps and posts the rounding and the
 * setting to the card view, so the view is touched on its UI thread whatever thread calls back.
 */
package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

/** Lays the blurred picture (or, failing the blur, the picture itself) with rounded corners under the card. */
public class RoundedImageCallback implements BitmapUtils.BlurCallback {
    private final AdCardView cardView;
    private final Context context;
    private final Bitmap original;

    public RoundedImageCallback(AdCardView cardView, Context context, Bitmap original) {
        this.cardView = cardView;
        this.context = context;
        this.original = original;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        show(bitmap);
    }

    @Override
    public void onFailure() {
        show(original);
    }

    private void show(final Bitmap bitmap) {
        // A recycled bitmap cannot be drawn, so it is treated like null and the background is left
        // as it was.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        cardView.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // The radius is 16 converted by DensityUtils.dip2px for this screen.
                Bitmap rounded = AdCardView.roundCornersFor(cardView, bitmap, DensityUtils.dip2px(context, 16.0F));
                cardView.setBackground(new BitmapDrawable(context.getResources(), rounded));
            }
        });
    }
}
