/*
 * Clickable ad view that, on click, packages the recorded touch coordinates and the clicked view
 * into an AdRequestInfo, fills its click status, and forwards it to the widget click listener if
 * one is set.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BaseClickView;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.AdConstants.AdClickType;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.MobileAdUtils;

/**
 * @Description : 点击时回传点击信息
 */
public class AdClickTextView extends BaseClickView implements S8View {
    private String tagText = XorStringDecoder.decode(new byte[]{-2}, 207);
    private String keyText = XorStringDecoder.decode(new byte[]{12}, 63);
    private String valueText = XorStringDecoder.decode(new byte[]{19}, 38);

    public AdClickTextView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Not wrapped in try, so a throw while building or filling ends onClick before the
        // listener runs.
        AdRequestInfo requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, false, AdClickType.WIDGET).withView(v);
        MobileAdUtils.fillClickStatus(v, requestInfo);
        if (clickListener != null) {
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}
