/*
 * Has a single method, onComplete, which is called on success and on failure alike.
 */
package com.vivo.unionsdk.account;

/** Told once CookieSync has set (or failed to set) the account's web cookies. */
public interface CookieSyncCallback {
    void onComplete();
}
