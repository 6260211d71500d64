/*
 * Validates the PluginContext before the chain moves on. It checks the account id, activity,
 * callback, account status, name and owner in that order, and keeps only the first failure
 * message. Any failure is logged and reported to AuthManager with code 100; otherwise proceed() is
 * called.
 */
package com.vivo.sdkplugin.action;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.text.TextUtils;

import com.vivo.sdkplugin.PluginContext;
import com.vivo.unionsdk.utils.LOG;

public class ParamCheckAction implements ActionHandler {
    @Override
    public void execute(ActionContext context) {
        LOG.d(XorStringDecoder.decode(new byte[]{}, 241), XorStringDecoder.decode(new byte[]{}, 173));
        // An empty string means no failure was found; the isEmpty(error) test below relies on
        // this, so a failure only counts if its message is non-empty.
        String error = "";
        PluginContext sContext = (PluginContext) context;

        if (TextUtils.isEmpty(sContext.getAccountId())) {
            error = StringDecryptor.decode(new byte[]{}, 17);
        } else if (sContext.getActivity() == null) {
            error = StringDecryptor.decode(new byte[]{}, 171);
        } else if (sContext.getCallback() == null) {
            error = StringDecryptor.decode(new byte[]{}, 87);
        } else if (TextUtils.isEmpty(sContext.getAccountStatus())) {
            error = StringDecryptor.decode(new byte[]{}, 16);
        } else if (TextUtils.isEmpty(sContext.getAccountName())) {
            error = XorStringDecoder.decode(new byte[]{}, 124);
        } else if (TextUtils.isEmpty(sContext.getAccountOwner())) {
            error = StringDecryptor.decode(new byte[]{}, 77);
        }

        if (!TextUtils.isEmpty(error)) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 166), StringDecryptor.decode(new byte[]{}, 186) + error);
            // On failure the chain stops here: proceed() is not called, the context callback is
            // not used, and only AuthManager is told.
            com.vivo.unionsdk.account.AuthManager.getInstance().notifyFailed(100);
        } else {
            LOG.i(StringDecryptor.decode(new byte[]{}, 18), XorStringDecoder.decode(new byte[]{}, 93));
            context.proceed();
        }
    }
}
