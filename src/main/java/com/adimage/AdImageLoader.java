/*
 * An ImageView subclass with no behaviour of its own; its two constructors cover creation from
 * code and inflation from a layout with attributes.
 */
package com.adimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view the native ad banners and pages show their pictures, icons and video frames in.
 */
public class AdImageLoader extends ImageView {

    public AdImageLoader(Context context) {
        super(context);
    }

    public AdImageLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
