/*
 * Handles command id 50211 by passing hasAccount, openId and ticket to
 * UnionSdk.onCommunityResult2. hasAccount defaults to false when it is missing or unparsable; a
 * missing openId or ticket stays null.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.utils.Helpers;

/** The service's answer to RequestCommunityCommand: whether the player has a community account, and its ticket. */
public class CommunityCallback extends Callback {
    public CommunityCallback() {
        super(50211);
    }

    @Override
    public void doExec(Context context, boolean success) {
        UnionSdk.getInstance().onCommunityResult2(Helpers.stringToBoolean(getParam("hasAccount"), false),
                getParam("openId"), getParam("ticket"));
    }
}
