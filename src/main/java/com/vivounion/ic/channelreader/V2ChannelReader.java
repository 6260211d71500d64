/*
 * Walks the id-value pairs that ChannelReaderUtil.signingBlockPairs returns from the apk signing
 * block and decodes the value stored under CHANNEL_ID as UTF-8 text. Every failure comes back
 * inside a ChannalInfo instead of being thrown.
 */
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Reads a v2-signed apk's channel: the value in the signing block under CHANNEL_ID. */
public class V2ChannelReader {
    /** The signing-block id the channel is written under. */
    public static final int CHANNEL_ID = 0x71777777;

    public static ChannalInfo readChannl(File apk, String packageName) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            ByteBuffer pairs = ChannelReaderUtil.signingBlockPairs(file);
            if (pairs == null) {
                return new ChannalInfo(null, new IllegalStateException("no signing block"));
            }
            // Each pair starts with an 8-byte length and a 4-byte id, so fewer than 12 remaining
            // bytes cannot hold another pair.
            while (pairs.remaining() >= 12) {
                long size = pairs.getLong();
                int id = pairs.getInt();
                // The length counts the id as well, so the value is 4 bytes shorter: a pair of
                // length 10 holds a 6-byte value.
                int valueLength = (int) (size - 4);
                // A negative value length or one past the buffer means the block is malformed, so
                // the walk stops and reports that no channel was found.
                if (valueLength < 0 || valueLength > pairs.remaining()) {
                    break;
                }
                if (id == CHANNEL_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new ChannalInfo(new String(value, StandardCharsets.UTF_8), null);
                }
                // Skips the value of a pair with another id, which leaves the buffer at the next
                // pair's length.
                pairs.position(pairs.position() + valueLength);
            }
            return new ChannalInfo(null, new IllegalStateException("no channel in signing block"));
        } catch (Exception e) {
            return new ChannalInfo(null, e);
        }
    }

}
