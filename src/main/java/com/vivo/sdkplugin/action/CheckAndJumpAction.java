/*
 * An ActionHandler step that asks AuthManager whether a capability check passes. If it passes, the
 * chain goes on through context.proceed(). If it fails, the user is sent to a client activity with
 * a fixed parameter map, and the chain does not go on.
 */
package com.vivo.sdkplugin.action;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.app.Activity;

import com.vivo.sdkplugin.PluginContext;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class CheckAndJumpAction implements ActionHandler {
    @Override
    public void execute(ActionContext context) {
        LOG.d(XorStringDecoder.decode(new byte[]{}, 74), StringDecryptor.decode(new byte[]{}, 254));
        // Note the negation: a false result from checkApkAbility2 leads to the jump, and proceed()
        // is never called on that path.
        if (!com.vivo.unionsdk.account.AuthManager.getInstance().checkApkAbility2(XorStringDecoder.decode(new byte[]{}, 115))) {
            LOG.d(XorStringDecoder.decode(new byte[]{}, 106), XorStringDecoder.decode(new byte[]{}, 202));
            jumpToClient(context);
        } else {
            LOG.d(StringDecryptor.decode(new byte[]{}, 210), StringDecryptor.decode(new byte[]{}, 147));
            context.proceed();
        }
    }

    private void jumpToClient(ActionContext context) {
        // The cast assumes every ActionContext given to this handler is a PluginContext; any other
        // type throws ClassCastException.
        PluginContext sContext = (PluginContext) context;

        Activity activity = sContext.getActivity();
        HashMap<String, String> params = new HashMap<>();
        // The same map is appended to the base string by UrlHelpers.appendParams and is also
        // passed on to jumpToClientActivity.
        params.put(StringDecryptor.decode(new byte[]{}, 103), String.valueOf(1002));
        params.put(XorStringDecoder.decode(new byte[]{}, 79), StringDecryptor.decode(new byte[]{}, 20));

        JumpUtils.jumpToClientActivity(activity,
                UrlHelpers.appendParams(StringDecryptor.decode(new byte[]{}, 78), params),
                activity.getPackageName(), params);
    }
}
