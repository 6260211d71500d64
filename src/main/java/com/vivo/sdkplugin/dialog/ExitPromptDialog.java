/*
 * Shows an exit prompt on top of a host activity. BaseDialog supplies the activity and the params
 * map, and onShow reads a message from params and opens a KillProcessDialog with it. That inner
 * dialog uses a single-button layout, ignores the back key and outside touches, and its one button
 * ends the current process, so the user cannot go back to the host. shouldIntercept always answers
 * true and the type is 1, both read by BaseDialog.
 */
package com.vivo.sdkplugin.dialog;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BaseDialog;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class ExitPromptDialog extends BaseDialog {
    @Override
    public void onCreate() {
        super.onCreate();
        LOG.d(XorStringDecoder.decode(new byte[]{}, 248), XorStringDecoder.decode(new byte[]{}, 247));
    }

    @Override
    public boolean shouldIntercept() {
        LOG.d(StringDecryptor.decode(new byte[]{}, 130), XorStringDecoder.decode(new byte[]{}, 133));
        // Always true, unlike PaymentDialog, which defers to BaseDialog.
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        // The message may be absent; KillProcessDialog replaces a null or empty one with a default
        // text.
        String message = this.params.get(XorStringDecoder.decode(new byte[]{}, 148));
        new KillProcessDialog(this.activity, message).show();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public int getDialogType() {
        return 1;
    }

    public ExitPromptDialog(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    public static class KillProcessDialog extends CustomDialog {
        public String message;

        public KillProcessDialog(Context context, String message2) {
            super(context);
            // Assigned only after super returns, so it is still null while initWindow runs in the
            // base constructor; that is why initViews is called here and not earlier.
            this.message = message2;
            initViews();
        }

        @Override
        public void initWindow() {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Same as the base version except for the SINGLE_BUTTON style; it still stores layout
            // so bindViews finds the views.
            DialogLayout layout = new DialogLayout(this.context, DialogLayout.LayoutStyle.SINGLE_BUTTON);
            setContentView(layout, layout.getDefaultLayoutParams());
            this.layout = layout;
        }

        public void initViews() {
            setTitleText(XorStringDecoder.decode(new byte[]{}, 93));
            // TextUtils.isEmpty is true for both null and a zero-length string, so either gets the
            // fallback text.
            if (TextUtils.isEmpty(this.message)) {
                this.message = StringDecryptor.decode(new byte[]{}, 176);
            }
            setContent(this.message);
            View content = getContentView();
            if (content instanceof TextView) {
                // Unit 1 is COMPLEX_UNIT_DIP: 16 dp is multiplied by the screen density, e.g. 48
                // px at density 3.0, then cast to int and applied as left padding only.
                int pd = (int) TypedValue.applyDimension(1, 16.0f, this.context.getResources().getDisplayMetrics());
                content.setPadding(pd, 0, 0, 0);
            }
            // Only the right button is wired, and its listener ends the process instead of closing
            // the dialog.
            setRightButton(XorStringDecoder.decode(new byte[]{}, 239)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Helpers.killCurrentProcess();
                }
            });
        }

        // The back key is ignored; the dialog can only be left through its button.
        @Override
        public void onBackPressed() {
        }
    }
}
