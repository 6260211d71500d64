/*
 * Clickable ad view that, on click, builds an AdRequestInfo from the recorded touch coordinates.
 * It attaches the clicked view with withView instead of NativeManager lookups, fills its click
 * status and passes it to the listener if one is set.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BaseClickView;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.AdConstants.AdClickType;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.util.MobileAdUtils;

/**
 * @Description : 点击时回传点击信息
 */
public class AdClickLayoutView extends BaseClickView implements S7View {
    private String codeText = XorStringDecoder.decode(new byte[]{-28}, 208);
    private String valueText = XorStringDecoder.decode(new byte[]{99}, 86);
    private String tagText = StringDecryptor.decrypt(new byte[]{}, 112);

    public AdClickLayoutView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // There is no try block here, so an exception from create, withView or fillClickStatus
        // leaves onClick and the listener is not called.
        AdRequestInfo requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, false, AdClickType.WIDGET).withView(v);
        MobileAdUtils.fillClickStatus(v, requestInfo);
        if (clickListener != null) {
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
