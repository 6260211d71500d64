/*
 * Stores an account's raw cookie string encrypted through CookieEncryptUtil and later replays it
 * into the WebView CookieManager. saveAccountCookie encrypts the string under the record's login
 * name and marks that name as the last account; syncCookies finds an account from parsed order
 * info (falling back to the last account), decrypts its string, splits it into name/value pairs,
 * writes each pair against one fixed URL and flushes. All calls share the static context that
 * getInstance sets, so getInstance must run before any other method.
 */
package com.vivo.unionsdk.account;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.net.CookieHelper;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class CookieSync {
    /**
     * Replaced by the application context on every getInstance call; methods called before that
     * pass null to the helpers.
     */
    private static Context context;

    public static CookieSync getInstance(Context ctx) {
        context = ctx.getApplicationContext();
        return SingletonHolder.get();
    }

    private CookieSync() {
    }

    /**
     * Splits on one separator into parts, then each part on a second separator; null or empty
     * input gives an empty map.
     */
    private static Map<String, String> parseCookies(String cookieStr) {
        Map<String, String> out = new HashMap<>();
        if (TextUtils.isEmpty(cookieStr)) {
            return out;
        }
        String[] cookies = cookieStr.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 219));
        for (String part : cookies) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            String[] kv = part.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 141));
            // A part such as "a" or "a=b=c" (one or three pieces) is skipped rather than failing
            // the whole parse.
            if (kv.length != 2) {
                continue;
            }
            // Only the name is trimmed; the value keeps its spaces, and a repeated name keeps the
            // later value.
            out.put(kv[0].trim(), kv[1]);
        }
        return out;
    }

    /**
     * Returns true only when both strings are non-empty and encryption reports success; a false
     * result still updates the last account, while a thrown exception skips that update and is
     * logged.
     */
    public boolean saveAccountCookie(AccountRecord record, String raw) {
        String account = record != null ? record.getLoginName() : null;
        boolean ok = false;
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(raw)) {
            try {
                boolean encrypted = CookieEncryptUtil.encrypt(context, account, raw);
                CookieEncryptUtil.updateLastAccount(context, account);
                ok = encrypted;
            } catch (Exception e) {
                String msg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 31) + e.toString();
                LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196), msg);
            }
        }
        return ok;
    }

    public void syncCookies(CookieSyncCallback cb) {
        if (cb == null) {
            return;
        }
        // With null order info the account stays null and the method ends at the empty-account
        // check below.
        AccountRecord order = CookieHelper.parseOrderInfo(XorStringDecoder.decodeXor(new byte[]{}, 187));
        String account = null;
        if (order != null) {
            account = order.getLoginName();
            // An order without a login name falls back to the last saved account and reports that
            // account as an event.
            if (TextUtils.isEmpty(account)) {
                account = CookieEncryptUtil.getLastAccount(context);
                String msg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 26) + account;
                LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 7), msg);
                LoginManager.getInstance().reportEvent(account);
            }
        }
        if (TextUtils.isEmpty(account)) {
            LOG.i(XorStringDecoder.decodeXor(new byte[]{}, 31), StringDecryptor.decodeAndDecrypt(new byte[]{}, 224));
            cb.onComplete();
            return;
        }
        // the callback is notified exactly once, whatever the outcome
        try {
            String cookies = CookieEncryptUtil.decrypt(context, account);
            // Returning here still runs the finally block, so the callback fires even when nothing
            // was stored.
            if (TextUtils.isEmpty(cookies)) {
                return;
            }
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            Map<String, String> parsed = parseCookies(cookies);
            for (Map.Entry<String, String> en : parsed.entrySet()) {
                // Each pair is rejoined with a separator and set against the same URL, one cookie
                // per call.
                CookieManager.getInstance().setCookie(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), en.getKey() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 79) + en.getValue());
            }
            // Writes the cookies set above to persistent storage.
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            LOG.e(XorStringDecoder.decodeXor(new byte[]{}, 44), StringDecryptor.decodeAndDecrypt(new byte[]{}, 89) + e.toString());
        } finally {
            cb.onComplete();
        }
    }

    public String getLastAccount() {
        return CookieEncryptUtil.getLastAccount(context);
    }

    /**
     * The instance is built when the holder class is first loaded, so every caller shares one
     * object.
     */
    public static final class SingletonHolder {
        private static final CookieSync instance = new CookieSync();

        public static CookieSync get() {
            return instance;
        }
    }
}
