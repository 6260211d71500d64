/*
 * Adapts the ending card's rating view into a template element. The constructor builds that view
 * and exposes it to the framework as the native view, the builder lets the template loader create
 * the element, and setRating forwards the value.
 */
package com.vivo.mobilead.unified.base.m.roundview;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** The rating stars of a template, drawn by the ending card's rating view. */
public class RatingView extends NativeViewBase {
    private final com.vivo.ad.endingcard.RatingView ratingView;

    public RatingView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        ratingView = new com.vivo.ad.endingcard.RatingView(context.forViewConstruction());
        __mNative = ratingView;
    }

    /** Builds the element for the template loader. */
    public static class RatingBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new RatingView(context, cache);
        }
    }

    /**
     * No range check is made here; the value goes to the ending card's view as given.
     */
    public void setRating(float rating) {
        ratingView.setRating(rating);
    }
}
