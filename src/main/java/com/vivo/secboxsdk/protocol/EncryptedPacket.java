/*
 * Serialises one encrypted message into a byte array with toBytes, using HeaderUtils for the
 * length-prefixed fields; PacketReader parses that layout back. Magic defaults to MAGIC, version
 * to HeaderUtils.VERSION and reserved to 0, and the setters can change them before toBytes is
 * called.
 */
package com.vivo.secboxsdk.protocol;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * An encrypted packet: magic (4 bytes), reserved (4), header length (2), version (2), then the
 * header (key version, encrypt type, key token, iv, encrypted key) and the payload.
 */
public class EncryptedPacket {
    public static final int MAGIC = 0x53424f58;

    private final String keyToken;
    private final int keyVersion;
    private final int encryptType;
    private final byte[] payload;
    private final byte[] iv;
    private final byte[] encryptedKey;
    private int magic = MAGIC;
    private int version = HeaderUtils.VERSION;
    private int reserved;

    public EncryptedPacket(String keyToken, int keyVersion, int encryptType, byte[] payload, byte[] iv,
            byte[] encryptedKey) {
        this.keyToken = keyToken;
        this.keyVersion = keyVersion;
        this.encryptType = encryptType;
        this.payload = payload;
        this.iv = iv;
        this.encryptedKey = encryptedKey;
    }

    public void setMagic(int magic) {
        this.magic = magic;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public byte[] getPayload() {
        return payload;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] toBytes() {
        byte[] token = keyToken == null ? new byte[0] : keyToken.getBytes(StandardCharsets.UTF_8);
        // The 4 covers the two shorts for key version and encrypt type, and each variable field
        // adds a 2-byte length prefix. Example: a 3-byte token, a 16-byte iv and no key give 4 + 5
        // + 18 + 2 = 29.
        int headerLength = 4 + HeaderUtils.length(token) + HeaderUtils.length(iv) + HeaderUtils.length(encryptedKey);
        byte[] body = payload == null ? new byte[0] : payload;
        // The 12 is the fixed prefix: magic 4, reserved 4, header length 2, version 2. With the
        // example above and a 100-byte payload, the array is 12 + 29 + 100 = 141 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(12 + headerLength + body.length);
        buffer.putInt(magic);
        buffer.putInt(reserved);
        // The cast keeps 16 bits and the reader reads them unsigned, so the header must stay under
        // 65536 bytes to read back.
        buffer.putShort((short) headerLength);
        buffer.putShort((short) version);
        buffer.putShort((short) keyVersion);
        buffer.putShort((short) encryptType);
        HeaderUtils.putBytes(buffer, token);
        HeaderUtils.putBytes(buffer, iv);
        HeaderUtils.putBytes(buffer, encryptedKey);
        buffer.put(body);
        return buffer.array();
    }
}
