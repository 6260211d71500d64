/*
 * Decides whether a privacy consent dialog is needed and builds it. check compares the installed
 * version code with the one saved in preferences and also reads a saved agreed flag. If consent is
 * missing for this exact version, it shows the dialog; otherwise it calls the confirm listener at
 * once. In the dialog, two substrings of the tip become colored, enlarged links that open the user
 * agreement and the privacy policy through the SDK facade. The agree view calls the confirm
 * listener, closes the dialog and saves the version and flag. The version fields are static, so
 * all instances share them.
 */
package com.galdavik.views;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.adapter.NativeLogger;
import com.galdavik.utils.DeviceUtils;
import com.galdavik.utils.PrefsHelper;
import com.galdavik.utils.ResourceIds;
import com.example.sdk.SdkFacade;

public class PrivicyHelper {
    /**
     * Preference keys: the version code at which consent was last given, and whether consent was
     * given.
     */
    private static final String SP_VERSION_CODE = "sp_version_code";
    private static final String SP_PRIVACY = "sp_privacy"; // 同意隐私协议

    private Context act;
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;
    /**
     * Static and set only by check; the agree handler saves this value, so check must run before
     * showPrivacy for the correct version to be recorded.
     */
    private static long currentVersionCode;
    private static long versionCode;
    private static boolean isCheckPrivacy;


    public PrivicyHelper(Context context) {
        this.act = context;
    }

    public void check() {
        // 当前的版本
        currentVersionCode = DeviceUtils.getAppVersionCode(act);
        // 记录版本。不相等则要显示隐私协议
        versionCode = (Long) PrefsHelper.get(act, SP_VERSION_CODE, 0L);
        isCheckPrivacy = (boolean) PrefsHelper.get(act, SP_PRIVACY, false);
        // 需要确认隐私协议
        if (!(isCheckPrivacy && versionCode == currentVersionCode)) {
            showPrivacy();
        } else {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick();
            }
        }
    }

    public void showPrivacy() {
        NativeLogger.logDebug((StringDecryptor.decodeAndDecrypt(new byte[]{}, 150)), (XorStringDecoder.decodeXor(new byte[]{}, 198)));
        showPrivacy(true);
    }

    public void showPrivacy(boolean isClick) {
        NativeLogger.logDebug((XorStringDecoder.decodeXor(new byte[]{}, 227)),(XorStringDecoder.decodeXor(new byte[]{}, 108)));

        PrivacyDialog dialog = new PrivacyDialog(act);
        // The views can be found before show because the dialog's constructor already called
        // setContentView.
        TextView _text_tip = (TextView) dialog.findViewById(ResourceIds.getId(act.getApplicationContext(), XorStringDecoder.decodeXor(new byte[]{}, 121)));
        TextView _title = (TextView) dialog.findViewById(ResourceIds.getId(act.getApplicationContext(), XorStringDecoder.decodeXor(new byte[]{}, 227)));
        TextView _notAgree = (TextView) dialog.findViewById(ResourceIds.getId(act.getApplicationContext(), XorStringDecoder.decodeXor(new byte[]{}, 190)));
        dialog.show();

        String _nativeTip = act.getResources().getString(ResourceIds.getStringId(act.getApplicationContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 132)));
        String _nativeTipClick1 = act.getResources().getString(ResourceIds.getStringId(act.getApplicationContext(), XorStringDecoder.decodeXor(new byte[]{}, 131)));
        String _nativeTipClick2 = act.getResources().getString(ResourceIds.getStringId(act.getApplicationContext(), XorStringDecoder.decodeXor(new byte[]{}, 171)));
        // Both link texts must occur inside the tip text, because setSpan rejects the -1 start
        // that indexOf returns otherwise. Example: tip "Read the Agreement and Policy" with link
        // text "Agreement" gives point1 = 9 and a span of 9 to 18.
        int point1 = _nativeTip.indexOf(_nativeTipClick1);
        int point2 = _nativeTip.indexOf(_nativeTipClick2);

//改变点击文字的颜色和大小
        SpannableString spannableString = new SpannableString(_nativeTip);

        spannableString.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceIds.getColorId(act.getApplicationContext(), XorStringDecoder.decodeXor(new byte[]{}, 61)))), point1, point1 + _nativeTipClick1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceIds.getColorId(act.getApplicationContext(), XorStringDecoder.decodeXor(new byte[]{}, 16)))), point2, point2 + _nativeTipClick2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 18 with dip set to true means 18 density-independent pixels, so the link size scales
        // with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), point1, point1 + _nativeTipClick1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), point2, point2 + _nativeTipClick2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        SdkFacade.getInstance().openUserAgreement();
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        // Without the underline, color and size are the only
                                        // visual cues that the text is a link.
                                        ds.setUnderlineText(false);

                                    }
                                }
                , point1, point1 + _nativeTipClick1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        SdkFacade.getInstance().openPrivacyPolicy();
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                }
                , point2, point2 + _nativeTipClick2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //设置高亮背景色透明
        _text_tip.setHighlightColor(Color.TRANSPARENT);
        //设置可点击
        _text_tip.setMovementMethod(LinkMovementMethod.getInstance());
        _text_tip.setText(spannableString);

        // 获取手机屏幕
        WindowManager windowManager = (WindowManager) act.getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 197));
        Display display = windowManager.getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: on a 1080x2340 display the dialog is 864 pixels wide and is raised 351 pixels
        // from its default centered position.
        lp.width = (int) (display.getWidth() * 0.8);
        lp.y = -(int) (display.getHeight() * 0.15);
        dialog.getWindow().setAttributes(lp);

        // The view held in _notAgree acts as the agree button: it confirms and records consent.
        _notAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmClickListener != null) {
                    // The listener runs before the preferences are written, so a listener that
                    // calls check right away would find no consent yet and show the dialog again.
                    mConfirmClickListener.onClick();
                }
                dialog.dismiss();
                // Records consent for this version; a later check with the same version code skips
                // the dialog.
                PrefsHelper.put(act, SP_VERSION_CODE, currentVersionCode);
                PrefsHelper.put(act, SP_PRIVACY, true);
            }
        });

    }


    /**
     * Returns this, so setters can be chained before check.
     */
    public PrivicyHelper setCancelClickListener(PrivicyHelper.OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public PrivicyHelper setConfirmClickListener(PrivicyHelper.OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public interface OnSweetClickListener {
        void onClick();
    }
}
