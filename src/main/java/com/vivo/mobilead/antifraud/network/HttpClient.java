/*
 * Sends one POST per call on the calling thread and reports the outcome through a Callback. The
 * callback's RequestState remembers the request, body and retry count. Because send stores its
 * arguments there, the default onFailure can resend the same body through a new HttpClient,
 * nesting each retry inside the failed call until the count runs out.
 */
package com.vivo.mobilead.antifraud.network;

import android.text.TextUtils;

import com.vivo.mobilead.antifraud.encoding.DataEncoder;
import com.vivo.mobilead.antifraud.policy.RetryPolicy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Posts an anti-fraud body to its request's address on the calling thread and answers a callback. */
public class HttpClient {
    /** Failure code when the server could not be reached. */
    public static final int CODE_NETWORK = 2;
    /** Failure code when the request could not be made. */
    public static final int CODE_REQUEST = 1;
    private static final int TIMEOUT_MS = 10000;

    private HttpRequest request;

    public HttpClient setRequest(HttpRequest request) {
        this.request = request;
        return this;
    }

    /**
     * Sends body (Base64 of its gzip unless encoded says it is already encoded); the callback
     * hears the response text or the failure.
     */
    public void send(byte[] body, boolean encoded, String tag, Callback<?> callback) {
        // The state is filled before any check, so a retry started from onFailure reuses exactly
        // these arguments.
        RequestState state = callback.state;
        state.request = request;
        state.body = body;
        state.encoded = encoded;
        state.tag = tag;
        HttpURLConnection conn = null;
        try {
            if (request == null || TextUtils.isEmpty(request.getUrl())) {
                // This goes through onFailure, so a missing address is retried like any other
                // failure.
                callback.onFailure("no address", CODE_REQUEST);
                return;
            }
            // An already encoded body is sent as given; otherwise it is gzipped and
            // Base64-encoded, and the UTF-8 bytes of that text are sent.
            byte[] payload = encoded ? body : DataEncoder.encode(body).getBytes(StandardCharsets.UTF_8);
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            if (request.getAppId() != null) {
                conn.setRequestProperty("appId", request.getAppId());
            }
            if (request.getAppKey() != null) {
                conn.setRequestProperty("appKey", request.getAppKey());
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(payload);
            }
            int code = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, is a failure whose code is the
            // HTTP status itself.
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onFailure("http " + code, code);
                return;
            }
            // onResponse runs inside the try, so a RuntimeException it throws is reported as a
            // CODE_REQUEST failure.
            callback.onResponse(read(conn.getInputStream()));
        } catch (IOException e) {
            // An IOException from connecting, writing or reading maps to CODE_NETWORK; getMessage
            // may return null, so String.valueOf turns it into text.
            callback.onFailure(String.valueOf(e.getMessage()), CODE_NETWORK);
        } catch (RuntimeException e) {
            callback.onFailure(String.valueOf(e.getMessage()), CODE_REQUEST);
        } finally {
            if (conn != null) {
                // This runs only after any nested retry has returned, so during a retry chain each
                // earlier connection stays open until the last attempt finishes.
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** One request's state, kept across its retries. */
    public static class RequestState {
        public final boolean async;
        public final int maxRetryCount;
        public boolean forceRequest;
        public int retryIndex;
        public byte[] body;
        public String tag;
        HttpRequest request;
        boolean encoded;

        RequestState(boolean async, int maxRetryCount) {
            this.async = async;
            this.maxRetryCount = maxRetryCount;
        }
    }

    /** Hears a request's answer; a failure is retried up to the state's count before it counts. */
    public static class Callback<T> {
        protected final RequestState state;

        public Callback(boolean async, int maxRetryCount) {
            state = new RequestState(async, maxRetryCount);
        }

        public void onResponse(String body) {
        }

        /** Retries when tries are left and answers false; else stops retries for a while and answers true. */
        public boolean onFailure(String msg, int code) {
            // retryIndex starts at 0, so maxRetryCount 3 allows three sends: failures one and two
            // resend, and the third suspends the policy and returns true; a count of 0 or 1 never
            // retries.
            if (state.retryIndex + 1 < state.maxRetryCount) {
                state.retryIndex++;
                // A fresh client carries the saved request, because send takes its address from
                // the client; the same callback keeps the shared state and its count.
                new HttpClient().setRequest(state.request).send(state.body, state.encoded, state.tag, this);
                return false;
            }
            RetryPolicy.suspend();
            return true;
        }
    }
}
