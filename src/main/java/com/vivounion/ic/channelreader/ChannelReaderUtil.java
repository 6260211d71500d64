/*
 * Inspects an apk's zip tail to decide how its channel is stored, then delegates the read. getMode
 * tries the signing block first and falls back to a plain zip. readChannel routes to
 * V2ChannelReader or V1ChannelReader, or returns a ChannalInfo carrying an exception when neither
 * applies. findEocd and signingBlockPairs seek through a RandomAccessFile and read little-endian
 * fields as the zip and apk signing formats define them.
 */
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** Finds which way an apk carries its channel (1 zip comment, 2 signing block, 0 neither). */
public class ChannelReaderUtil {
    private static final byte[] BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    public static int getMode(File apk, String packageName) {
        // try-with-resources closes the file on every path. Any I/O error reports mode 0.
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            if (signingBlockPairs(file) != null) {
                return 2;
            }
            // Because signingBlockPairs also needs the EOCD, mode 1 means a zip without a valid
            // signing block.
            return findEocd(file) >= 0 ? 1 : 0;
        } catch (IOException e) {
            return 0;
        }
    }

    /** The channel by whichever way the apk carries it. */
    public static ChannalInfo readChannel(File apk, String packageName) {
        int mode = getMode(apk, packageName);
        if (mode == 2) {
            return V2ChannelReader.readChannl(apk, packageName);
        }
        if (mode == 1) {
            return V1ChannelReader.readChannel(apk, packageName);
        }
        return new ChannalInfo(null, new IllegalStateException("not a zip"));
    }

    static long findEocd(RandomAccessFile file) throws IOException {
        long length = file.length();
        // The EOCD record is 22 bytes plus a comment of at most 0xffff bytes, so the scan runs
        // back from length-22 at most that far. For a 100-byte file it scans 78 down to 0. A file
        // under 22 bytes skips the loop and gets -1.
        long stop = Math.max(0, length - 22 - 0xffff);
        for (long pos = length - 22; pos >= stop; pos--) {
            file.seek(pos);
            // readInt is big-endian, so reverseBytes turns it into the little-endian EOCD
            // signature. The match nearest the end wins.
            if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                return pos;
            }
        }
        return -1;
    }

    /** The signing block's id-value pairs, or null when the apk has none. */
    static ByteBuffer signingBlockPairs(RandomAccessFile file) throws IOException {
        long eocd = findEocd(file);
        if (eocd < 0) {
            return null;
        }
        file.seek(eocd + 16);
        // Offset 16 in the EOCD holds the central directory's start, masked to read it as
        // unsigned.
        long centralDir = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
        // Below 32 there is no room for the 24-byte footer plus the block's leading 8-byte size.
        if (centralDir < 32) {
            return null;
        }
        file.seek(centralDir - 24);
        // The footer, directly before the central directory, is an 8-byte block size followed by
        // the 16-byte magic.
        byte[] footer = new byte[24];
        file.readFully(footer);
        ByteBuffer fb = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
        long blockSize = fb.getLong();
        for (int i = 0; i < BLOCK_MAGIC.length; i++) {
            if (footer[8 + i] != BLOCK_MAGIC[i]) {
                return null;
            }
        }
        // The size field counts the pairs, the footer size and the magic, but not the leading size
        // field. With 100 bytes of pairs, blockSize is 124 and the block starts 132 bytes before
        // the central directory.
        long start = centralDir - blockSize - 8;
        if (start < 0 || blockSize < 24) {
            return null;
        }
        // blockSize minus the 24-byte footer is the pairs' length. Seeking to start + 8 skips the
        // leading size.
        byte[] pairs = new byte[(int) (blockSize - 24)];
        file.seek(start + 8);
        file.readFully(pairs);
        return ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
    }
}
