/*
 * Builds the drawables and bitmaps the ad views use: asset images loaded through AssetBitmapUtil
 * and optionally enlarged, pairs of them joined into a state drawable, pictures masked to rounded
 * corners per Style, and GradientDrawable fills. All methods are static and keep no state, and the
 * class can't be instantiated.
 */
package com.vivo.ad.endingcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.AssetBitmapUtil;

/** The ad views' drawables: the SDK's asset images, rounded shapes and gradients, and pictures cut to the ad's style. */
public final class DrawableUtils {
    /** How an ad picture is cut: TYPE_E with all corners rounded, TYPE_F with the top corners rounded, CARD as it is. */
    public enum Style {
        TYPE_E,
        TYPE_F,
        CARD
    }

    private DrawableUtils() {
    }

    /** An asset image, scaled by the given factor (1 keeps its size). */
    public static Drawable getDrawable(Context context, int scale, String name) {
        Drawable drawable = AssetBitmapUtil.loadDrawable(context, name);
        // Only a BitmapDrawable with a scale above 1 is enlarged; a scale of 1, 0 or less, or any
        // other drawable type comes back as loaded. A 24 x 24 image at scale 3 becomes 72 x 72,
        // with filtering.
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
        // When one of the two images fails to load, the other is returned alone and has no pressed
        // state; when both fail the result is null.
        if (first == null || second == null) {
            return first != null ? first : second;
        }
        return AssetBitmapUtil.createStateDrawable(context, first, second);
    }

    /** The picture cut to the style, with corners of the given radius in pixels. */
    public static Bitmap applyStyle(Bitmap source, float radius, Style style) {
        // CARD and a null picture return the same object, uncopied. The other styles always draw
        // into a new ARGB_8888 bitmap of the source's size.
        if (source == null || style == Style.CARD) {
            return source;
        }
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        float bottom = style == Style.TYPE_E ? radius : 0;
        Path path = new Path();
        // The eight values are x and y radii for the top-left, top-right, bottom-right and
        // bottom-left corners, so TYPE_F keeps square bottom corners.
        path.addRoundRect(rect, new float[]{radius, radius, radius, radius, bottom, bottom, bottom, bottom}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // The rounded shape is drawn first; with SRC_IN the picture drawn next keeps only its
        // pixels inside that shape, and the rest stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return out;
    }

    /** A gradient over the given colours (left to right), with rounded corners (dp), sized width x height pixels. */
    public static Drawable createDrawable(Context context, float radiusDp, int[] colors, int width, int height) {
        GradientDrawable drawable;
        // Two or more colours make a left-to-right gradient, one colour makes a solid fill, and a
        // null or empty array makes a transparent fill.
        if (colors != null && colors.length > 1) {
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        } else {
            drawable = new GradientDrawable();
            drawable.setColor(colors != null && colors.length == 1 ? colors[0] : Color.TRANSPARENT);
        }
        // Only the radius is converted from dp by the display density (8 dp at density 3 is 24
        // px); width and height are used as pixels unchanged.
        drawable.setCornerRadius(radiusDp * context.getResources().getDisplayMetrics().density);
        drawable.setSize(width, height);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /** A rectangle of the colour (#RRGGBB) with rounded corners (dp). */
    public static Drawable createRoundRectDrawable(Context context, float radiusDp, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Color.parseColor throws IllegalArgumentException on a string it can't read, and nothing
        // here catches it.
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(radiusDp * context.getResources().getDisplayMetrics().density);
        return drawable;
    }
}
