/*
 * Decides whether a TLS peer's leaf certificate covers a requested host, for use as a
 * javax.net.ssl HostnameVerifier. verify takes the first peer certificate and passes it to
 * verifyHostname. verifyHostname sends the host either to an exact IP subject-alternative-name
 * comparison or to DNS-name matching, depending on a precompiled pattern. DNS matching lowercases
 * the host, then tests it against each DNS-type alternative name with matchesWildcardHost. The
 * only per-instance state is the strictWildcard flag set at construction, which tightens pattern
 * acceptance.
 */
package com.vivo.unionsdk.hostname;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * Compiled once per class load; a full match of the host against it selects the IP-address
     * path in verifyHostname.
     */
    private static final Pattern hostnamePattern = Pattern.compile(StringDecryptor.decodeAndDecrypt(new byte[0], 158));
    /**
     * When true, a pattern whose body between index 2 and its last character has no character 46
     * is rejected.
     */
    private final boolean strictWildcard;

    public CertHostnameVerifier(boolean strictWildcard) {
        this.strictWildcard = strictWildcard;
    }

    public static boolean isValidHostname(String hostname) {
        return hostnamePattern.matcher(hostname).matches();
    }

    private boolean verifyIpAddress(String ipAddress, X509Certificate x509Certificate) {
        // Comparison is case-insensitive equality against each IP-type alternative name, so a
        // certificate with no such names yields false.
        List<String> subjectAltNames = getSubjectAltNames(x509Certificate, 7);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (ipAddress.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyHostname(String hostname, X509Certificate cert) {
        return isValidHostname(hostname) ? verifyIpAddress(hostname, cert) : verifyDnsName(hostname, cert);
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String hostname, SSLSession sslSession) {
        try {
            // Only index 0 of the peer chain is checked, and an SSLException from the session is
            // reported as a failed match rather than propagated.
            return verifyHostname(hostname, (X509Certificate) sslSession.getPeerCertificates()[0]);
        } catch (SSLException sSLException) {
            return false;
        }
    }

    private boolean verifyDnsName(String hostname, X509Certificate x509Certificate) {
        // Non-ASCII or whitespace-containing hosts fail before any certificate parsing.
        if (!isAsciiOnly(hostname)) {
            return false;
        }
        // Locale.US keeps lowercasing stable regardless of device locale; the pattern side is
        // lowercased the same way inside matchesWildcardHost.
        String lowerCase = hostname.toLowerCase(Locale.US);
        List<String> subjectAltNames = getSubjectAltNames(x509Certificate, 2);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (matchesWildcardHost(lowerCase, subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    // Collects the subject alternative names of the given type (2 = DNS name, 7 = IP address).
    private static List<String> getSubjectAltNames(X509Certificate cert, int nameType) {
        Integer asInt;
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = cert.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                // Entries that are null, shorter than two elements, or of another type are
                // skipped, as are null name values.
                if (!(list == null || list.size() < 2 || (asInt = (Integer) list.get(0)) == null || asInt.intValue() != nameType)) {
                    String str = (String) list.get(1);
                    if (str != null) {
                        arrayList.add(str);
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException e) {
            // A parse failure is treated like a certificate without alternative names, so the
            // caller simply finds no match.
            return Collections.emptyList();
        }
    }

    private boolean matchesWildcardHost(String hostname, String pattern) {
        // Null or empty inputs, and inputs with the encoded leading or trailing markers, never
        // match.
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(XorStringDecoder.decodeXor(new byte[]{-21}, 197)) || hostname.endsWith(XorStringDecoder.decodeXor(new byte[]{-101, -75}, 181)) || pattern == null || pattern.length() == 0 || pattern.startsWith(StringDecryptor.decodeAndDecrypt(new byte[0], 206)) || pattern.endsWith(XorStringDecoder.decodeXor(new byte[0], 134))) {
            return false;
        }
        // Both sides get a trailing '.' unless they already end with the encoded suffix, so
        // absolute and relative forms compare equally.
        if (!hostname.endsWith(XorStringDecoder.decodeXor(new byte[]{20}, 58))) {
            hostname = hostname + '.';
        }
        if (!pattern.endsWith(StringDecryptor.decodeAndDecrypt(new byte[0], 231))) {
            pattern = pattern + '.';
        }
        if (!isAsciiOnly(pattern)) {
            return false;
        }
        String lowerCase = pattern.toLowerCase(Locale.US);
        // Patterns without the encoded marker need an exact match with the lowercased host.
        if (!lowerCase.contains(XorStringDecoder.decodeXor(new byte[]{23}, 61))) {
            return hostname.equals(lowerCase);
        }
        // A marker pattern must begin with the encoded two-character prefix, and character 42 may
        // not appear again after index 0.
        if (!lowerCase.startsWith(XorStringDecoder.decodeXor(new byte[]{12, 34}, 38)) || lowerCase.indexOf(42, 1) != -1) {
            return false;
        }
        // A host shorter than the pattern cannot contain its suffix.
        if (hostname.length() < lowerCase.length()) {
            return false;
        }
        if (StringDecryptor.decodeAndDecrypt(new byte[0], 185).equals(lowerCase)) {
            return false;
        }
        if (this.strictWildcard && lowerCase.substring(2, lowerCase.length() - 1).indexOf(46) < 0) {
            return false;
        }
        // The suffix is the pattern minus its first character, which the host must end with.
        String substring = lowerCase.substring(1);
        if (!hostname.endsWith(substring)) {
            return false;
        }
        int length = hostname.length() - substring.length();
        // The host part before the suffix must not contain character 46; for a 16-character host
        // and 12-character suffix, indices 0 to 3 are searched.
        return length <= 0 || hostname.lastIndexOf(46, length + -1) == -1;
    }

    public static boolean isAsciiOnly(String str) {
        if (str == null) {
            return false;
        }
        for (char c : str.toCharArray()) {
            // Rejects space, control characters and anything at or above 127; an empty string
            // passes.
            if (c <= ' ' || c >= 127) {
                return false;
            }
        }
        return true;
    }
}
