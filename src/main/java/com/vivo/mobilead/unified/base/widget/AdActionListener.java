package com.vivo.mobilead.unified.base.widget;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.ad.model.BidInfo;

/** Hears a click, a gesture (with its rate) or a click on a given bid inside a template view. */
public interface AdActionListener {

    void onAdClick(ViewBase view, boolean autoDownload, String clickValue, int rawX, int rawY, int x, int y);

    void onAdClickWithRate(ViewBase view, boolean autoDownload, String clickValue, int actionValue, double rate,
                           int rawX, int rawY, int x, int y);

    void onAdClickWithModel(ViewBase view, BidInfo bidInfo, boolean autoDownload);
}
