/*
 * Shows a tip dialog with a title and content supplied by the caller. It uses the same sizing and
 * placement as the privacy dialog. Its single button calls the confirm listener and then dismisses
 * the dialog. No preference is stored, so every call to showTip2 shows a new dialog.
 */
package com.galdavik.views;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdavik.utils.ResourceIds;

public class TipHelper {
    private Context act;
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;

    public TipHelper(Context context) {
        this.act = context;
    }

    public void showTip(String title, String content) {
        // 空实现
    }

    public void showTip2(String title, String content) {

        TipDialog dialog = new TipDialog(act);
        // The views can be found before show because TipDialog's constructor already set the
        // content layout.
        TextView _title = (TextView) dialog.findViewById(ResourceIds.getId(act.getApplicationContext(), XorStringDecoder.decodeXor(new byte[]{}, 252)));
        TextView _content = (TextView) dialog.findViewById(ResourceIds.getId(act.getApplicationContext(), XorStringDecoder.decodeXor(new byte[]{}, 144)));
        TextView _notAgree = (TextView) dialog.findViewById(ResourceIds.getId(act.getApplicationContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 139)));
        dialog.show();
        _title.setText(title);
        //设置高亮背景色透明
        _content.setHighlightColor(Color.TRANSPARENT);
        //设置可点击
        _content.setMovementMethod(LinkMovementMethod.getInstance());
        _content.setText(content);

        // 获取手机屏幕
        WindowManager windowManager = (WindowManager) act.getSystemService(XorStringDecoder.decodeXor(new byte[]{}, 47));
        Display display = windowManager.getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 80% of the display width, and the dialog is raised by 15% of the display
        // height from its centered position, e.g. 864 pixels wide and 351 pixels up on 1080x2340.
        lp.width = (int) (display.getWidth() * 0.8);
        lp.y = -(int) (display.getHeight() * 0.15);
        dialog.getWindow().setAttributes(lp);

        _notAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm listener runs before dismiss, so it still sees the dialog on screen.
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick();
                }
                dialog.dismiss();
            }
        });


    }


    public TipHelper setCancelClickListener(TipHelper.OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    /**
     * Returns this for chaining; it must be set before the button is pressed, or the press only
     * dismisses the dialog.
     */
    public TipHelper setConfirmClickListener(TipHelper.OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public interface OnSweetClickListener {
        void onClick();
    }
}
