/*
 * Three forms of one action: with the touch's raw and view coordinates, with those plus an action
 * value and a rate, or with a bid model instead of coordinates.
 */
package com.vivo.mobilead.unified.base.widget;

import com.vivo.ad.model.BidInfo;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

/** Receives the clicks, slides and shakes of a template's interactive views. */
public interface AdActionListener {

    void onAdClick(ViewBase virtualView, boolean adClicked, String clickValue,
                   int rawX, int rawY, int x, int y);

    void onAdClickWithRate(ViewBase virtualView, boolean adClicked, String clickValue,
                           int actionValue, double rateValue, int rawX, int rawY, int x, int y);

    void onAdClickWithModel(ViewBase virtualView, BidInfo adInfo, boolean adClicked);
}
