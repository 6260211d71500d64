package com.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.util.waeI;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import res.AdView;

public class RoundedImageView extends AppCompatImageView {
    private Paint paint;
    private BitmapShader shader;
    private Matrix shaderMatrix;
    /**
     * Every constructor chains to the three-argument one, which always overwrites this 10 with the
     * styled attribute.
     */
    private int cornerRadius = 10;

    static {
        waeI.classes2Init0(761);
    }

    public RoundedImageView(Context context) {
        // Chains with null attrs. All constructors end in the three-argument form.
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Matrix and Paint are created once per view here, not per draw.
        shaderMatrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        // Reads the radius as a whole pixel offset. When attrs is null or the attribute is absent,
        // the radius becomes 0.
        cornerRadius = context.obtainStyledAttributes(attrs, AdView.RoundedImageView).getDimensionPixelOffset(AdView.RoundedImageView_cornerRadius, 0);
    }

    @Override
    public native void onDraw(Canvas canvas);

    private native Bitmap oo0o0OO(Drawable drawable);

    public native void OOOooOO(int cornerRadius);
}
