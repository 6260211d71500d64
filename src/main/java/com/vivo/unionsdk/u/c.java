/*
 * Builds a signature parameter from a map of request parameters. The public OooO00o URL-decodes
 * every value, drops the keys and sorts the values. It joins them with each value preceded by a
 * decoded separator, strips 4-byte UTF-8 sequences and hashes the result with Wave.waveStringNet.
 * Finally it URL-encodes a decoded prefix followed by that long. A null map, a null context or an
 * empty map yields an empty string.
 */
package com.vivo.unionsdk.u;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class c {

    public static String OooO00o(Context context, HashMap<String, String> params) {
        if (params == null) {
            // The new Throwable is only logged to record the caller's stack and is never thrown.
            Throwable error = new Throwable();
            LOG.e(XorStringDecoder.decodeXor(new byte[]{}, 50), XorStringDecoder.decodeXor(new byte[]{}, 32), error);
            return "";
        } else {
            ArrayList<String> values = OooO00o(params, true);
            return OooO00o(context, values);
        }
    }

    /**
     * Only values are collected. A null value becomes an empty string, so the list size always
     * equals the map size.
     */
    private static ArrayList<String> OooO00o(HashMap<String, String> params, boolean decode) {
        ArrayList<String> values = new ArrayList<>();
        if (params != null && !params.isEmpty()) {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }

                if (decode) {
                    try {
                        // If the charset is unsupported, the stack trace is printed and the value
                        // is kept undecoded.
                        value = URLDecoder.decode(value, XorStringDecoder.decodeXor(new byte[]{}, 224));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                values.add(value);
            }
        }

        return values;
    }

    private static String OooO00o(Context context, ArrayList<String> values) {
        String result = "";
        if (values != null && values.size() > 0) {
            // Sorting removes the dependence on HashMap iteration order. For example, values {b,
            // a} always join as a then b.
            Collections.sort(values);
            String[] sorted = new String[values.size()];

            for(int index = 0; index < values.size(); ++index) {
                sorted[index] = values.get(index);
            }

            // The cast makes the array itself the varargs array, so each value is a separate part
            // rather than the array being one part.
            result = OooO00o(context, (Object[]) sorted);
        }

        return result;
    }

    private static String OooO00o(Context context, Object... parts) {
        if (context != null && parts != null) {
            try {
                StringBuffer buffer = new StringBuffer();
                Object[] items = parts;
                int count = parts.length;

                for(int index = 0; index < count; ++index) {
                    Object item = items[index];
                    if (item == null) {
                        item = "";
                    }

                    // The separator precedes every item, including the first, so values a and b
                    // join as sep+a+sep+b.
                    buffer.append(XorStringDecoder.decodeXor(new byte[]{}, 150));
                    buffer.append(item.toString());
                }

                String joined = buffer.toString();
                String cleaned = OooO00o(joined);
                long signature = Wave.waveStringNet(cleaned);
                return URLEncoder.encode(XorStringDecoder.decodeXor(new byte[]{}, 183) + signature, XorStringDecoder.decodeXor(new byte[]{}, 201));
            } catch (Throwable e) {
                e.printStackTrace();
                return "";
            }
        } else {
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 201), StringDecryptor.decodeAndDecrypt(new byte[]{}, 180));
            return "";
        }
    }

    // Drops 4-byte UTF-8 sequences (characters outside the BMP) from the text
    private static String OooO00o(String text) {
        String result = "";

        try {
            // Bytes are boxed into a list because the output length is only known after filtering.
            List<Byte> kept = new ArrayList<>();
            byte[] bytes = text.getBytes(StringDecryptor.decodeAndDecrypt(new byte[]{}, 73));
            byte[] source = bytes;
            int length = bytes.length;

            for(int index = 0; index < length; ++index) {
                byte current = source[index];
                // Masking with 248 keeps the top five bits. For example, 0xF0 & 0xF8 = 0xF0 marks
                // a 4-byte lead byte. The sequence is skipped only when at least four bytes
                // remain, so a truncated lead byte near the end is kept.
                if ((current & 248) == 240 && length - index >= 4) {
                    // Adding 3 plus the loop increment moves past the lead byte and its three
                    // continuation bytes.
                    index += 3;
                } else {
                    kept.add(current);
                }
            }

            byte[] filtered = new byte[kept.size()];

            for(int index = 0; index < filtered.length; ++index) {
                filtered[index] = kept.get(index);
            }

            result = new String(filtered, XorStringDecoder.decodeXor(new byte[]{}, 8));
        } catch (Exception e) {
            // On failure the result stays empty and the error is only logged, so the caller still
            // hashes and returns a signature.
            String message = e.getMessage();
            LOG.e(XorStringDecoder.decodeXor(new byte[]{}, 127), message, e);
        }

        return result;
    }
}
