/*
 * Provides a singleton facade over native AES and RSA routines that encrypts byte arrays, strings,
 * JSON text, parameter maps and URLs with a caller-supplied key, and decrypts packets back to
 * plaintext. On encryption, aesEncrypt validates its input, then aesEncryptImpl draws a fresh
 * 16-byte random value, calls SecBoxNative, and serializes an EncryptedPacket; the string, JSON,
 * map and URL helpers add text encoding and URL-safe Base64 around it. Decryption runs the reverse
 * path: Base64 decoding, a header version check, parsing with PacketReader, then native AES with
 * the packet's IV. Most public methods log a failure, rethrow SecBoxCipherException unchanged, and
 * wrap any other Throwable as code -1000.
 */
package com.vivo.secboxsdk;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.secboxsdk.support.QueryString;
import com.vivo.secboxsdk.support.DigestUtil;
import com.vivo.secboxsdk.support.SecLogger;
import com.vivo.secboxsdk.jni.SecBoxNative;
import com.vivo.secboxsdk.protocol.CryptoHeader;
import com.vivo.secboxsdk.protocol.HeaderUtils;
import com.vivo.secboxsdk.protocol.PacketReader;
import com.vivo.secboxsdk.protocol.EncryptedPacket;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK功能接口。
 * 包含以下功能：
 * 1. 数据加密加密；
 * 2. 传输数据加密；
 * 3. sha256 hash校验功能；
 * 4. base64 url 安全编码；
 * 5. 传输数据随机key请求；
 */
public class SecBoxCipher {
    /**
     * Lazily created by getInstance and never reset. It is the only mutable state the class holds,
     * so one instance serves every caller.
     */
    private static SecBoxCipher secBoxCipher;

    public final static String TAG = XorStringDecoder.decodeXor(new byte[]{}, 229);

    /**
     * The three Android flags are distinct single bits, so adding them equals OR-ing them. Output
     * uses '-' and '_' instead of '+' and '/', with no '=' padding or line breaks. For example, 16
     * bytes encode to 22 characters instead of 24. Every encode and decode here uses this flag, so
     * text produced by one method can be read by the others.
     */
    public static final int BASE64_FLAG = Base64.URL_SAFE + Base64.NO_WRAP + Base64.NO_PADDING;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static SecBoxCipher getInstance() {
        if (secBoxCipher == null) {
            synchronized (SecBoxCipher.class) {
                if (secBoxCipher == null) {
                    secBoxCipher = new SecBoxCipher();
                }
            }
        }
        return secBoxCipher;
    }

    /**
     * 生成16字节安全的随机数据
     *
     * @return 随机数据
     * @throws SecBoxCipherException
     */
    public byte[] generateAdvRandomKey() throws SecBoxCipherException {
        // Uses the same 16-byte size that aesEncryptImpl draws for each packet.
        return generateRandom(16);
    }

