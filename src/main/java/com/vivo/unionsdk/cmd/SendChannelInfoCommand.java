/*
 * Sends the channel info string unchanged under the channelInfo key.
 */
package com.vivo.unionsdk.cmd;

/** Hands the game's channel info to the service. */
public class SendChannelInfoCommand extends BaseCommand {
    public void setParams(String channelInfo) {
        put("channelInfo", channelInfo);
    }
}
