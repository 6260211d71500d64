/*
 * A base click view that adds its own alpha and on-screen bounds to every click report. The
 * request is built from the inherited touch coordinates and the tapped view, measured through
 * ViewUtils, given its click status and passed to the click listener.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BaseClickView;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.MobileAdUtils;
import com.vivo.mobilead.util.view.ViewUtils;

/**
 * 添加坐标上报功能的View
 */

public class CoordinateReportView
        extends BaseClickView implements S9View {

    private String bodyText = XorStringDecoder.decodeXor(new byte[]{-78}, 128);
    private String footerText = XorStringDecoder.decodeXor(new byte[]{45}, 25);
    private String captionText = XorStringDecoder.decodeXor(new byte[]{120}, 77);

    public CoordinateReportView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        AdRequestInfo requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, true, AdConstants.AdClickType.CLICK)
                .withView(v);
        // Both values are measured on the tapped view v, not on this view.
        requestInfo.alphaPercent = ViewUtils.getAlphaPercent(v);
        requestInfo.viewBounds = ViewUtils.getViewBoundsString(v);
        // The same measurements are copied into the btnAlpha and btnCoordinate fields, so each one
        // is reported under two names.
        requestInfo.btnAlpha = String.valueOf(requestInfo.alphaPercent);
        requestInfo.btnCoordinate = requestInfo.viewBounds;
        // No try block here: a failure in any step above propagates and skips the listener.
        MobileAdUtils.fillClickStatus(v, requestInfo);
        if (clickListener != null) {
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
