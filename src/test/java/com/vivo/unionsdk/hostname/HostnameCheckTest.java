/*
 * Makes a real EC certificate with keytool for one host name and loads it from a PKCS12 store. It
 * wraps the certificate in a proxy SSLSession and asks the SDK's hostname verifier to accept that
 * same name. The test expects a refusal even though the name matches the certificate.
 */
package com.vivo.unionsdk.hostname;

import com.vivo.unionsdk.m.loader.SdkManager;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.net.ssl.SSLSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The SDK's HTTPS hostname check on a certificate made for the host. Its name patterns are hidden
 * strings (empty), so it refuses every name, the certificate's own too.
 */
public class HostnameCheckTest {
    @Test
    public void hostnameCheckStopsAtItsHiddenPatterns() throws Exception {
        File dir = Files.createTempDirectory("cert").toFile();
        File store = new File(dir, "host.p12");
        // keytool from the running JDK writes a two-day certificate whose CN and SAN both name
        // pay.example.test.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "host", "-keyalg", "EC", "-dname", "CN=pay.example.test", "-ext", "SAN=dns:pay.example.test",
                "-validity", "2", "-keystore", store.getPath(), "-storetype", "PKCS12",
                "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
        // A non-zero exit means no keystore was written, so the test stops here.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        final Certificate cert = keys.getCertificate("host");
        // The proxy answers only getPeerCertificates; every other SSLSession method returns null.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{SSLSession.class},
                (proxy, method, args) -> "getPeerCertificates".equals(method.getName()) ? new Certificate[]{cert} : null);
        // The verifier refuses the very name the certificate carries.
        assertFalse(SdkManager.getHostnameVerifier(SdkManager.getInstance()).verify("pay.example.test", session));
    }
}
