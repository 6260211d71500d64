/*
 * Forwards a byte array and key to XorStringDecoder.decodeXor and returns its result unchanged.
 */
package codec;

import app.codec.XorStringDecoder;

/** Another name for XorStringDecoder.decodeXor. */
public class ByteStringDecoder {
    public static String decode(byte[] data, int key) {
        return XorStringDecoder.decodeXor(data, key);
    }
}
