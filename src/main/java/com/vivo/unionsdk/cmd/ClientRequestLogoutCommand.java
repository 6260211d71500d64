/*
 * Sends the logout reason as the string form of the int.
 */
package com.vivo.unionsdk.cmd;

/** Asks the service to log the player out. */
public class ClientRequestLogoutCommand extends BaseCommand {
    public void setCommandParams(int reason) {
        put("reason", reason);
    }
}
