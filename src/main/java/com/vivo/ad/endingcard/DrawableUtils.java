package com.vivo.ad.endingcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.AssetBitmapUtil;

/** The ad views' drawables from the SDK's asset images, and their background styles. */
public final class DrawableUtils {

    /** How an ad's background is drawn: TYPE_E with rounded corners, TYPE_F plain. */
    public enum Style {
        TYPE_E, TYPE_F
    }

    private DrawableUtils() {
    }

    /** An asset image, scaled by the given factor (1 keeps its size). */
    public static Drawable getDrawable(Context context, int scale, String name) {
        Drawable drawable = AssetBitmapUtil.loadDrawable(context, name);
        if (drawable instanceof BitmapDrawable && scale > 1) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * scale, bitmap.getHeight() * scale, true);
            return new BitmapDrawable(context.getResources(), scaled);
        }
        return drawable;
    }

    /** Two asset images as one drawable: the first normally, the second when pressed or selected. */
    public static Drawable getDrawable(Context context, int scale, String normal, String pressed) {
        Drawable first = getDrawable(context, scale, normal);
        Drawable second = getDrawable(context, scale, pressed);
        if (first == null || second == null) {
            return first != null ? first : second;
        }
        return AssetBitmapUtil.createStateDrawable(context, first, second);
    }

    /** The bitmap with its corners rounded by the given radius. */
    public static Bitmap applyStyle(Bitmap bitmap, float radius, Style style) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }

    /** A rounded background filled with the given colours (a gradient when there are several). */
    public static Drawable createDrawable(Context context, float radius, int[] colors, int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        if (colors != null && colors.length > 1) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(colors);
        } else {
            drawable.setColor(colors != null && colors.length == 1 ? colors[0] : 0);
        }
        drawable.setCornerRadius(radius);
        drawable.setSize(width, height);
        return drawable;
    }
}
