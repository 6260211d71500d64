package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.AdConstants.AdClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.view.ClickableAdView;
import com.vivo.mobilead.util.MobileAdUtils;

/**
 * @Description : 已设置点击监听时，点击回传点击信息
 */
public class AdBaseClickView extends ClickableAdView implements S2View {
    private String tagText = XorStringDecoder.decode(new byte[]{83}, 98);
    private String codeText = XorStringDecoder.decode(new byte[]{104}, 92);
    private String valueText = StringDecryptor.decrypt(new byte[]{}, 174);

    public AdBaseClickView(Context context) {
        this(context, null);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            recordClick(v);
            AdRequestInfo requestInfo = new AdRequestInfo();
            try {
                requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, true, AdClickType.WIDGET).setClickMode(1).setRatio(-1.0).setRatio(-1.0)
                        .setArea(NativeManager.getInstance().getArea(v)).setHandlerJump(NativeManager.getInstance().handlerJump(v));
                MobileAdUtils.fillClickStatus(v, requestInfo);
            } catch (Throwable ignored) {
            }
            clickListener.onWidgetClick(v, requestInfo);
        }
    }

    public AdBaseClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBaseClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
