/*
 * Places the app information row (EndingCardFiveElementView) at the bottom of an ad's content.
 * wrapLayout decides through AdTypeUtils.isFiveElementAd whether the ad qualifies and then calls
 * addBottomInfo. addBottomInfo first detaches any row added earlier, so repeated calls never stack
 * rows. The caller keeps the returned row and passes it back as previous on the next call.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.view.ViewGroup;

import com.vivo.ad.endingcard.EndingCardFiveElementView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/** Adds the app's five-element row (name, developer, version; permissions, privacy, details) under an ad view's content. */
public final class AdLayoutHelper {

    private AdLayoutHelper() {
    }

    /** Whether the ad has the five elements to show under its content. */
    public static boolean shouldShowBottomInfo(AdConfig adConfig, ViewGroup parent, AdItem adItem) {
        // A null parent leaves nowhere to add the row, so the answer is false.
        return parent != null && AdTypeUtils.isFiveElementAd(adItem);
    }

    /** Adds the row to the parent with the given params in place of the previous one; returns it. */
    public static EndingCardFiveElementView addBottomInfo(AdConfig adConfig, ViewGroup parent, ViewGroup.LayoutParams params,
                                                          AdItem adItem, int textSize, EndingCardFiveElementView previous,
                                                          AdWidgetClickListener listener) {
        // Detaching the previous row first means that binding the same container to a new ad
        // leaves one row, not two.
        removeFromParent(previous);
        // The row takes its context from the parent view, not from a context the caller passes.
        EndingCardFiveElementView row = new EndingCardFiveElementView(parent.getContext());
        row.bindAdData(adItem, "");
        row.setOnADWidgetClickListener(listener);
        parent.addView(row, params);
        return row;
    }

    /** Adds the row at the end of the content if the ad has the five elements, in place of the previous one; returns it or null. */
    public static EndingCardFiveElementView wrapLayout(Context context, ViewGroup content, AdItem adItem,
                                                       EndingCardFiveElementView previous, AdWidgetClickListener listener) {
        // When the ad no longer qualifies, the old row is still removed and null comes back, so
        // the caller should keep null as its previous row.
        if (!shouldShowBottomInfo(null, content, adItem)) {
            removeFromParent(previous);
            return null;
        }
        // The row is appended last in the content, sized to wrap its contents.
        return addBottomInfo(null, content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT), adItem, 0, previous, listener);
    }

    private static void removeFromParent(EndingCardFiveElementView view) {
        // A null view, or one not inside a ViewGroup, is left where it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
