/*
 * A base ad view marked as S1View that adds no behaviour of its own; clicks and layout come
 * entirely from BaseAdView.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;

import com.vivo.ad.view.BaseAdView;
import com.vivo.mobilead.nnative.viewcallback.S1View;

public class SimpleAdView extends BaseAdView implements S1View {

    private String titleText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 187);
    private String bodyText = XorStringDecoder.decodeXor(new byte[]{-71}, 139);
    private String footerText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 170);
    /**
     * Only passes the context up; no click or touch handling is added here.
     */
    public SimpleAdView(Context context) {
        super(context);
    }
}
