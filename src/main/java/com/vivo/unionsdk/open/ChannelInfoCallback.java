/*
 * Receives the channel info string the SDK read, as one call.
 */
package com.vivo.unionsdk.open;

/** Gets the channel info the SDK read. */
public interface ChannelInfoCallback {
    void onReadResult(String channelInfo);
}
