/*
 * A base click view that reports each tap as an AdRequestInfo built from the inherited raw and
 * local touch coordinates and tagged with the tapped view. The click status is filled in, then the
 * request goes to the widget click listener if one is set.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BaseClickView;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.util.MobileAdUtils;

public class ClickLogView extends BaseClickView implements S3View {

    private String titleText = XorStringDecoder.decodeXor(new byte[]{-37}, 232);
    private String bodyText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 130);
    private String footerText = XorStringDecoder.decodeXor(new byte[]{-27}, 208);
    public ClickLogView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // The request is built before the listener check, so it is computed even with no listener;
        // nothing is caught, so a failure here reaches the caller.
        AdRequestInfo requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, false, AdConstants.AdClickType.CLICK).withView(v);
        MobileAdUtils.fillClickStatus(v, requestInfo);
        if (clickListener != null){
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
