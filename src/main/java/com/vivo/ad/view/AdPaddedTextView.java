/*
 * Lays out a horizontal row of an icon and a single-line text, centred vertically, with the icon
 * hidden until setTagContent supplies one. The style setters act on the inner TextView, while
 * setTagBackground sets the background of the whole row.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An ad's tag: an optional small icon and a short text on a padded background (the "ad" mark, the source). */
public class AdPaddedTextView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;

    public AdPaddedTextView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        // The icon starts as GONE, so a tag without an icon takes no space for it.
        iconView.setVisibility(View.GONE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setSingleLine();
        // With font padding off, the line is only as tall as the font's ascent and descent.
        textView.setIncludeFontPadding(false);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTagBackground(Drawable background) {
        setBackground(background);
    }

    /** Text size in sp, and colour. */
    public void setTextStyle(int textSizeSp, int textColor) {
        // This setter takes sp, while setTextSizeAndColor takes raw pixels, so use the one that
        // matches the value's unit.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setTextColor(textColor);
    }

    /** Text size in pixels, and colour. */
    public void setTextSizeAndColor(int textSizePx, int textColor) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        textView.setTextColor(textColor);
    }

    /** Fills the tag: its icon (none when null), its text, the text's colour as #RRGGBB (kept when empty or unreadable), bold or not. */
    public void setTagContent(Bitmap icon, String text, String textColor, boolean bold) {
        iconView.setImageBitmap(icon);
        // A null icon clears the image and hides the icon view.
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        textView.setText(text);
        if (!TextUtils.isEmpty(textColor)) {
            try {
                textView.setTextColor(Color.parseColor(textColor));
            } catch (IllegalArgumentException e) {
                // a colour the server sent that Android can't read: the text keeps its colour
            }
        }
        // A null typeface with a style picks the default family in that style, so this also
        // replaces any font set earlier.
        textView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }
}
