package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** The small icon beside an ad's label; it keeps the kind of icon it shows. */
public class IconImageView extends ImageView {

    private int iconType;

    public IconImageView(Context context) {
        super(context);
    }

    public void setIcon(int type, Bitmap bitmap) {
        this.iconType = type;
        setImageBitmap(bitmap);
    }

    public int getIconType() {
        return iconType;
    }
}
