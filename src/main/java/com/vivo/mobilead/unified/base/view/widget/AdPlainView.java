/*
 * Clickable ad view that declares S8View and adds no behaviour to BaseClickView beyond three
 * string fields. Its only constructor takes a Context.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;

import com.vivo.ad.view.BaseClickView;
import com.vivo.mobilead.nnative.viewcallback.S8View;

public class AdPlainView extends BaseClickView implements S8View {
    private String tagText = XorStringDecoder.decode(new byte[]{-119}, 184);
    private String keyText = StringDecryptor.decrypt(new byte[]{}, 158);
    private String valueText = StringDecryptor.decrypt(new byte[]{}, 130);

    public AdPlainView(Context context) {
        super(context);
    }
}
