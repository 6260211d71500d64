/*
 * Shows the privacy and user agreement as a dialog-style activity and records whether the user
 * agrees or refuses through AgreementManager, then finishes. onCreate reads PanelController and
 * SdkSettings to choose which texts, age tip image and negative button to show, and builds the
 * agreement text with clickable links. The close and negative buttons either refuse at once or
 * open a second confirmation dialog, depending on the agreement flag. Agreeing can schedule an age
 * notice dialog on the top activity 1500 ms after this activity has finished.
 */
package com.ralmevio;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import app.core.ReportBridge;
import app.core.SdkCore;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.libExtention.AgreementManager;
import com.libExtention.BannerAdView;
import com.libExtention.AdContainer;
import com.libExtention.AdView;
import com.libExtention.ImageLayerView;
import com.libExtention.LayerView;

import widget.AdSize;

import app.adapter.AppUtils;
import app.adapter.MainThreadExecutor;
import app.adapter.NativeLogger;

import app.sdk.SdkSettings;

import app.jni.NativeDpConverter;

import ui.panel.PanelController;

public class AgeAgreementActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Delay in milliseconds before the age notice dialog is shown after the user agrees.
     */
    private final static long DELAYED_SHOW_AGE_TIP = 1500;

    /**
     * Tagged in onCreate as close = 1, positive = 2 and negative = 3, and onClick routes on those
     * tags rather than on view ids.
     */
    private Button closeBtn, nagativeBtn, positiveBtn;
    private ImageView       ageAppropriateTips;
    private View            rootView        = null;
    private Dialog          mLimitDialog;
    /**
     * Read inside its own button listeners; that works because the listeners only run after
     * createMyDialog has returned and this field has been assigned.
     */
    private Dialog cancelDialog;

    /**
     * Page size value from PanelController; selects the age tip image in onCreate and is passed to
     * getAgeTipsUrl when that image is clicked.
     */
    int  flag      = 0;
    /**
     * Read from the launching intent (default 0) and passed to every policy or agreement page
     * opened from a link.
     */
    int  companyIndex = 0;
    private final String TAG = XorStringDecoder.decodeXor(new byte[]{}, 178);

    // 关闭页面
    private void closeDialog() {
        // The refusal is recorded before the callback runs, so a callback that reads
        // AgreementManager already sees it.
        AgreementManager.getInstance(this).refuse();
        if (AgreementManager.getInstance(this).callback != null) {
            AgreementManager.getInstance(this).callback.onRefused();
        }
        finish();
    }

    private Dialog createMyDialog(Context context, String title, String btn1text, String btn2text,
                                  View.OnClickListener btn1Click, View.OnClickListener btn2Click, View.OnClickListener closeClick){
        // Width 330 and wrap-content height are passed to AdSize; the same layout is then set
        // again as the content view.
        Dialog dialog = new AdSize(context,330, ViewGroup.LayoutParams.WRAP_CONTENT, AdView.cancelDialogLayout, AdContainer.cancelDialogStyle );
        dialog.setContentView(AdView.cancelDialogLayout);
        //获取view
        TextView                content      = dialog.findViewById(ImageLayerView.dialogContent);
        Button                  btnPositive  = dialog.findViewById(ImageLayerView.dialogPositiveBtn);
        Button                  btnNagative  = dialog.findViewById(ImageLayerView.dialogNegativeBtn);
        AppCompatImageView closeTv      = dialog.findViewById(ImageLayerView.dialogClose);

        // Without LinkMovementMethod the ClickableSpans set by createSpannableString would not
        // respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        //设置数据
        content.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        btnPositive.setText(btn1text);
        btnNagative.setText(btn2text);

        // A null listener leaves that button with no handler, so tapping it does nothing.
        if (null != btn1Click) {
            btnPositive.setOnClickListener(btn1Click);
        }

        if (null != btn2Click) {
            btnNagative.setOnClickListener(btn2Click);

        }

        if (null != closeClick) {
            closeTv.setOnClickListener(closeClick);
        }

        return dialog;
    }

    /**
     * Builds the agreement text, type 0 for the main page and any other value for the confirmation
     * dialog, with coloured clickable spans at fixed character offsets. The offsets have to match
     * the string resources: for type 0 the privacy link covers characters 7 to 13 and the user
     * link 14 to 20. With the ad text, the provider link covers 21 to 29.
     */
    private SpannableStringBuilder createSpannableString(int type){
        // A non-empty value here selects the texts with the ad provider part and adds the third
        // link; empty selects the plain texts.
        String isShowAd = PanelController.getInstance().getSplashDuration();

        String content = TextUtils.isEmpty(isShowAd)? getResources().getString(BannerAdView.agreementContent) : getResources().getString(BannerAdView.agreementContentWithAd);

        int start = 7;
        int privacyLength = 6;
        int adProviderLength = 8;
        int adProviderStart = 21;
        int userStart = 14;
        // Type 1 offsets: privacy link 2 to 6, user link 7 to 11, ad provider link 12 to 18.
        if (type == 1){

            content = TextUtils.isEmpty(isShowAd)? getResources().getString(BannerAdView.cancelDialogContent) : getResources().getString(BannerAdView.cancelDialogContentWithAd);

            start = 2;
            privacyLength = 4;
            userStart = 7;
            adProviderLength = 6;
            adProviderStart = 12;

        }

        SpannableStringBuilder spannerString = new SpannableStringBuilder();

        spannerString.append(content);

        // The colour spans only tint the text; the clickable spans below set their own colour
        // again in updateDrawState.
        if (TextUtils.isEmpty(isShowAd)) {
            spannerString.setSpan(new ForegroundColorSpan(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 201))), start, start + privacyLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannerString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 117))), userStart, userStart + privacyLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else{
            spannerString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 120))), start, start + privacyLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannerString.setSpan(new ForegroundColorSpan(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 75))), userStart, userStart + privacyLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannerString.setSpan(new ForegroundColorSpan(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 247))), adProviderStart, adProviderStart + adProviderLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // Opens the privacy policy for companyIndex and reports the click; underlining is switched
        // off so the link shows by colour alone.
        spannerString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                ReportBridge.report(XorStringDecoder.decodeXor(new byte[]{}, 129));
                SdkSettings.getInstance().openPrivacyPolicy(AgeAgreementActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 23)));

                ds.setUnderlineText(false);
            }
        }, start, start + privacyLength, 0);

        // The user link reuses privacyLength as its length, so for type 0 it ends at 14 + 6 = 20.
        spannerString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SdkSettings.getInstance().openUserAgreement(AgeAgreementActivity.this, companyIndex);
                ReportBridge.report(StringDecryptor.decodeAndDecrypt(new byte[]{}, 103));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 73)));

                ds.setUnderlineText(false);
            }
        }, userStart, userStart + privacyLength, 0);

        // The third link exists only in the with-ad texts, matching the extra colour span above.
        if (!TextUtils.isEmpty(isShowAd)){
            spannerString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SdkSettings.getInstance().openAdProviderPolicy(AgeAgreementActivity.this, companyIndex);
                    ReportBridge.report(XorStringDecoder.decodeXor(new byte[]{}, 149));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 76)));

                    ds.setUnderlineText(false);
                }
            }, adProviderStart, adProviderStart + adProviderLength, 0);
        }
        return spannerString;
    }

    // 是否需要展示年龄提示弹窗
    private boolean enableEighteenAgeLimit() {
        // Returns false for a missing or empty property; otherwise the lowercased value must equal
        // a fixed string exactly.
        String limitValue = PanelController.getInstance().getProperty(StringDecryptor.decodeAndDecrypt(new byte[]{}, 170));
        if (TextUtils.isEmpty(limitValue)) {
            return false;
        }

        return limitValue.toLowerCase().equals(XorStringDecoder.decodeXor(new byte[]{}, 167));
    }

    /**
     * Called through a delayed post after this activity has finished, so it receives the top
     * activity, and it does nothing when that is null.
     */
    private void showAgeDialog(Context context) {
        if (context == null){
            return;
        }
        // Only a tap on the text closes it, because back and outside touches are turned off below.
        mLimitDialog = new Dialog(context, AdContainer.ageDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(AdView.ageDialogLayout, null);
        TextView textDes = inflate.findViewById(ImageLayerView.ageDialogText);
        textDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLimitDialog.cancel();
            }
        });
        mLimitDialog.setContentView(inflate);
        mLimitDialog.setCancelable(false);
        mLimitDialog.setCanceledOnTouchOutside(false);

        Window window = mLimitDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixed width from NativeDpConverter.OOOooOO for 300, with height following the content.
        layoutParams.width = NativeDpConverter.OOOooOO(context, 300.0F);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        mLimitDialog.show();
    }

    /**
     * Second confirmation dialog shown when the user tries to leave; agreementFlag decides whether
     * refusing here ends the flow.
     */
    private void showCancelDialog(final int agreementFlag) {

        // 上报二次弹窗弹出
        ReportBridge.report(XorStringDecoder.decodeXor(new byte[]{}, 50));

        // The first button agrees, exactly like the positive button in onClick; the second
        // refuses; the close icon returns to the main page.
        cancelDialog = createMyDialog(this, "", getString(BannerAdView.cancelDialogAgree), getString(BannerAdView.cancelDialogRefuse),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 上报二次弹窗"取消"按钮点击
                        ReportBridge.report(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195));
                        cancelDialog.cancel();

                        AgreementManager.getInstance(AgeAgreementActivity.this).agree();
                        if (AgreementManager.getInstance(AgeAgreementActivity.this).callback != null) {
                            AgreementManager.getInstance(AgeAgreementActivity.this).callback.onAgreed();
                        }

                        // The age notice is posted instead of shown now, because finish() below
                        // closes this activity before the delay runs out.
                        if (enableEighteenAgeLimit()) {
                            // 延时展示年龄提示界面
                            MainThreadExecutor.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showAgeDialog(SdkCore.getInstance().getTopActivity());
                                }
                            }, DELAYED_SHOW_AGE_TIP);
                        }

                        AgeAgreementActivity.this.finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReportBridge.report(StringDecryptor.decodeAndDecrypt(new byte[]{}, 38));

                        // Flags 3 and 6 make this refusal final. Any other flag hides the dialog
                        // and shows the main page again, so for flag 2 the user is asked again.
                        if (agreementFlag == 3 || agreementFlag == 6) {
                            closeDialog();
                        }  else {
                            cancelDialog.cancel();
                            rootView.setVisibility(View.VISIBLE);
                        }
                    }

                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Closing the confirmation dialog never refuses; it only brings back the
                        // main content hidden in showCancelDialog.
                        ReportBridge.report(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72));
                        cancelDialog.cancel();
                        rootView.setVisibility(View.VISIBLE);
                    }
                });

        // Back and outside touches cannot dismiss the dialog, so the user must pick one of its
        // three controls.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // The main content is hidden while the dialog is up and made visible again by the refuse
        // or close handlers.
        rootView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onClick(View v) {
        // Untagged views are treated as the age tip image; any tag other than 1, 2 or 3 does
        // nothing.
        if (v.getTag() != null) {
            int tag = (int) v.getTag();
            switch (tag) {
                case 1:
                    ReportBridge.report(StringDecryptor.decodeAndDecrypt(new byte[]{}, 165));
                    // Close button: flags 2, 3, 5 and 6 ask for confirmation first; any other flag
                    // refuses and finishes at once. For example, -1 maps to 6, so a confirmation
                    // dialog is shown.
                    int agreementFlag = getAgreementFlag();
                    if (agreementFlag == 2 || agreementFlag == 3
                            || agreementFlag == 5 || agreementFlag == 6) {

                        showCancelDialog(agreementFlag);
                        return;
                    }else{
                        closeDialog();
                    }

                    break;
                // Positive button: records agreement, notifies the callback, optionally schedules
                // the age notice, then finishes.
                case 2:
                    ReportBridge.report(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32));
                    AgreementManager.getInstance(this).agree();
                    if (AgreementManager.getInstance(this).callback != null) {
                        AgreementManager.getInstance(this).callback.onAgreed();
                    }
                    if (enableEighteenAgeLimit()) {
                        // 延时展示年龄提示界面
                        MainThreadExecutor.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showAgeDialog(SdkCore.getInstance().getTopActivity());
                            }
                        }, DELAYED_SHOW_AGE_TIP);
                    }

                    finish();
                    return;
                // Negative button: only flags 5 and 6 ask for confirmation; the others refuse
                // straight away.
                case 3:
                    ReportBridge.report(StringDecryptor.decodeAndDecrypt(new byte[]{}, 172));
                    int defaultAgreementFlag = getAgreementFlag();
                    if (defaultAgreementFlag == 5 || defaultAgreementFlag == 6) {

                        showCancelDialog(defaultAgreementFlag);
                        return;
                    }else{
                        closeDialog();
                    }

                    break;

            }
        } else if (v.getId() == ImageLayerView.ageTips) {
            // Opens nothing if PanelController returns no URL for the current flag.
            String url = PanelController.getInstance().getAgeTipsUrl(this, flag);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            PanelController.getInstance().openPage(this, url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API levels 26 and 27 with a target of 28 or higher, the activity only logs and keeps
        // its default orientation; everywhere else it asks for the orientation given by
        // PanelController.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            NativeLogger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 51), StringDecryptor.decodeAndDecrypt(new byte[]{}, 8));
        }else{
            setRequestedOrientation(PanelController.getInstance().getPageSize());
        }

        PanelController.getInstance().bindActivity(this);

        super.onCreate(savedInstanceState);
        setContentView(AdView.agreementLayout);

        // Kept so that showCancelDialog and its listeners can hide and show the main content.
        rootView = findViewById(ImageLayerView.rootView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        TextView xiaoyouxi = findViewById(ImageLayerView.miniGameText);
        TextView touming = findViewById(ImageLayerView.transparentText);
        TextView hunliu = findViewById(ImageLayerView.mixedText);

        // All three notice texts start hidden, and each keyword below turns on every text whose
        // marker it contains.
        xiaoyouxi.setVisibility(View.GONE);
        touming.setVisibility(View.GONE);
        hunliu.setVisibility(View.GONE);

        String[] keywordArray = PanelController.getInstance().getKeywordArray();

        // Several keywords can match the same text; the later match only sets the same text again.
        if (keywordArray != null && keywordArray.length > 0){
            for (int i = 0; i < PanelController.getInstance().getKeywordArray().length; i++) {
                String itemName = PanelController.getInstance().getKeywordArray()[i];

                if (itemName.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 167))) {
                    touming.setVisibility(View.VISIBLE);
                    touming.setText(getResources().getString(BannerAdView.transparentTitle) + getResources().getString(BannerAdView.transparentDesc));
                }
                if (itemName.contains(XorStringDecoder.decodeXor(new byte[]{}, 96))){
                    xiaoyouxi.setVisibility(View.VISIBLE);
                    xiaoyouxi.setText(getResources().getString(BannerAdView.miniGameTitle) + getResources().getString(BannerAdView.miniGameDesc));
                }
                if (itemName.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243))){
                    hunliu.setVisibility(View.VISIBLE);
                    hunliu.setText(getResources().getString(BannerAdView.mixedTitle) + getResources().getString(BannerAdView.mixedDesc));
                }
            }
        } else{
            // With no keywords, the transparent notice is the only one shown.
            touming.setVisibility(View.VISIBLE);
            touming.setText(getResources().getString(BannerAdView.transparentTitle) + getResources().getString(BannerAdView.transparentDesc));
        }

        // Must be read before createSpannableString so the links capture the right index.
        companyIndex = getIntent().getIntExtra(XorStringDecoder.decodeXor(new byte[]{}, 99), 0);

        TextView content = (TextView) findViewById(ImageLayerView.content);

        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Type 0 selects the main page text and offsets.
        content.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);
        closeBtn = (Button) findViewById(ImageLayerView.closeBtn);
        closeBtn.setTag(1);
        nagativeBtn = (Button) findViewById(ImageLayerView.negativeBtn);
        nagativeBtn.setTag(3);
        positiveBtn = (Button) findViewById(ImageLayerView.positiveBtn);
        positiveBtn.setTag(2);
        ageAppropriateTips = (ImageView) findViewById(ImageLayerView.ageTips);

        NativeLogger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 19), StringDecryptor.decodeAndDecrypt(new byte[]{}, 189) + PanelController.getInstance().getPageSizeValue());

        // Values 1 to 3 pick an age tip image; any other value hides it, and onClick then never
        // sees a tap on it.
        flag = PanelController.getInstance().getPageSizeValue();

        switch (flag) {
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(LayerView.ageTipsLevel1));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(LayerView.ageTipsLevel2));

                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(LayerView.ageTipsLevel3));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }

        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);
        // The negative button is shown only for flags 4, 5 and 6; otherwise the close button is
        // the only way to leave.
        int finalAgreementFlag = getAgreementFlag();

        if (finalAgreementFlag == 4
                || finalAgreementFlag == 5 || finalAgreementFlag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        }else{
            nagativeBtn.setVisibility(View.GONE);
        }

        AppUtils.setupActivity(this);
        ReportBridge.report(StringDecryptor.decodeAndDecrypt(new byte[]{}, 230));
    }

    /**
     * Maps -1 to 6, so an unset flag gets the strictest behaviour: visible negative button,
     * confirmation before leaving and final refusal from that dialog.
     */
    private int getAgreementFlag() {
        int agreementFlag = SdkSettings.getInstance().getAgreementFlag();
        if (agreementFlag == -1) {
            return 6;
        }

        return agreementFlag;
    }

    /**
     * Returning false without calling super skips the Activity default that can finish it on a
     * touch outside the window.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Back is consumed, so the user must agree or refuse through the buttons; other keys take the
     * normal path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
