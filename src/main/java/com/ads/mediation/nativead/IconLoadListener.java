/*
 * Single-method callback that receives the loaded icon as a Bitmap.
 */
package com.ads.mediation.nativead;

import android.graphics.Bitmap;

public interface IconLoadListener {
    void onIconLoadSuccess(Bitmap icon);
}
