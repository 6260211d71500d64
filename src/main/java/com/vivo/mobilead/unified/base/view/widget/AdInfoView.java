/*
 * A clickable ad widget that, when tapped, reports the click through the widget click listener,
 * and answers S4View queries about itself. onClick first calls beforeClick with the current
 * clickSource. It then builds an AdRequestInfo from the touch coordinates kept by ClickableAdView,
 * plus jump and area values from NativeManager for the tapped view, and passes it on. Of the
 * S4View values, only the button alpha and button bounds are measured from this view; the ad and
 * close values are empty strings or 0.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.view.View;


import com.vivo.mobilead.listener.AdClickListener;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.view.ClickableAdView;
import com.vivo.mobilead.util.MobileAdUtils;
import com.vivo.mobilead.util.view.ViewUtils;

public class AdInfoView extends ClickableAdView implements S4View, AdClickListener {

    private String titleText = XorStringDecoder.decodeXor(new byte[]{-110}, 163);
    private String bodyText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 205);
    private String captionText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 151);

    public AdInfoView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, nothing runs, not even beforeClick.
        if (clickListener != null) {
            beforeClick(clickSource);
            // Fallback: if create or a chained call throws, the listener receives this empty
            // request instead.
            AdRequestInfo requestInfo = new AdRequestInfo();
            try {
                requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, true, AdConstants.AdClickType.CLICK).withOffsetX(-1.0).withOffsetY(-1.0).withScene(1).withArea(NativeManager.getInstance().getArea(v)).withJump(NativeManager.getInstance().handlerJump(v));
                // If this call throws, requestInfo already holds the built request, so the
                // listener gets it without click status.
                MobileAdUtils.fillClickStatus(v, requestInfo);
            } catch (Throwable t) {
            }
            // Reached after any Throwable too, because the catch above swallows it.
            clickListener.onWidgetClick(v, requestInfo);
        }
    }

    @Override
    public String getAdAreaCover() {
        return "";
    }

    @Override
    public String getCloseAreaCover() {
        return "";
    }

    @Override
    public int getCloseAlpha() {
        return 0;
    }

    @Override
    public String getAdAlpha() {
        return "";
    }

    @Override
    public String getBtnAlpha() {
        // The alpha percent of this view, turned into text for the report.
        return String.valueOf(ViewUtils.getAlphaPercent(this));
    }

    @Override
    public String getAdCoordinate() {
        return "";
    }

    @Override
    public String getCloseCoordinate() {
        return "";
    }

    @Override
    public String getBtnCoordinate() {
        return ViewUtils.getViewBoundsString(this);
    }
}
