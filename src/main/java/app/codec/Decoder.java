/*
 * Nested classes that forward to the top-level classes of the same name in app.codec, passing data
 * and key unchanged and returning their result.
 */
package app.codec;

/** Other names for the two decoders of app.codec. */
public class Decoder {
    public static class StringDecryptor {
        public static String decodeAndDecrypt(byte[] data, int key) {
            return app.codec.StringDecryptor.decodeAndDecrypt(data, key);
        }
    }

    public static class XorStringDecoder {
        public static String decodeXor(byte[] data, int key) {
            return app.codec.XorStringDecoder.decodeXor(data, key);
        }
    }
}
