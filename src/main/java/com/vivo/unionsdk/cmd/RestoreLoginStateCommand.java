/*
 * Copies the openId, login name and token from the cached record. Both setters dereference their
 * record, so each needs a non-null argument.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.account.AccountRecord;

/** Hands the cached login back to the service after it restarted. */
public class RestoreLoginStateCommand extends BaseCommand {
    public void setCommandPrams(AccountRecord record) {
        put("openId", record.getOpenId());
        put("loginName", record.getLoginName());
        put("token", record.getUserToken());
    }

    /**
     * Uses parent-prefixed keys so the parent account's values sit beside the child's own openId
     * and loginName without replacing them.
     */
    public void addParentParam(AccountRecord parent) {
        put("parentOpenId", parent.getOpenId());
        put("parentLoginName", parent.getLoginName());
    }
}
