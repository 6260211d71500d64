/*
 * Sends the channel info and version under their own keys, as given.
 */
package com.vivo.unionsdk.cmd;

/** Tells the service the game started, with its channel and version. */
public class ClientLaunchCommand extends BaseCommand {
    public void setParams(String channelInfo, String version) {
        put("channelInfo", channelInfo);
        put("version", version);
    }
}
