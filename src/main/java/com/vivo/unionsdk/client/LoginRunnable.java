/*
 * Starts the web client's login as a SafetyTask. doTask asks CookieSync to set the account cookies
 * and hands it a LoginRequest, which later opens the login page on the UI thread. The client and
 * activity fields stay on this object so that later step can reach them through
 * LoginRequest.runnable.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;

import com.vivo.unionsdk.account.CookieSync;
import com.vivo.unionsdk.utils.SafetyTask;

/** The web client's login: sets the last account's cookies, then opens the login page. */
class LoginRunnable extends SafetyTask {
    final VivoSdkImpl client;
    final Activity activity;

    LoginRunnable(VivoSdkImpl client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void doTask() {
        CookieSync.getInstance(activity).syncCookies(new LoginRequest(this));
    }
}
