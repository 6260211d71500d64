/*
 * Bridges the cookie sync to the UI thread: once CookieSync reports completion, it posts a
 * LoginResultTask built from this request, through which the task reaches the LoginRunnable.
 */
package com.vivo.unionsdk.client;

import com.vivo.unionsdk.account.CookieSyncCallback;
import com.vivo.unionsdk.utils.ThreadUtils;

/** Once the cookies are set, opens the login page on the UI thread. */
class LoginRequest implements CookieSyncCallback {
    final LoginRunnable runnable;

    LoginRequest(LoginRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onComplete() {
        // Posts the page work to the UI thread, whichever thread CookieSync calls back on.
        ThreadUtils.runOnUiThread(new LoginResultTask(this));
    }
}
