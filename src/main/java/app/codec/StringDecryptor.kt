/*
 * Turns Base64 text bytes and a seed into a String by decoding them to raw bytes, then handing
 * those bytes and the unchanged seed to XorStringDecoder.decodeXor.
 */
package app.codec

import encoding.Base64Codec

/**
 * 混合解密器
 * Base64 解码后再解密
 */
object StringDecryptor {

    @JvmStatic
    fun decodeAndDecrypt(src: ByteArray, seed: Int): String {
        return XorStringDecoder.decodeXor(
            Base64Codec.decodeToByteArray(src, 0),
            seed
        )
    }

    /**
     * decode, decrypt and decryptString all return the same result as decodeAndDecrypt.
     */
    @JvmStatic
    fun decode(src: ByteArray, seed: Int): String = decodeAndDecrypt(src, seed)

    @JvmStatic
    fun decrypt(src: ByteArray, seed: Int): String = decodeAndDecrypt(src, seed)

    @JvmStatic
    fun decryptString(src: ByteArray, seed: Int): String = decodeAndDecrypt(src, seed)
}
