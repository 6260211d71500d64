/*
 * Finds the apk's end-of-central-directory record and returns its comment, trimmed, as the
 * channel. Every failure comes back inside a ChannalInfo instead of being thrown.
 */
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/** Reads a v1-signed apk's channel: the zip's end-of-central-directory comment. */
public class V1ChannelReader {
    public static ChannalInfo readChannel(File apk, String packageName) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = ChannelReaderUtil.findEocd(file);
            if (eocd < 0) {
                return new ChannalInfo(null, new IllegalStateException("no end of central directory"));
            }
            // The comment-length field sits 20 bytes into the record, just before the comment
            // bytes, so after reading it the file pointer is already at the comment.
            file.seek(eocd + 20);
            // Zip fields are little-endian while RandomAccessFile reads big-endian, so the bytes
            // are swapped and masked to 0..65535.
            int length = Short.reverseBytes(file.readShort()) & 0xffff;
            if (length == 0) {
                return new ChannalInfo(null, new IllegalStateException("no comment"));
            }
            byte[] comment = new byte[length];
            file.readFully(comment);
            return new ChannalInfo(new String(comment, StandardCharsets.UTF_8).trim(), null);
        } catch (Exception e) {
            // I/O errors also land here, including a file shorter than the comment length claims,
            // since readFully then throws EOFException.
            return new ChannalInfo(null, e);
        }
    }
}
