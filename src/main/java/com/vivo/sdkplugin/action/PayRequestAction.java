/*
 * Builds a ReportRequest from the four account fields of the PluginContext and hands it to
 * UnionSdk.bindCommandPlugin together with the activity's package name. The listener's result code
 * then picks the next step: 0 continues the chain, -500 opens a client activity, and any other
 * code goes to the callback's verifyFailed.
 */
package com.vivo.sdkplugin.action;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.app.Activity;

import com.vivo.sdkplugin.PluginContext;
import com.vivo.sdkplugin.payment.ResultListener;
import com.vivo.sdkplugin.request.ReportRequest;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class PayRequestAction implements ActionHandler {
    @Override
    public void execute(ActionContext context) {
        LOG.d(XorStringDecoder.decode(new byte[]{}, 15), XorStringDecoder.decode(new byte[]{}, 56));
        final PluginContext c = (PluginContext) context;
        // getActivity() is dereferenced without a check, so a null activity throws
        // NullPointerException here; ParamCheckAction rejects a null activity when it runs earlier
        // in the chain.
        String pkgName = c.getActivity().getPackageName();
        ReportRequest request = new ReportRequest();
        HashMap<String, String> params = new HashMap<>();

        String accountId = c.getAccountId();
        params.put(XorStringDecoder.decode(new byte[]{}, 89), accountId);
        String accountStatus = c.getAccountStatus();
        params.put(XorStringDecoder.decode(new byte[]{}, 105), accountStatus);
        String accountName = c.getAccountName();
        params.put(XorStringDecoder.decode(new byte[]{}, 4), accountName);
        String accountOwner = c.getAccountOwner();
        params.put(XorStringDecoder.decode(new byte[]{}, 23), accountOwner);
        request.setParams(params);

        // c is final so the anonymous listener can reach the context and its activity and callback
        // when the result arrives.
        UnionSdk.getInstance().bindCommandPlugin(request, new ResultListener() {
            @Override
            public void onResult(int i) {
                // Worked cases: i = 0 proceeds; i = -500 jumps without calling proceed() or the
                // callback; i = 7 calls verifyFailed(7).
                if (i == 0) {
                    c.proceed();
                } else if (i == -500) {
                    // Hand over to the client activity
                    Activity activity = c.getActivity();
                    // The value 1002 is the same one CheckAndJumpAction sends, but the keys and
                    // base string here come from their own decode calls.
                    HashMap<String, String> extMap = new HashMap<>();
                    extMap.put(StringDecryptor.decode(new byte[]{}, 182), String.valueOf(1002));
                    extMap.put(StringDecryptor.decode(new byte[]{}, 210), StringDecryptor.decode(new byte[]{}, 80));
                    JumpUtils.jumpToClientActivity(activity,
                            UrlHelpers.appendParams(XorStringDecoder.decode(new byte[]{}, 236), extMap),
                            activity.getPackageName(), extMap);
                } else {
                    c.getCallback().verifyFailed(i);
                }
            }
        }, pkgName);
    }
}