    /**
     * Error codes: -1 for empty data or key, -20 for a short buffer, a missing header or an empty
     * key token, -21 for a wrong header version, and -23 for a missing body. Only the caller's
     * randomKey and the packet's IV and payload reach the native call.
     */
    private byte[] aesDecryptImpl(byte[] data, byte[] randomKey) throws SecBoxCipherException {
        if (DigestUtil.isEmptyBytes(data) || DigestUtil.isEmptyBytes(randomKey)) {
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 82), -1);
        }

        byte[] randomHeaderVersion = new byte[2];
        // Bytes 10 and 11 are read next, so at least 12 bytes are needed. An 11-byte input is
        // rejected here with -20 instead of failing inside System.arraycopy.
        if (data.length < 12) {
            throw new SecBoxCipherException(XorStringDecoder.decodeXor(new byte[]{}, 244), -20);
        }
        // Copies the two bytes at offsets 10 and 11. HeaderUtils.readVersion turns them into the
        // int that must equal 500 before the full parse runs.
        System.arraycopy(data, 10, randomHeaderVersion, 0, 2);
        int headerVersion = HeaderUtils.readVersion(randomHeaderVersion);
        if (headerVersion != 500) {
            throw new SecBoxCipherException(new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 245)).append(headerVersion).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37)).toString(), -21);
        }

        // The whole buffer is parsed again from the start, so the version check above is only an
        // early gate before this step.
        PacketReader reader = new PacketReader(data);
        CryptoHeader cryptoHeader = reader.getHeader();
        if (cryptoHeader == null) {
            SecLogger.logErrorMessage(XorStringDecoder.decodeXor(new byte[]{}, 244), StringDecryptor.decodeAndDecrypt(new byte[]{}, 209));
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 43), -20);
        }

        // header.
        String headerKeyTokens = cryptoHeader.getKeyToken();
        // The key token is not used for decryption, but a packet without one is still rejected.
        if (TextUtils.isEmpty(headerKeyTokens)) {
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 137), StringDecryptor.decodeAndDecrypt(new byte[]{}, 236));
            throw new SecBoxCipherException(XorStringDecoder.decodeXor(new byte[]{}, 85), -20);
        }

        byte[] body = reader.getBody();
        if (body == null) {
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 67), XorStringDecoder.decodeXor(new byte[]{}, 163));
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 95), -23);
        }

        // The packet is rebuilt from every parsed field, but only getPayload and getIv are read
        // afterwards. The encrypted key carried in the data is not used, so decryption needs the
        // same randomKey that encrypted it.
        EncryptedPacket encryptedPacket = new EncryptedPacket(headerKeyTokens, cryptoHeader.getKeyVersion(), cryptoHeader.getEncryptType(), body, reader.getIv(), reader.getEncryptedKey());
        encryptedPacket.setMagic(reader.getMagic());
        encryptedPacket.setVersion(reader.getVersion());
        encryptedPacket.setReserved(reader.getReserved());

        return SecBoxNative.aesDecrypt(encryptedPacket.getPayload(), randomKey, encryptedPacket.getIv());
    }

    /**
     * Callers must have checked data and key already; aesEncrypt does this before delegating.
     */
    private byte[] aesEncryptImpl(byte[] data, byte[] randomKey) throws SecBoxCipherException {
        // A new random value is drawn on every call. It is passed to native AES and stored in the
        // same packet slot that the decrypt path fills from reader.getIv().
        byte[] advRandomKey = generateRandom(16);
        byte[] payload = SecBoxNative.aesEncrypt(data, randomKey, advRandomKey);
        // The caller's key also goes through SecBoxNative.rsaEncrypt, and the result travels in
        // the packet next to the payload.
        byte[] randomKeyTokens = SecBoxNative.rsaEncrypt(randomKey);

        // The key version 1 and type 19 are fixed for every packet this class produces.
        EncryptedPacket encryptedPacket = new EncryptedPacket(XorStringDecoder.decodeXor(new byte[]{}, 181), 1, 19, payload, advRandomKey, randomKeyTokens);
        return encryptedPacket.toBytes();
    }

    /**
     * Returns null, after logging, only when json2SecurityMap yields no map. Empty input and
     * encryption failures throw instead. The map is serialized unsorted.
     */
    public String toSecurityJson(String json, byte[] randomKey) throws SecBoxCipherException {
        Map<String, String> map = json2SecurityMap(json, randomKey);
        if (map != null) {
            return map2Json(map, false);
        }
        SecLogger.logErrorMessage(XorStringDecoder.decodeXor(new byte[]{}, 211), XorStringDecoder.decodeXor(new byte[]{}, 171));
        return null;
    }

    /**
     * 将json字符串加密，将合法<key, value>字符串形式输出。
     *
     * @throws SecBoxCipherException
     */
    private Map<String, String> json2SecurityMap(String json, byte[] randomKey)
            throws SecBoxCipherException {
        // Null or empty JSON is rejected with -19 before any encoding is done.
        if (TextUtils.isEmpty(json)) {
            throw new SecBoxCipherException(XorStringDecoder.decodeXor(new byte[]{}, 12), -19);
        }
        try {
            // The whole JSON text is encrypted as one blob in the charset this constant names. An
            // unknown charset name raises UnsupportedEncodingException, which is mapped to -26
            // below.
            byte[] encryptBytes = aesEncrypt(json.getBytes(StringDecryptor.decodeAndDecrypt(new byte[]{}, 83)), randomKey);
            Map<String, String> map = null;
            // The map stays null if encryption returned nothing, and toSecurityJson treats that
            // case as failure. Otherwise the map holds exactly one entry with the Base64
            // ciphertext.
            if (!(encryptBytes == null || encryptBytes.length == 0)) {
                map = new HashMap<String, String>();
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 22), Base64.encodeToString(encryptBytes, BASE64_FLAG));
            }
            return map;
        } catch (UnsupportedEncodingException e) {
            String errorMessage = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 222)).append(e.getMessage()).toString();
            SecLogger.logErrorMessage(XorStringDecoder.decodeXor(new byte[]{}, 120), errorMessage);
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException sbe) {
            String errorMessage = new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 197)).append(sbe.getMessage()).toString();
            SecLogger.logErrorMessage(XorStringDecoder.decodeXor(new byte[]{}, 59), errorMessage);
            throw sbe;
        } catch (Throwable th) {
            String errorMessage = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 156)).append(th.getMessage()).toString();
            SecLogger.logErrorMessage(XorStringDecoder.decodeXor(new byte[]{}, 45), errorMessage);
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * map输出到json
     */
    private String map2Json(Map<String, String> map, boolean sort) {
        try {
            List<String> keys = new ArrayList<String>(map.keySet());
            //key值排序
            if (sort) {
                // Sorting only changes the order of the put calls below.
                Collections.sort(keys);
            }
            JSONObject json = new JSONObject();
            //根据key值取value
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                String value = map.get(key);
                json.put(key, value);
            }
            //参数字符串
            return json.toString();
        } catch (JSONException e) {
            String errorMessage = new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 121)).append(e.getMessage()).toString();
            SecLogger.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 39), errorMessage, e);
            return "";
        }
    }

    /**
     * AES解密
     */
    public byte[] aesDecrypt(byte[] encryptedData, byte[] randomKey) throws SecBoxCipherException {
        // Keeps the codes raised by aesDecryptImpl (-1, -20, -21, -23). Any runtime failure,
        // including one from native code, becomes -1000 with the original as its cause.
        try {
            return aesDecryptImpl(encryptedData, randomKey);
        } catch (SecBoxCipherException sbe) {
            String errorMessage = new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 132)).append(sbe.getMessage()).toString();
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 108), errorMessage);
            throw sbe;
        } catch (Throwable th) {
            String errorMessage = new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 171)).append(th.getMessage()).toString();
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24), errorMessage);
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * AES加密
     */
    public byte[] aesEncrypt(byte[] plainData, byte[] randomKey) throws SecBoxCipherException {
        // This check runs outside the try block, so its -1 exception reaches the caller without
        // being logged by this method.
        if (DigestUtil.isEmptyBytes(plainData) || DigestUtil.isEmptyBytes(randomKey)) {
            throw new SecBoxCipherException(XorStringDecoder.decodeXor(new byte[]{}, 30), -1);
        }

        try {
            return aesEncryptImpl(plainData, randomKey);
        } catch (SecBoxCipherException sbe) {
            String errorMessage = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 154)).append(sbe.getMessage()).toString();
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71), errorMessage);
            throw sbe;
        } catch (Throwable th) {
            String errorMessage = new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 200)).append(th.getMessage()).toString();
            SecLogger.logErrorMessage(XorStringDecoder.decodeXor(new byte[]{}, 80), errorMessage);
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * 明文字符串转密文字符串
     */
    public String aesEncryptToString(String plainText, byte[] randomKey) throws SecBoxCipherException {
        try {
            // getBytes() with no argument uses the platform default charset, while the JSON and
            // map paths name a charset explicitly. A null plainText raises NullPointerException,
            // which the Throwable branch turns into -1000.
            return base64URLSafeEncode(aesEncrypt(plainText.getBytes(), randomKey));
        } catch (SecBoxCipherException sbe) {
            String errorMessage = new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 194)).append(sbe.getMessage()).toString();
            SecLogger.logErrorMessage(XorStringDecoder.decodeXor(new byte[]{}, 109), errorMessage);
            throw sbe;
        } catch (Throwable th) {
            String errorMessage = new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 48)).append(th.getMessage()).toString();
            SecLogger.logErrorMessage(XorStringDecoder.decodeXor(new byte[]{}, 139), errorMessage);
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * 密文字符串转明文字符串
     */
    public String aesDecryptFromString(String plainText, byte[] randomKey)
            throws SecBoxCipherException {
        try {
            // Bad Base64 is reported as -17 by base64URLSafeDecode and passes through the
            // SecBoxCipherException branch unchanged.
            byte[] encryptedData = base64URLSafeDecode(plainText);
            // The decrypted bytes become a String in the platform default charset, which matches
            // aesEncryptToString only when both sides share that default.
            return new String(aesDecrypt(encryptedData, randomKey));
        } catch (SecBoxCipherException sbe) {
            String errorMessage = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 203)).append(sbe.getMessage()).toString();
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 15), errorMessage);
            throw sbe;
        } catch (Throwable th) {
            String errorMessage = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111)).append(th.getMessage()).toString();
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 170), errorMessage);
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * Rejects null or empty input with -1 before hashing. The String form of the digest is
     * whatever DigestUtil.digest returns.
     */
    private String sha256Impl(byte[] bytes) throws SecBoxCipherException {
        if (DigestUtil.isEmptyBytes(bytes)) {
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), -1);
        }
        return DigestUtil.digest(bytes);
    }

    /**
     * 计算data的sha256值。
     *
     * @throws SecBoxCipherException
     */
    public String sha256(byte[] data) throws SecBoxCipherException {
        try {
            return sha256Impl(data);
        } catch (SecBoxCipherException sbce) {
            String errorMessage = new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 214)).append(sbce.getMessage()).toString();
            SecLogger.logErrorMessage(XorStringDecoder.decodeXor(new byte[]{}, 53), errorMessage);
            throw sbce;
        } catch (Throwable th) {
            String errorMessage = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184)).append(th.getMessage()).toString();
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 148), errorMessage);
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * Builds the output from two parts: the text before the first split match, and the encrypted,
     * re-encoded query parameters. Either part being empty gives -19, and an empty url gives -1.
     */
    private String toSecurityUrlImpl(String url, byte[] randomKey) throws SecBoxCipherException {
        if (TextUtils.isEmpty(url)) {
            throw new SecBoxCipherException(XorStringDecoder.decodeXor(new byte[]{}, 201), -1);
        }
        //base url.
        String baseUrl = null;
        // When the marker is absent, baseUrl stays null and the -19 check below throws. The
        // isEmpty test repeats the guard above.
        if (!TextUtils.isEmpty(url) && url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 136))) {
            // The limit of 2 splits only at the first match, so strings[0] is everything before
            // it. A url that starts with the match leaves an empty baseUrl, which is rejected with
            // -19.
            String[] strings = url.split(XorStringDecoder.decodeXor(new byte[]{}, 45), 2);
            baseUrl = strings[0];
        }
        if (TextUtils.isEmpty(baseUrl)) {
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 171), -19);
        }

        // Parameters are parsed from the full url, not from the split parts. A url whose query
        // yields no pairs is rejected with -19.
        Map<String, String> map = QueryString.parseParams(url);
        if (map == null || map.size() == 0) {
            throw new SecBoxCipherException(XorStringDecoder.decodeXor(new byte[]{}, 151), -19);
        }

        try {
            // The map is encoded back into one query string, so the ciphertext covers every
            // parameter together and none stays readable in the result.
            String queryString = QueryString.encodeParams(map);
            byte[] encryptBytes = aesEncrypt(queryString.getBytes(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26)), randomKey);

            if (encryptBytes != null && encryptBytes.length != 0) {
                String safeUrl = StringDecryptor.decodeAndDecrypt(new byte[]{}, 70);
                // The format template takes baseUrl first and the Base64 ciphertext second.
                // Changing the argument order would put the ciphertext where the base address
                // belongs.
                return String.format(safeUrl, baseUrl, Base64.encodeToString(encryptBytes, BASE64_FLAG));
            }

            // Reached only if aesEncrypt returned null or empty without throwing.
            return "";
        } catch (UnsupportedEncodingException e) {
            String errorMessage = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 40)).append(e.getMessage()).toString();
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 222), errorMessage);
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException sbe) {
            String errorMessage = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 239)).append(sbe.getMessage()).toString();
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244), errorMessage);
            throw sbe;
        } catch (Throwable th) {
            String errorMessage = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 167)).append(th.getMessage()).toString();
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 104), errorMessage);
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * Takes Base64 text from the server and goes through exactly the same steps as
     * aesDecryptFromString.
     */
    public String decryptResponse(String response, byte[] randomKey)
            throws SecBoxCipherException {
        return aesDecryptFromString(response, randomKey);
    }

    /**
     * Null or empty maps are rejected with -19. All pairs are joined into one query string,
     * encrypted together, and returned as a single Base64 entry. The result is null if encryption
     * produced no bytes.
     */
    private Map<String, String> toSecurityMapImpl(Map<String, String> map, byte[] randomKey) throws SecBoxCipherException {
        if (map == null || map.size() == 0) {
            throw new SecBoxCipherException(XorStringDecoder.decodeXor(new byte[]{}, 80), -19);
        }
        try {
            String queryString = QueryString.encodeParams(map);
            // The charset is named explicitly here; an unsupported name becomes -26.
            byte[] encryptBytes = aesEncrypt(queryString.getBytes(StringDecryptor.decodeAndDecrypt(new byte[]{}, 88)), randomKey);
            Map<String, String> secruetyMap = null;
            if (!(encryptBytes == null || encryptBytes.length == 0)) {
                secruetyMap = new HashMap<String, String>();
                secruetyMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 113), Base64.encodeToString(encryptBytes, BASE64_FLAG));
            }
            return secruetyMap;
        } catch (UnsupportedEncodingException e) {
            String errorMessage = new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 129)).append(e.getMessage()).toString();
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 41), errorMessage);
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException sbe) {
            String errorMessage = new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 207)).append(sbe.getMessage()).toString();
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 152), errorMessage);
            throw sbe;
        } catch (Throwable th) {
            String errorMessage = new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 129)).append(th.getMessage()).toString();
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151), errorMessage);
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    public String toSecurityUrl(String url, byte[] randomKey) throws SecBoxCipherException {
        return toSecurityUrlImpl(url, randomKey);
    }

    /**
     * 将map中的key，value进行拼接；
     * 拼接后的字符串进行加密；
     * 加密结果进行base64编码后放入返回的map；
     *
     * @throws SecBoxCipherException
     */
    public Map<String, String> toSecurityMap(Map<String, String> map, byte[] randomKey) throws SecBoxCipherException {
        return toSecurityMapImpl(map, randomKey);
    }

    /**
     * Checks the map itself before calling toSecurityMap, which would reject it with the same code
     * -19.
     */
    public byte[] toSecurityBytes(Map<String, String> map, byte[] randomKey) throws SecBoxCipherException {
        if (map == null || map.size() == 0) {
            throw new SecBoxCipherException(XorStringDecoder.decodeXor(new byte[]{}, 249), -19);
        }
        try {
            // toSecurityMap returns at most one entry, so the loop normally runs once and takes
            // the last-entry branch, writing key, separator and value with no trailing text.
            Map<String, String> secMap = toSecurityMap(map, randomKey);
            List<String> keyList = new ArrayList<String>(secMap.keySet());
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < keyList.size(); i++) {
                String key = keyList.get(i);
                String value = secMap.get(key);
                // With more than one key, each entry before the last also gets a trailing
                // separator. The constants used in the two branches differ, so keep them in step
                // when editing.
                if (i == keyList.size() - 1) { // lastone.
                    out.append(key).append(XorStringDecoder.decodeXor(new byte[]{}, 198)).append(value);
                } else {
                    out.append(key).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 144)).append(value).append(XorStringDecoder.decodeXor(new byte[]{}, 25));
                }
            }
            // The joined text is turned into bytes with the platform default charset.
            return out.toString().getBytes();
        } catch (SecBoxCipherException sbe) {
            String errorMessage = new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 49)).append(sbe.getMessage()).toString();
            SecLogger.logErrorMessage(XorStringDecoder.decodeXor(new byte[]{}, 54), errorMessage);
            throw sbe;
        } catch (Throwable th) {
            String errorMessage = new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 174)).append(th.getMessage()).toString();
            SecLogger.logErrorMessage(XorStringDecoder.decodeXor(new byte[]{}, 210), errorMessage);
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * 标准url安全的base64编码
     *
     * @throws SecBoxCipherException
     */
    public String base64URLSafeEncode(byte[] binaryData) throws SecBoxCipherException {
        // Rejects null or empty input with -1. For example, 3 bytes encode to 4 characters and 1
        // byte to 2, because padding is off.
        try {
            if (DigestUtil.isEmptyBytes(binaryData)) {
                throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 8), -1);
            }
            return Base64.encodeToString(binaryData, BASE64_FLAG);
        } catch (SecBoxCipherException sbe) {
            String errorMessage = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 121)).append(sbe.getMessage()).toString();
            SecLogger.logErrorMessage(XorStringDecoder.decodeXor(new byte[]{}, 243), errorMessage);
            throw sbe;
        } catch (Throwable th) {
            String errorMessage = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118)).append(th.getMessage()).toString();
            SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 76), errorMessage);
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * 标准url安全的base64解码
     *
     * @throws SecBoxCipherException
     */
    public byte[] base64URLSafeDecode(String url) throws SecBoxCipherException {
        // Unlike the other wrappers, any non-SecBoxCipherException failure here is reported as -17
        // with a fixed message. Invalid Base64, which Android reports as IllegalArgumentException,
        // surfaces as -17 instead of -1000.
        try {
            //判断url是否为空
            if (DigestUtil.isEmpty(url)) {
                throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 54), -1);
            }
            // Decoding must use the same flag as encoding; text without padding is read correctly
            // only because NO_PADDING is set here too.
            return Base64.decode(url, BASE64_FLAG);
        } catch (SecBoxCipherException sbe) {
            String errorMessage = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 247)).append(sbe.getMessage()).toString();
            SecLogger.logErrorMessage(XorStringDecoder.decodeXor(new byte[]{}, 246), errorMessage);
            throw sbe;
        } catch (Throwable th) {
            String errorMessage = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 5)).append(th.getMessage()).toString();
            SecLogger.logErrorMessage(XorStringDecoder.decodeXor(new byte[]{}, 173), errorMessage);
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 119), -17);
        }
    }

    /**
     * 生成指定长度的随机数 byte[]
     *
     * @param keyLength keylength
     * @return 随机数byte[]
     * @throws SecBoxCipherException SecBoxCipherException
     */
    public byte[] generateRandom(int keyLength)
            throws SecBoxCipherException {
        // Zero or negative lengths throw -2, and the rejected length is appended to the message,
        // so -5 ends with "-5".
        if (keyLength <= 0) {
            String content = String.valueOf(keyLength);
            String errorMessage = StringDecryptor.decodeAndDecrypt(new byte[]{}, 15) + content;
            throw new SecBoxCipherException(errorMessage, -2);
        }
        // A new SecureRandom is created on each call; the array is filled completely, so every
        // byte is random.
        SecureRandom secrand = new SecureRandom();
        byte[] initKey = new byte[keyLength];
        secrand.nextBytes(initKey);
        return initKey;
    }

    /**
     * 获取SDK名称
     *
     * @return sdkname
     */
    public static String getSdkName() {

        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 43);
    }

    /**
     * 获取SDK版本号
     *
     * @return sdkVsersion
     */
    public static int getSdkVersion() {
        // Fixed at 1. This number is separate from the header version 500 that decryption checks.
        return 1;
    }
}
