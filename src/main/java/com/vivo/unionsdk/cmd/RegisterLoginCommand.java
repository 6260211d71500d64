/*
 * Sends appId, cpId, openId and nickname as given; a null value is kept as a null map entry rather
 * than dropped.
 */
package com.vivo.unionsdk.cmd;

/** Registers a login the game made itself. */
public class RegisterLoginCommand extends BaseCommand {
    public void setCommandParams(String appId, String cpId, String openId, String nickname) {
        put("appId", appId);
        put("cpId", cpId);
        put("openId", openId);
        put("nickname", nickname);
    }
}
