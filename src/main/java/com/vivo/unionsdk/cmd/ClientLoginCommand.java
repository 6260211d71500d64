/*
 * Sends the sdk key and the reLogin flag, the flag as the string "true" or "false".
 */
package com.vivo.unionsdk.cmd;

/** Tells the service the player logged in. */
public class ClientLoginCommand extends BaseCommand {
    public void setCommandParams(String sdkKey, boolean reLogin) {
        put("sdkKey", sdkKey);
        put("reLogin", reLogin);
    }
}
