/*
 * A base click view for S1View that reports each tap to the widget click listener. The request it
 * sends holds the inherited touch coordinates, the tapped view and its click status.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BaseClickView;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.util.MobileAdUtils;

public class ClickReportView
        extends BaseClickView implements S1View {

    private String titleText = XorStringDecoder.decodeXor(new byte[]{-124}, 181);
    private String bodyText = XorStringDecoder.decodeXor(new byte[]{-82}, 156);
    private String footerText = XorStringDecoder.decodeXor(new byte[]{-107}, 161);
    public ClickReportView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Nothing is caught here, so an exception while building or filling the request goes to
        // the caller before the listener runs.
        AdRequestInfo requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, false, AdConstants.AdClickType.CLICK).withView(v);
        MobileAdUtils.fillClickStatus(v, requestInfo);
        if (clickListener != null){
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
