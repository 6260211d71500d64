/*
 * Hosts one of two payment dialogs on top of a BaseDialog activity, chosen in onShow from a type
 * entry in params. PaymentHintDialog offers to open a web page or give up, while
 * PaymentConfirmDialog fetches pay info and starts a payment. Outcomes go to AuthManager as
 * notifySuccess or notifyFailed with a code (101, 102, 105, 106, 107 or the payment's own result),
 * and each button or back press is also logged through reportEvent. A cancel listener set in
 * onShow finishes the host, so paths that end the flow call cancel rather than dismiss.
 */
package com.vivo.sdkplugin.dialog;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.vivo.sdkplugin.payment.PayInfoCallback;
import com.vivo.sdkplugin.request.PayRequest;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.m.loader.SdkManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.ReportHelper2;
import com.vivo.unionsdk.ui.BaseDialog;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class PaymentDialog extends BaseDialog {
    /**
     * The inner dialog built by onShow; null before then, or when the type matched neither case.
     */
    private CustomDialog dialog;

    public static class PaymentConfirmDialog extends CustomDialog {
        public PaymentConfirmDialog(Context context) {
            super(context);
            initViews();
        }

        public void initViews() {
            setTitleText(XorStringDecoder.decode(new byte[]{}, 95));
            setContent(XorStringDecoder.decode(new byte[]{}, 175));
            setRightButton(XorStringDecoder.decode(new byte[]{}, 29)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentDialog.reportEvent(PaymentConfirmDialog.this.getContext(), XorStringDecoder.decode(new byte[]{}, 90), StringDecryptor.decode(new byte[]{}, 43));
                    // dismiss, unlike cancel, does not fire the host's cancel listener, so
                    // PaymentDialog stays open while pay info is fetched.
                    PaymentConfirmDialog.this.dismiss();
                    PayRequest request = new PayRequest();
                    request.setParams(AuthManager.getInstance().getParams());
                    // Pay info arrives later in the callback; the package name of the dialog's
                    // context is passed as the last argument.
                    UnionSdk.getInstance().bindLoginPlugin(request, new PayInfoCallback() {
                        @Override
                        public void onPayInfo(VivoPayInfo vivoPayInfo) {
                            // No pay info: fail with 105 and cancel, which still fires the cancel
                            // listener and finishes the host although the dialog was already
                            // dismissed.
                            if (vivoPayInfo == null) {
                                AuthManager.getInstance().notifyFailed(105);
                                PaymentConfirmDialog.this.cancel();
                                return;
                            }
                            // The cast holds because onShow builds this dialog with the host
                            // activity.
                            Activity hostActivity = (Activity) PaymentConfirmDialog.this.getHostContext();
                            LOG.d(StringDecryptor.decode(new byte[]{}, 152), StringDecryptor.decode(new byte[]{}, 222));
                            SdkManager.getInstance().getProxyClient().payV2(hostActivity, vivoPayInfo, new VivoPayCallback() {
                                @Override
                                public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
                                    // A result code of 0 counts as success; any other code is
                                    // passed on to notifyFailed unchanged, and both branches then
                                    // cancel to finish the host.
                                    if (resultCode == 0) {
                                        AuthManager.getInstance().notifySuccess();
                                    } else {
                                        AuthManager.getInstance().notifyFailed(resultCode);
                                    }
                                    PaymentConfirmDialog.this.cancel();
                                }
                            });
                        }
                    }, PaymentConfirmDialog.this.getContext().getPackageName());
                }
            });
            setLeftButton(StringDecryptor.decode(new byte[]{}, 83)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentDialog.reportEvent(PaymentConfirmDialog.this.getContext(), XorStringDecoder.decode(new byte[]{}, 225), StringDecryptor.decode(new byte[]{}, 153));
                    // Declining reports failure 106, the same code the back key uses below.
                    PaymentConfirmDialog.this.cancel();
                    AuthManager.getInstance().notifyFailed(106);
                }
            });
            LOG.d(XorStringDecoder.decode(new byte[]{}, 178), XorStringDecoder.decode(new byte[]{}, 95));
        }

        @Override
        public void onBackPressed() {
            // The default back handling cancels the dialog, which finishes the host through the
            // listener; the event and the 106 failure follow.
            super.onBackPressed();
            PaymentDialog.reportEvent(getContext(), StringDecryptor.decode(new byte[]{}, 14), StringDecryptor.decode(new byte[]{}, 27));
            AuthManager.getInstance().notifyFailed(106);
        }
    }

    public static class PaymentHintDialog extends CustomDialog {
        public PaymentHintDialog(Context context) {
            super(context);
            initViews();
        }

        public void initViews() {
            setTitleText(XorStringDecoder.decode(new byte[]{}, 144));
            setContent(StringDecryptor.decode(new byte[]{}, 253));
            setRightButton(StringDecryptor.decode(new byte[]{}, 235)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the browser only once until the dialog is reset.
                    if (!PaymentHintDialog.this.busy) {
                        // Set before the browser opens so a second quick tap is ignored; nothing
                        // in this dialog clears it, only reset from PaymentDialog.onCreate.
                        PaymentHintDialog.this.busy = true;
                        PaymentDialog.reportEvent(PaymentHintDialog.this.getContext(), StringDecryptor.decode(new byte[]{}, 221), StringDecryptor.decode(new byte[]{}, 33));
                        // The cast needs the host context to be an Activity, which onShow
                        // supplies.
                        Helpers.openByBrowser((Activity) PaymentHintDialog.this.getHostContext(), StringDecryptor.decode(new byte[]{}, 97));
                    }
                }
            });
            setLeftButton(StringDecryptor.decode(new byte[]{}, 174)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentDialog.reportEvent(PaymentHintDialog.this.getContext(), StringDecryptor.decode(new byte[]{}, 41), StringDecryptor.decode(new byte[]{}, 40));
                    // Giving up from the hint reports failure 101, the same code as the back key
                    // below.
                    AuthManager.getInstance().notifyFailed(101);
                    PaymentHintDialog.this.cancel();
                }
            });
            LOG.d(XorStringDecoder.decode(new byte[]{}, 251), XorStringDecoder.decode(new byte[]{}, 137));
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            PaymentDialog.reportEvent(getContext(), XorStringDecoder.decode(new byte[]{}, 16), StringDecryptor.decode(new byte[]{}, 146));
            AuthManager.getInstance().notifyFailed(101);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LOG.d(StringDecryptor.decode(new byte[]{}, 254), StringDecryptor.decode(new byte[]{}, 194));
        // A dialog kept from an earlier onShow gets its busy flag cleared, so its browser button
        // works again.
        if (this.dialog != null) {
            this.dialog.reset();
        }
        // A matching params entry ends the flow at once: the host finishes and failure 102 is
        // reported.
        if (TextUtils.equals(this.params.get(StringDecryptor.decode(new byte[]{}, 137)), StringDecryptor.decode(new byte[]{}, 130))) {
            finish();
            AuthManager.getInstance().notifyFailed(102);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        String type = this.params.get(XorStringDecoder.decode(new byte[]{}, 135));
        String text = XorStringDecoder.decode(new byte[]{}, 234) + type;
        LOG.d(XorStringDecoder.decode(new byte[]{}, 185), text);
        // String.valueOf turns a missing type into the text null, so hashCode below does not
        // throw.
        String typeKey = String.valueOf(type);
        int index = -1;
        // Two-step string match: the hash narrows the candidate and equals confirms it, giving
        // index 0 for the hint dialog, 1 for the confirm dialog and -1 for anything else.
        switch (typeKey.hashCode()) {
            case 49:
                if (typeKey.equals(XorStringDecoder.decode(new byte[]{}, 65))) {
                    index = 0;
                }
                break;
            case 50:
                if (typeKey.equals(StringDecryptor.decode(new byte[]{}, 100))) {
                    index = 1;
                }
                break;
        }
        switch (index) {
            case 0:
                ReportHelper2.reportEvent(this.activity, StringDecryptor.decode(new byte[]{}, 237), new String[0]);
                this.dialog = new PaymentHintDialog(this.activity);
                break;
            case 1:
                ReportHelper2.reportEvent(this.activity, XorStringDecoder.decode(new byte[]{}, 239), new String[0]);
                this.dialog = new PaymentConfirmDialog(this.activity);
                break;
            default:
                // An unknown or missing type finishes the host and reports failure 107 without
                // building a new dialog.
                finish();
                AuthManager.getInstance().notifyFailed(107);
                break;
        }
        if (this.dialog != null) {
            // Any cancel of the inner dialog, by button, back key or pay callback, finishes the
            // host activity.
            this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    PaymentDialog.this.finish();
                }
            });
            this.dialog.show();
        }
    }

    @Override
    public boolean shouldIntercept() {
        LOG.d(XorStringDecoder.decode(new byte[]{}, 198), XorStringDecoder.decode(new byte[]{}, 36));
        // Unlike ExitPromptDialog, the decision is left to BaseDialog.
        return super.shouldIntercept();
    }

    @Override
    public int getDialogType() {
        return 1;
    }

    public PaymentDialog(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    public static void reportEvent(Context context, String type, String tag) {
        // Wraps the single tag in the string array ReportHelper2 takes, e.g. tag t becomes {t}.
        ReportHelper2.reportEvent(context, type, new String[]{tag});
    }
}
