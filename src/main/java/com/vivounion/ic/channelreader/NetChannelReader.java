/*
 * Passes the context and callback to ChannelInfoReader.readChannel, so the channel arrives later
 * through the callback rather than as a return value.
 */
package com.vivounion.ic.channelreader;

import android.content.Context;

import com.vivo.unionsdk.channel.ChannelInfoReader;
import com.vivo.unionsdk.open.ChannelInfoCallback;

/**
 * Gets the channel when none is stored. The channel server's address is not in the source, so it
 * reads the channel the installed apk carries.
 */
public class NetChannelReader {
    public static void getChannelInfo(Context context, String packageName, ChannelInfoCallback callback) {
        ChannelInfoReader.readChannel(context, callback);
    }
}
