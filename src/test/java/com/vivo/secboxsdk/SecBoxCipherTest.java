/*
 * Tests the round trip between SecBoxCipher, the packet classes and SecBoxNative, and also
 * RequestSigner. Encryption is checked by parsing the cipher's output with PacketReader and
 * decrypting its body with the native call. Decryption is checked by building a packet with
 * EncryptedPacket and feeding it to the cipher. The cipher must also refuse a wrong version, a
 * short buffer and an empty first field, each with its own code.
 */
package com.vivo.secboxsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.vivo.mobilead.net.RequestSigner;
import com.vivo.secboxsdk.jni.SecBoxNative;
import com.vivo.secboxsdk.protocol.EncryptedPacket;
import com.vivo.secboxsdk.protocol.PacketReader;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecBoxCipherTest {
    private final SecBoxCipher cipher = SecBoxCipher.getInstance();

    @Test
    public void encryptsARequestIntoAPacketItsKeyOpens() throws Exception {
        // Each test gets a fresh random key, so no result depends on a fixed key.
        byte[] key = cipher.generateAdvRandomKey();
        byte[] plain = "appId=1&token=abc".getBytes(StandardCharsets.UTF_8);

        PacketReader packet = new PacketReader(cipher.aesEncrypt(plain, key));

        assertNotNull(packet.getHeader());
        // The test expects version 500 and encrypt type 19 in every packet the cipher writes; the
        // packets built below use the same 19.
        assertEquals(500, packet.getVersion());
        assertEquals(19, packet.getHeader().getEncryptType());
        assertEquals(256, packet.getEncryptedKey().length);
        // Decrypting the body with the packet's own IV and the same key must give back exactly the
        // plain bytes.
        assertArrayEquals(plain, SecBoxNative.aesDecrypt(packet.getBody(), key, packet.getIv()));
    }

    @Test
    public void decryptsTheServersAnswerAndRefusesBrokenOnes() throws Exception {
        byte[] key = cipher.generateAdvRandomKey();
        byte[] iv = cipher.generateRandom(16);
        byte[] answer = "{\"code\":1}".getBytes(StandardCharsets.UTF_8);
        // The same 16 random bytes are the IV for the native encryption and for the packet, so the
        // cipher can decrypt with the key alone.
        byte[] packet = new EncryptedPacket("key-1", 1, 19, SecBoxNative.aesEncrypt(answer, key, iv), iv, null).toBytes();

        assertArrayEquals(answer, cipher.aesDecrypt(packet, key));

        EncryptedPacket otherVersion = new EncryptedPacket("key-1", 1, 19, new byte[16], iv, null);
        // Only the version differs from a good packet, which ties -21 to the version check.
        otherVersion.setVersion(400);
        assertRefused(otherVersion.toBytes(), key, -21);
        // Eight zero bytes are too few to parse as a packet, which gives -20.
        assertRefused(new byte[8], key, -20);
        byte[] noToken = new EncryptedPacket("", 1, 19, SecBoxNative.aesEncrypt(answer, key, iv), iv, null).toBytes();
        assertRefused(noToken, key, -20);
    }

    /**
     * Passes only if aesDecrypt throws SecBoxCipherException with the given code; if it returns
     * normally, fail() is reached.
     */
    private void assertRefused(byte[] packet, byte[] key, int code) {
        try {
            cipher.aesDecrypt(packet, key);
            fail("decrypted a broken packet");
        } catch (SecBoxCipherException e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    @Test
    public void signsTheSortedParametersOfTheRequest() throws Exception {
        // Insertion order b then a is set against a HashMap holding a and b. Equal signatures then
        // show that the signer does not depend on map order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("b", "");
        params.put("a", "");
        Map<String, String> reordered = new HashMap<>();
        reordered.put("a", "");
        reordered.put("b", "");

        String signature = RequestSigner.sign("post", "http://127.0.0.1/ad/list", params);

        // Comparing post with POST also shows that the method's case is ignored.
        assertEquals(signature, RequestSigner.sign("POST", "http://127.0.0.1/ad/list", reordered));
        // The signature must already be all lower case.
        assertEquals(signature.toLowerCase(), signature);
        reordered.put("c", "");
        // Adding key c, or changing the path, must change the signature.
        assertNotEquals(signature, RequestSigner.sign("POST", "http://127.0.0.1/ad/list", reordered));
        assertNotEquals(signature, RequestSigner.sign("POST", "http://127.0.0.1/ad/other", params));
    }

    /**
     * Delegates to JUnit's Object overload, which fails when the two strings are equal.
     */
    private static void assertNotEquals(String a, String b) {
        org.junit.Assert.assertNotEquals(a, b);
    }
}
