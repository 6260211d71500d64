/*
 * Runs a fixed chain of three actions in order (parameter check, check-and-jump, pay request), all
 * sharing this one context. start resets the position and runs the first action. Each action
 * receives this context and calls proceed when it is done, which runs the next action. A proceed
 * call after the last action tells AuthManager of success. An action that never calls proceed ends
 * the chain without that success notice.
 */
package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.action.ActionContext;
import com.vivo.sdkplugin.action.ActionHandler;
import com.vivo.sdkplugin.action.CheckAndJumpAction;
import com.vivo.sdkplugin.action.ParamCheckAction;
import com.vivo.sdkplugin.action.PayRequestAction;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.open.AuthenticCallback;

import java.util.Arrays;
import java.util.List;

/**
 * The purchase verification run: checks its params, checks the service can verify, then asks
 * the service; the last step's success is the verification's success.
 */
public class PluginContext implements ActionContext {
    private final AuthenticCallback callback;
    private final Activity activity;
    private final String sourcePackage;
    private final String token;
    private final String appId;
    private final String appKey;
    /**
     * A step runs only after the one before it has called proceed. Arrays.asList gives a
     * fixed-size list, so steps cannot be added at run time.
     */
    private final List<ActionHandler> actions = Arrays.asList(
            new ParamCheckAction(), new CheckAndJumpAction(), new PayRequestAction());
    /**
     * Index of the next action; it is incremented before execute runs, so a proceed call made from
     * inside execute moves on to the following action.
     */
    private int next;

    private PluginContext(AuthenticCallback callback, Activity activity, String sourcePackage, String token,
                          String appId, String appKey) {
        this.callback = callback;
        this.activity = activity;
        this.sourcePackage = sourcePackage;
        this.token = token;
        this.appId = appId;
        this.appKey = appKey;
    }

    public static PluginContext create(AuthenticCallback callback, Activity activity, String sourcePackage,
                                       String token, String appId, String appKey) {
        return new PluginContext(callback, activity, sourcePackage, token, appId, appKey);
    }

    /**
     * Calling start again reruns the chain from the first action.
     */
    public void start() {
        next = 0;
        proceed();
    }

    @Override
    public void proceed() {
        if (next < actions.size()) {
            actions.get(next++).execute(this);
        } else {
            AuthManager.getInstance().notifySuccess();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public AuthenticCallback getCallback() {
        return callback;
    }

    /** The account the purchase is verified for: the app id of the cached login. */
    public String getAccountId() {
        return appId;
    }

    /**
     * Returns the token given to create.
     */
    public String getAccountStatus() {
        return token;
    }

    /**
     * Returns the appKey given to create.
     */
    public String getAccountName() {
        return appKey;
    }

    /**
     * Returns the sourcePackage given to create.
     */
    public String getAccountOwner() {
        return sourcePackage;
    }
}
