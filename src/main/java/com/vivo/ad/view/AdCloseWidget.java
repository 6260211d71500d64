/*
 * Extends AdImageView, so it keeps that view's rounded clipping and click reporting, and it fills
 * itself from a material's URL through AdImageLoader.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.vivo.ad.model.AdMaterial2;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.imageloader.AdImageLoader;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;

/** An ad widget drawn from a material the server sends (a close button or a widget picture). */
public class AdCloseWidget extends AdImageView {
    public AdCloseWidget(Context context) {
        super(context);
    }

    public AdCloseWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the material's picture once fetched. */
    public void setDataToView(AdMaterial2 material) {
        // A null material leaves the view unchanged.
        if (material == null) {
            return;
        }
        // FIT_XY stretches the picture to the view's bounds and ignores its aspect ratio.
        setScaleType(ImageView.ScaleType.FIT_XY);
        AdImageLoader.getInstance().loadImageWithListener(material.getUrl(), new ImageLoadCallback() {
            @Override
            public void onLoaded(String url, final Bitmap bitmap) {
                // post runs setImageBitmap on the view's UI thread, whatever thread the loader
                // calls back on.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setImageBitmap(bitmap);
                    }
                });
            }

            // A failed load leaves whatever image the view already shows.
            @Override
            public void onFailed(VivoAdError error) {
            }
        });
    }
}
