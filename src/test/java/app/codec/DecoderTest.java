/*
 * Checks that both string decoders turn an empty byte array into an empty string, whatever the
 * second argument.
 */
package app.codec;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DecoderTest {
    @Test
    public void emptyHiddenStringDecodesToEmptyString() {
        assertEquals("", XorStringDecoder.decodeXor(new byte[]{}, 69));
        assertEquals("", StringDecryptor.decodeAndDecrypt(new byte[]{}, 17));
    }
}
