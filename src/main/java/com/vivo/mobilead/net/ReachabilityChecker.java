/*
 * Decides whether a URL answers with an HTTP status from 200 through 399, returning false when the
 * device is known to be offline or any exception is caught. isReachable opens the connection
 * through openConnection, which applies HttpUtils.enableTls to HTTPS connections. It then sets
 * timeouts and a header, reads the status code, and disconnects on every path before returning or
 * rethrowing.
 */
package com.vivo.mobilead.net;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;

import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.DeviceInfoProvider;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.NetworkTypeUtil;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ReachabilityChecker extends AbstractRequest {

    public boolean isReachable(String aUrl) {
        // When no context is available the offline check is skipped and the request is attempted
        // anyway.
        Context context = SdkManager2.getInstance().getContext();
        boolean reachable = false;
        if (context != null && NetworkTypeUtil.isOffline(SdkManager2.getInstance().getContext())) {
            return false;
        }

        // Declared outside the try blocks so every catch branch and the final cleanup can
        // disconnect it.
        HttpURLConnection connection = null;
        // The outer catch releases the connection when an error escapes, including failures while logging.
        try {
            try {
                URL url = new URL(aUrl);
                connection = openConnection(url);
                // Connect and read waits are each capped at 10000 ms, so an unresponsive host ends
                // in a timeout exception, caught below as false.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(false);
                connection.setUseCaches(false);
                connection.setRequestMethod(XorStringDecoder.decodeXor(new byte[]{}, 205));
                connection.setRequestProperty(XorStringDecoder.decodeXor(new byte[]{}, 255), DeviceInfoProvider.getInstance().getGatedScene12());
                int responseCode = connection.getResponseCode();
                String tag = XorStringDecoder.decodeXor(new byte[]{}, 168);
                Logger.logInfo(tag, XorStringDecoder.decodeXor(new byte[]{}, 40) + responseCode);
                // Inclusive range: 200, 204 and 304 give true, while 199, 404 and 500 give false.
                reachable = responseCode >= HttpURLConnection.HTTP_OK
                        && responseCode <= 399;
            } catch (EOFException e) {
                Logger.logWarningWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 201), StringDecryptor.decodeAndDecrypt(new byte[]{}, 38), e);
                try {
                    IoUtils.closeQuietly((Closeable) null);
                    IoUtils.closeQuietly((Closeable) null);
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Exception closeError) {
                    String message = XorStringDecoder.decodeXor(new byte[]{}, 5) + closeError;
                    Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 220), message);
                }
                // reachable is assigned as the last statement of the try, so this and every other
                // catch branch returns false.
                return reachable;
            } catch (IOException e) {
                Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 161), StringDecryptor.decodeAndDecrypt(new byte[]{}, 185), e);
                try {
                    IoUtils.closeQuietly((Closeable) null);
                    IoUtils.closeQuietly((Closeable) null);
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Exception closeError) {
                    String message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 69) + closeError;
                    Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 245), message);
                }
                return reachable;
            } catch (Exception e) {
                Logger.logWarningWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196), XorStringDecoder.decodeXor(new byte[]{}, 72), e);
                try {
                    IoUtils.closeQuietly((Closeable) null);
                    IoUtils.closeQuietly((Closeable) null);
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Exception closeError) {
                    String message = XorStringDecoder.decodeXor(new byte[]{}, 243) + closeError;
                    Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 205), message);
                }
                return reachable;
            }
        } catch (Throwable e) {
            try {
                IoUtils.closeQuietly((Closeable) null);
                IoUtils.closeQuietly((Closeable) null);
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception closeError) {
                String message = XorStringDecoder.decodeXor(new byte[]{}, 145) + closeError;
                Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 12), message);
            }
            throw e;
        }
        // Reached only when the try completes normally, after openConnection has returned, so
        // connection is non-null here.
        try {
            IoUtils.closeQuietly((Closeable) null);
            IoUtils.closeQuietly((Closeable) null);
            connection.disconnect();
        } catch (Exception e) {
            String message = XorStringDecoder.decodeXor(new byte[]{}, 221) + e;
            Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 103), message);
        }
        return reachable;
    }

    /**
     * Only HTTPS connections get the TLS setup; plain HTTP ones are returned unchanged.
     */
    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            HttpUtils.enableTls((HttpsURLConnection) connection);
        }
        return connection;
    }
}
