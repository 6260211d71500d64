/*
 * Checks whether a URL points to one of a fixed list of allowed domains. The one-argument OooO00o
 * rejects empty input and any URL lacking both of two decoded prefixes. It then builds a two-entry
 * domain list and hands it to the two-argument overload, turning any exception into false. That
 * overload needs another decoded prefix, replaces characters listed in the static table via
 * OooO0O0 before parsing with java.net.URI, takes the host and tests it against each domain by
 * suffix.
 */
package com.vivo.unionsdk.u;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

public final class b {
    // 使用静态块初始化静态成员变量
    private static final HashMap<Character, String> OooO00o;

    static {
        OooO00o = new HashMap<>();
        OooO00o.put('|', XorStringDecoder.decodeXor(new byte[]{}, 252));
        OooO00o.put('>', XorStringDecoder.decodeXor(new byte[]{}, 104));
        OooO00o.put('<', StringDecryptor.decodeAndDecrypt(new byte[]{}, 134));
        OooO00o.put('%', StringDecryptor.decodeAndDecrypt(new byte[]{}, 61));
        OooO00o.put('{', XorStringDecoder.decodeXor(new byte[]{}, 66));
        OooO00o.put('}', XorStringDecoder.decodeXor(new byte[]{}, 224));
        OooO00o.put('^', StringDecryptor.decodeAndDecrypt(new byte[]{}, 175));
        OooO00o.put('`', XorStringDecoder.decodeXor(new byte[]{}, 193));
        OooO00o.put(' ', XorStringDecoder.decodeXor(new byte[]{}, 51));
        OooO00o.put('"', XorStringDecoder.decodeXor(new byte[]{}, 203));
    }

    public static boolean OooO00o(String url, ArrayList<String> domains) throws URISyntaxException {

        if (!url.startsWith(XorStringDecoder.decodeXor(new byte[]{}, 22))) {
            return false;
        } else {
            // Substitution must happen before new URI, otherwise a raw space or brace would throw
            // URISyntaxException.
            String escapedUrl = OooO0O0(url);
            URI uri = new URI(escapedUrl);
            String host = uri.getHost();
            // A URI with no parsable host, such as a relative or opaque one, gives null here and
            // is rejected.
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            host = XorStringDecoder.decodeXor(new byte[]{}, 51) + host;

            for (String domain : domains) {
                // The reassignment only changes the loop variable, so the caller's list is left
                // unchanged.
                if (!domain.startsWith(XorStringDecoder.decodeXor(new byte[]{}, 255))) {
                    domain = StringDecryptor.decodeAndDecrypt(new byte[]{}, 110) + domain;
                }
                if (host.endsWith(domain)) {
                    // A match needs the prefixed domain to be a suffix of the prefixed host and at
                    // least two characters long. An empty domain list falls through to false.
                    if (domain.length() >= 2) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    private static String OooO0O0(String url) {
        StringBuilder builder = new StringBuilder();

        // Each character is either replaced by its mapped string or copied unchanged, so output
        // length can grow but order is kept.
        for (int index = 0; index < url.length(); ++index) {
            char ch = url.charAt(index);
            if (OooO00o.containsKey(ch)) {
                builder.append(OooO00o.get(ch));
            } else {
                builder.append(ch);
            }
        }

        return builder.toString();
    }

    public static boolean OooO00o(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else if (url.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 103)) || url.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71))) {
            ArrayList<String> domains = new ArrayList<>();
            domains.add(XorStringDecoder.decodeXor(new byte[]{}, 69));
            domains.add(XorStringDecoder.decodeXor(new byte[]{}, 167));

            try {
                // URISyntaxException, or any other exception from parsing, is logged and reported
                // as false instead of propagating.
                return OooO00o(url, domains);
            } catch (Exception e) {
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71), StringDecryptor.decodeAndDecrypt(new byte[]{}, 83), e);
                return false;
            }
        } else {
            return false;
        }
    }

}
