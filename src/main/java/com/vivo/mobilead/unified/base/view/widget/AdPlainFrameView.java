/*
 * FrameLayout that declares S14View and adds no methods of its own. It has only a Context
 * constructor, so it is created in code rather than inflated from XML, which needs a constructor
 * that takes an AttributeSet.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

public class AdPlainFrameView extends FrameLayout implements S14View {
    private String tagText = XorStringDecoder.decode(new byte[]{15}, 62);
    private String keyText = StringDecryptor.decrypt(new byte[]{}, 232);
    private String codeText = XorStringDecoder.decode(new byte[]{-60}, 240);

    public AdPlainFrameView(@NonNull Context context) {
        super(context);
    }
}
