/*
 * Keeps one process-wide store of account records keyed by each record's mobile value, plus a map
 * from package name to the mobile of the account added for that package. init must run first,
 * because addAccount reads the stored context both to log and to accept only records for the
 * host's own package name. findAccount resolves a package name through both maps to a record,
 * while getAccount reads the record map directly by the key it is given.
 */
package com.vivo.sdkplugin.account;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class AccountCache {
    private Context context;
    private String currentAccount;
    /**
     * Package name to the mobile value of the primary record added for it; a later addAccount for
     * the same package replaces the link.
     */
    private HashMap<String, String> accountNames = new HashMap<String, String>();
    /**
     * Mobile value to record; addAccount synchronizes on this map while writing, and no method
     * here removes entries from it.
     */
    private HashMap<String, AccountRecord> accounts = new HashMap<String, AccountRecord>();

    private static AccountCache instance;

    private AccountCache() {
    }

    /**
     * Synchronized so two threads making the first call cannot each build their own instance.
     */
    public static synchronized AccountCache getInstance() {
        if (instance == null) {
            instance = new AccountCache();
        }
        return instance;
    }

    public AccountRecord getAccount(String accountId) {
        return accounts.get(accountId);
    }

    public String getCurrentAccount() {
        return currentAccount;
    }

    public void init(Context context) {
        // Only the first call stores a context, and later calls keep it even when given another
        // one; keeping the application context rather than the argument avoids the singleton
        // holding a shorter-lived context.
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
    }

    /**
     * Both user and, if present, loginUser are stored under their mobile values, but only user's
     * mobile is linked to the package. Example: own package with user A (mobile m1) and loginUser
     * B (mobile m2) gives accounts {m1: A, m2: B} and accountNames {pkg: m1}.
     */
    public void addAccount(String packName, AccountRecord user, AccountRecord loginUser) {
        LOG.i(XorStringDecoder.decodeXor(new byte[]{}, 139), StringDecryptor.decodeAndDecrypt(new byte[]{
                /* empty */
        }, 209) + packName + XorStringDecoder.decodeXor(new byte[]{}, 125)
                + context.getPackageName());
        if (!context.getPackageName().equals(packName)) {
            return;
        }
        synchronized (accounts) {
            accounts.put(user.getMobile(), user);
            if (loginUser != null) {
                accounts.put(loginUser.getMobile(), loginUser);
            }
        }
        String accountId = user.getMobile();
        accountNames.put(packName, accountId);
    }

    /**
     * Only unlinks the package; its records stay in accounts and getAccount still returns them.
     */
    public void removeAccount(String packName, int userRemoveType) {
        accountNames.remove(packName);
    }

    /**
     * Returns null for an empty package name, an empty link map or a package with no linked
     * mobile; otherwise the record stored under that mobile, which can itself be null.
     */
    public AccountRecord findAccount(String packName) {
        if (TextUtils.isEmpty(packName) || accountNames.size() <= 0) {
            return null;
        }
        String accountId = accountNames.get(packName);
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }
        AccountRecord user = accounts.get(accountId);
        return user;
    }

    public void setCurrentAccount(String accountId) {
        currentAccount = accountId;
    }

}
