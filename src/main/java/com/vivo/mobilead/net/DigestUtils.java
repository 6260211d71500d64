/*
 * Computes a message digest of a string and returns it as lower-case hexadecimal. The algorithm
 * name is decoded at call time, and the single static method keeps no state.
 */
package com.vivo.mobilead.net;

import app.codec.XorStringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    /**
     * Returns the lower-case hex digest of the given text.
     */
    public static final String hexDigest(String text) throws NoSuchAlgorithmException {
        final String algorithm = XorStringDecoder.decodeXor(new byte[]{-6, -66, -117}, 183);

        char[] hexChar = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        try {
            // getBytes uses the platform default charset, so the same text can give different
            // digests on devices with different default charsets.
            byte[] textBits = text.getBytes();

            MessageDigest digestEngine = MessageDigest.getInstance(algorithm);
            digestEngine.update(textBits);
            byte[] mdBytes = digestEngine.digest();

            StringBuilder hexBuilder = new StringBuilder();
            for (byte single : mdBytes) {
                // Each byte becomes two hex digits, high nibble first; the mask after the shift
                // keeps the index in 0..15 even for negative bytes, e.g. byte -1 gives 'F','F',
                // which the final toLowerCase turns into "ff".
                hexBuilder.append(hexChar[(single >>> 4) & 0x0F]);
                hexBuilder.append(hexChar[single & 0x0F]);
            }

            return hexBuilder.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (Exception e) {
            throw e;
        }
    }
}
