/*
 * A centred text view that hide() takes out of the layout by setting it GONE, so it no longer
 * takes up space over the video.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A text laid over the video (what the viewer is told before the reward); hidden once play goes on. */
public class CoverView extends TextView {

    public CoverView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
