/*
 * Parses a packet in the order toBytes writes it, keeping each field it reaches. The header counts
 * as valid only when the bytes read for key version, encrypt type and the three length-prefixed
 * fields match the stated header length. Only then are header and body set, with the body taking
 * every remaining byte. Magic and version are read but not compared here; checking them against
 * EncryptedPacket.MAGIC and HeaderUtils.VERSION is left to callers.
 */
package com.vivo.secboxsdk.protocol;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Reads the parts of a packet written by {@link EncryptedPacket#toBytes()}; a broken packet has no header. */
public class PacketReader {
    private int magic;
    private int reserved;
    private int version;
    private CryptoHeader header;
    private byte[] iv;
    private byte[] encryptedKey;
    private byte[] body;

    public PacketReader(byte[] data) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            magic = buffer.getInt();
            reserved = buffer.getInt();
            int headerLength = buffer.getShort() & 0xffff;
            version = buffer.getShort() & 0xffff;
            int headerStart = buffer.position();
            // Key version and encrypt type are read signed, unlike the header length and version,
            // which are read unsigned.
            int keyVersion = buffer.getShort();
            int encryptType = buffer.getShort();
            String keyToken = new String(HeaderUtils.getBytes(buffer), StandardCharsets.UTF_8);
            iv = HeaderUtils.getBytes(buffer);
            encryptedKey = HeaderUtils.getBytes(buffer);
            // On a length mismatch, iv and encryptedKey stay set while header and body stay null.
            if (buffer.position() - headerStart != headerLength) {
                return;
            }
            header = new CryptoHeader(keyToken, keyVersion, encryptType);
            body = new byte[buffer.remaining()];
            buffer.get(body);
        } catch (RuntimeException e) {
            header = null;
            body = null;
        }
    }

    public CryptoHeader getHeader() {
        return header;
    }

    public byte[] getBody() {
        return body;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getEncryptedKey() {
        return encryptedKey;
    }

    public int getMagic() {
        return magic;
    }

    public int getVersion() {
        return version;
    }

    public int getReserved() {
        return reserved;
    }
}
