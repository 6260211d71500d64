/*
 * Handles command id 50208. It turns the payload's fields into an AccountRecord, caches it under
 * the game's package in AccountCache, then passes it to UnionSdk.login.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.account.UnionSdk;

/** The service's answer to the login page (jump 2): the account the player logged in with, as its fields. */
public class LoginResultCallback extends Callback {
    public LoginResultCallback() {
        super(50208);
    }

    @Override
    public void doExec(Context context, boolean success) {
        AccountRecord account = AccountRecord.fromMap(getParams());
        // When AccountRecord.fromMap cannot read the payload it returns null, and the login is
        // dropped without telling anyone.
        if (account == null) {
            return;
        }
        // The account is cached before login is called, so code reached from login already finds
        // it there.
        AccountCache.getInstance().addAccount(context.getPackageName(), account, null);
        UnionSdk.getInstance().login(account);
    }
}
