/*
 * Watches a content URI and, on each change, asks its StatsManager to re-query the stored value
 * for the type and key fixed at construction, so the manager's cached value is refreshed. If it
 * has no manager, it only logs.
 */
package com.vivo.mobilead.cache3;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.database.ContentObserver;

public class SettingsObserver extends ContentObserver {
    private StatsManager owner;
    private int type;
    private String key;

    public SettingsObserver(StatsManager statsManager, int mType, String aKey) {
        // With a null Handler, onChange runs on a binder thread; the query itself is still handed
        // to the manager's worker thread through sendMessage.
        super(null);
        owner = statsManager;
        type = mType;
        key = aKey;
    }

    @Override
    public void onChange(boolean selfChange) {
        StatsManager owner = this.owner;
        if (owner != null) {
            owner.sendMessage(type, key);
        } else {
            Logger.logError(
                    XorStringDecoder.decode(new byte[]{}, 230),
                    StringDecryptor.decryptString(new byte[]{}, 133));
        }
    }
}
