/*
 * Creates an animated view for a float layer: it loads the animation from the disk cache path
 * found under the layer's title and sets it to loop. The view's layout params fill the parent,
 * unless the layer's sub item has a maximum size; then the size and the top-left margins come from
 * the sub item's scaled values.
 */
package com.vivo.mobilead.unified.base.view.builder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdRewardItem;
import com.vivo.ad.model.AdSizeRatio;
import com.vivo.ad.view.AnchorAnimatedView;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.util.Logger;

import java.io.IOException;

/** Builds a float layer's view: the layer's cached animation, placed and sized by the layer's outer area. */
public class FloatLayerViewBuilder {
    private static final String TAG = "FloatLayerViewBuilder";

    /** The animation view of the layer, or null when its animation cannot be read. */
    public View buildAnimationView(Context context, AdRewardItem layer, int style) {
        AnchorAnimatedView view = new AnchorAnimatedView(context);
        view.setType(style);
        try {
            // The layer's title serves both as the cache key for the file path and as the name
            // passed to loadAnimation.
            view.loadAnimation(DiskCache.getInstance().getSecondCachePath(context, layer.getTitle()), layer.getTitle());
        } catch (IOException e) {
            // A read failure is logged and null is returned, so callers must check the result
            // before adding it.
            Logger.logWarning(TAG, "" + e.getMessage());
            return null;
        }
        view.loop(true);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        AdSizeRatio area = layer.getSubItem();
        if (area != null && area.hasMaxSize()) {
            lp.width = (int) area.getScaledMaxWidth();
            lp.height = (int) area.getScaledMaxHeight();
            // Negative base values are clamped to 0, so a base width of -10 gives a left margin of
            // 0. The margins take effect only in a parent that accepts RelativeLayout params.
            lp.leftMargin = (int) Math.max(0, area.getScaledBaseWidth());
            lp.topMargin = (int) Math.max(0, area.getScaledBaseHeight());
        }
        view.setLayoutParams(lp);
        return view;
    }
}
