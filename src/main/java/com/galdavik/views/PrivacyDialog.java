/*
 * A dialog that cannot be canceled by back or an outside touch, with its theme and layout looked
 * up by resource name at runtime; only code can close it, as PrivicyHelper's agree handler does.
 */
package com.galdavik.views;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Dialog;
import android.content.Context;

import com.galdavik.utils.ResourceIds;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);

        int styleId = ResourceIds.getStyleId(getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 199));
        getContext().setTheme(styleId);

        int layoutId = ResourceIds.getLayoutId(getContext(), XorStringDecoder.decodeXor(new byte[]{}, 69));
        setContentView(layoutId);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }
}
