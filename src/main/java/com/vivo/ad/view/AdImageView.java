/*
 * Clips its drawing to a rounded rectangle when corner radii are set and records the last touch
 * coordinates. On a click it passes those coordinates to an AdWidgetClickListener as an
 * AdRequestInfo. setImageData and setGifData decode an image from bytes or from a file and show
 * it.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import java.io.File;

/** An ad image with rounded corners that reports where it was clicked to its widget listener. */
public class AdImageView extends ImageView implements View.OnClickListener {
    /**
     * Touch coordinates from the last ACTION_DOWN or ACTION_UP, both raw on the screen and local
     * to the view; subclasses can read them.
     */
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;
    protected AdWidgetClickListener clickListener;
    /**
     * Eight corner radii for Path.addRoundRect, or null for no clipping.
     */
    private float[] radii;
    private int overlayColor;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public AdImageView(Context context) {
        this(context, 0);
    }

    public AdImageView(Context context, int cornerRadius) {
        super(context);
        setCornerRadius(cornerRadius);
    }

    public AdImageView(Context context, float[] radii) {
        super(context);
        // The array is kept as given and must hold eight values, because Path.addRoundRect reads
        // eight.
        this.radii = radii;
    }

    public AdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float radius) {
        // A radius of 0 or less turns clipping off, and a radius of 12 fills all eight values with
        // 12.
        radii = radius <= 0 ? null : new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        invalidate();
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
        // The view is its own click listener only while a widget listener is set.
        setOnClickListener(listener == null ? null : this);
    }

    /** Shows an image given as its bytes (as cached on disk). */
    public void setImageData(byte[] data, File file) {
        Bitmap bitmap = null;
        // The bytes take priority over the file, which is decoded only when the bytes are null or
        // empty.
        if (data != null && data.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else if (file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        // When decoding fails, the view keeps its current image.
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    /** Shows a GIF's first frame, as the image decoder gives it. */
    public void setGifData(byte[] data, File file) {
        setImageData(data, file);
    }

    /** The colour drawn over the rounded corners of a GIF. */
    public void setGifRoundWithOverlayColor(int color) {
        overlayColor = color;
        // The colour is stored and set as the view's background.
        setBackgroundColor(overlayColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Down and up both overwrite the values, so when the click fires they hold the position
        // where the finger lifted.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        // The event still reaches ImageView, so normal click handling, and with it onClick, still
        // happens.
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onWidgetClick(v, AdRequestInfo.create(rawX, rawY, touchX, touchY, false,
                    AdConstants.AdClickType.CLICK).withView(v));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radii == null) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        // The canvas state is saved before clipping and restored afterwards, so the clip doesn't
        // apply to anything drawn later on this canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
