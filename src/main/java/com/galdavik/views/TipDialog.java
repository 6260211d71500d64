/*
 * A dialog that cannot be canceled by back or an outside touch, with its theme and layout looked
 * up by resource name; TipHelper fills in its text and dismisses it from its button.
 */
package com.galdavik.views;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Dialog;
import android.content.Context;

import com.galdavik.utils.ResourceIds;

public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context);

        int styleId = ResourceIds.getStyleId(getContext(), XorStringDecoder.decodeXor(new byte[]{}, 45));
        getContext().setTheme(styleId);

        int layoutId = ResourceIds.getLayoutId(getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 18));
        setContentView(layoutId);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }
}
