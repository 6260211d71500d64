/*
 * Forwards data and key unchanged and returns the decoded string.
 */
package app.codec;

/** Another name for XorStringDecoder.decodeXor. */
public class TextDecoder {
    public static String decode(byte[] data, int key) {
        return XorStringDecoder.decodeXor(data, key);
    }
}
