/*
 * An immutable value whose three fields are set once in the constructor. PacketReader builds one
 * only after a packet's header length checks out, so a non-null header means the header parsed
 * fully.
 */
package com.vivo.secboxsdk.protocol;

/** The header of an encrypted packet: which key (token and version) and which cipher made it. */
public class CryptoHeader {
    private final String keyToken;
    private final int keyVersion;
    private final int encryptType;

    public CryptoHeader(String keyToken, int keyVersion, int encryptType) {
        this.keyToken = keyToken;
        this.keyVersion = keyVersion;
        this.encryptType = encryptType;
    }

    public String getKeyToken() {
        return keyToken;
    }

    public int getKeyVersion() {
        return keyVersion;
    }

    public int getEncryptType() {
        return encryptType;
    }
}
