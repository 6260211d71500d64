/*
 * Image ad view that, on click, builds an AdRequestInfo from the touch coordinates kept by
 * AdImageView, attaches the clicked view with withView, fills its click status and passes it to
 * the listener when one is set.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.AdConstants.AdClickType;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.util.MobileAdUtils;

/**
 * @Description : 点击时回传点击信息
 */
public class AdClickTextGroupView extends AdImageView implements S7View {
    private String tagText = StringDecryptor.decrypt(new byte[]{}, 95);
    private String codeText = StringDecryptor.decrypt(new byte[]{}, 93);
    private String valueText = XorStringDecoder.decode(new byte[]{-96}, 149);

    public AdClickTextGroupView(Context context, int adStyle) {
        super(context, adStyle);
    }

    @Override
    public void onClick(View v) {
        // Nothing here is guarded, so any exception while building or filling propagates out of
        // onClick before the listener is reached.
        AdRequestInfo requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, false, AdClickType.WIDGET).withView(v);
        MobileAdUtils.fillClickStatus(v, requestInfo);
        if (clickListener != null) {
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
