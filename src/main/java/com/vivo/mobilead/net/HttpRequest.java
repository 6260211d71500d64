/*
 * Runs one HTTP exchange for an ApiRequest, and can retry it. requestWithRetry loops over execute,
 * which checks that the device is online and the request is not cancelled, then opens the
 * connection through openConnection2. For request type 2 it builds a URL-encoded body from the
 * params and writes it. A 200 response is parsed and delivered by the request itself. Any other
 * outcome ends in a RequestException, which requestWithRetry catches and counts as a failed
 * attempt.
 */
package com.vivo.mobilead.net;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.net.Uri;

import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.NetworkTypeUtil;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest extends AbstractRequest {

    /**
     * Supplies the URL, type, params, body charset and cancel state, and receives the parsed
     * result through parse and deliver.
     */
    private ApiRequest request;

    public HttpRequest(ApiRequest request) {
        this.request = request;
    }

    @Override
    public Object requestWithRetry(int maxRetry) throws RequestException {
        // Counts attempts; for maxRetry 3, execute runs with i = 0, 1, 2 and then gives up, while
        // a maxRetry of 0 or less throws at once without trying.
        int i = 0;
        while (i < maxRetry) {
            Logger.logDebugMessage(XorStringDecoder.decodeXor(new byte[]{}, 23), StringDecryptor.decodeAndDecrypt(new byte[]{}, 160) + i);
            try {
                // Only a RequestException leads to another attempt; any other exception from
                // execute leaves this method at once.
                return execute();
            } catch (RequestException e) {
                Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 75), XorStringDecoder.decodeXor(new byte[]{}, 69));
                i++;
            }
        }
        // Reached only after every attempt has failed with a RequestException.
        throw new RequestException(40216, StringDecryptor.decodeAndDecrypt(new byte[]{}, 179));
    }

    @Override
    public Object execute() throws RequestException {
        // check network state
        if (SdkManager2.getInstance().getContext() != null) {
            // check network
            if (NetworkTypeUtil.isOffline(SdkManager2.getInstance().getContext())) {
                // The offline check runs only when the SDK holds a context; with no context the
                // request goes ahead regardless.
                throw new RequestException(40216, StringDecryptor.decodeAndDecrypt(new byte[]{}, 123));
            }
        }

        // if cancelled,request ends
        String url = request.getUrl();

        // A request that is cancelled but already finished is still sent; only cancelled,
        // unfinished ones stop here, with a code distinct from the network failures.
        if (request.isCancelled() && !request.isFinished()) {
            throw new RequestException(402127, XorStringDecoder.decodeXor(new byte[]{}, 62));
        }
        Logger.logDebugMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 54), XorStringDecoder.decodeXor(new byte[]{}, 137) + url + StringDecryptor.decodeAndDecrypt(new byte[]{}, 180));
        int requestMethod = this.request.getType();
        Uri.Builder baseUrlBuilder = new Uri.Builder();
        // Only type 2 fills the builder, so other types end up with an empty query string and send
        // no body.
        if (requestMethod == 2) {
            Map<String, String> params = this.request.getParams();
            if (params == null) {
                params = new HashMap<>();
            }

            // Pairs are appended in the map's iteration order, and each key and value is
            // percent-encoded; for example {a:"1", b:"x y"} gives "a=1&b=x%20y".
            for (Map.Entry<String, String> entry : params.entrySet()) {
                baseUrlBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String requestJson = baseUrlBuilder.build().getEncodedQuery();
        // getEncodedQuery returns null when no parameter was appended, so an empty or missing
        // params map gives an empty body rather than a null.
        if (requestJson == null) {
            requestJson = "";
        }

        Logger.logDebugMessage(XorStringDecoder.decodeXor(new byte[]{}, 247), StringDecryptor.decodeAndDecrypt(new byte[]{}, 3) + url);

        OutputStream outputStream = null;
        BufferedOutputStream bos = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            try {

                connection = openConnection2(url);
                // Both the connect and read limits are 10 seconds, so each attempt can take about
                // 20 seconds before it fails.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);

                // Type 1 sets its method explicitly; a type other than 1 or 2 keeps the
                // connection's default method.
                if (requestMethod != 2) {
                    if (requestMethod == 1) {
                        connection.setRequestMethod(XorStringDecoder.decodeXor(new byte[]{}, 170));
                    }
                } else {
                    connection.setDoOutput(true);
                    // The fixed length lets the body stream without buffering, and it must match
                    // the bytes written below or the connection fails.
                    connection.setFixedLengthStreamingMode(requestJson.getBytes().length);
                    connection.setRequestMethod(StringDecryptor.decodeAndDecrypt(new byte[]{}, 50));
                    // send the post params
                    outputStream = connection.getOutputStream();
                    bos = new BufferedOutputStream(outputStream);
                    // getMethod is passed as the charset name used to encode the body.
                    bos.write(requestJson.getBytes(this.request.getMethod()));
                    bos.flush();
                    // The streams are closed and set to null so that the catch blocks below do not
                    // close them a second time.
                    bos.close();
                    bos = null;
                    outputStream.close();
                    outputStream = null;
                }

                // Reading the header fields completes the exchange, so any connection failure
                // surfaces here as an IOException.
                Map<String, String> headers = HttpUtils.toSingleValueMap(connection.getHeaderFields());
                Logger.logDebugMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 46), StringDecryptor.decodeAndDecrypt(new byte[]{}, 205) + connection.getResponseCode());
                // Only status 200 is treated as success; every other status falls through to the
                // final RequestException.
                if (connection.getResponseCode() == 200) {
                    inputStream = connection.getInputStream();
                    NetworkResponse response = new NetworkResponse(inputStream, headers);

                    // The request itself turns the stream into its result; a null result is
                    // returned but not delivered.
                    Object result = request.parse(response);
                    if (result != null) {
                        request.deliver(result);
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception ex) {
                            Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 6), StringDecryptor.decodeAndDecrypt(new byte[]{}, 13) + ex);
                        }
                    }
                    // The success path closes and disconnects here itself, because it returns
                    // before the shared disconnect after the try.
                    connection.disconnect();
                    return result;
                } else {
                    Logger.logDebugMessage(XorStringDecoder.decodeXor(new byte[]{}, 133), StringDecryptor.decodeAndDecrypt(new byte[]{}, 62) + false);
                }
            } catch (EOFException e) {
                // An EOFException is logged, and its streams are closed, without rethrowing, so
                // execution continues to the final RequestException and the retry loop can try
                // again.
                Logger.logWarningWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 166), XorStringDecoder.decodeXor(new byte[]{}, 66), e);
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception ex) {
                        Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195), XorStringDecoder.decodeXor(new byte[]{}, 111) + ex);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception ex) {
                        Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49), StringDecryptor.decodeAndDecrypt(new byte[]{}, 12) + ex);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ex) {
                        Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 174), XorStringDecoder.decodeXor(new byte[]{}, 134) + ex);
                    }
                }
            } catch (IOException e) {
                // Other I/O failures, such as a timeout or a refused connection, are handled the
                // same way and turned into the final RequestException.
                Logger.logWarningWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 81), XorStringDecoder.decodeXor(new byte[]{}, 210), e);
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception ex) {
                        Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 139), StringDecryptor.decodeAndDecrypt(new byte[]{}, 74) + ex);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception ex) {
                        Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 186), StringDecryptor.decodeAndDecrypt(new byte[]{}, 211) + ex);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ex) {
                        Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 249), XorStringDecoder.decodeXor(new byte[]{}, 113) + ex);
                    }
                }
            } catch (Exception e) {
                // Any other Exception, including one thrown by parse or deliver, is also absorbed
                // here and reported as the final RequestException.
                Logger.logWarningWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 162), StringDecryptor.decodeAndDecrypt(new byte[]{}, 41), e);
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception ex) {
                        Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 98), StringDecryptor.decodeAndDecrypt(new byte[]{}, 34) + ex);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception ex) {
                        Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25), XorStringDecoder.decodeXor(new byte[]{}, 114) + ex);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ex) {
                        Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 121), XorStringDecoder.decodeXor(new byte[]{}, 25) + ex);
                    }
                }
            }
        } catch (Throwable t) {
            // release resources before propagating unexpected errors
            if (bos != null) {
                // Only a Throwable that the inner catches do not absorb, such as an Error, reaches
                // this block, which releases everything and rethrows it unchanged.
                try {
                    bos.close();
                } catch (Exception ex) {
                    Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 252), XorStringDecoder.decodeXor(new byte[]{}, 116) + ex);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ex) {
                    Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 108), StringDecryptor.decodeAndDecrypt(new byte[]{}, 240) + ex);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 224), XorStringDecoder.decodeXor(new byte[]{}, 117) + ex);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw t;
        }
        // Reached after a non-200 status or an absorbed exception, so the connection is released
        // before the failure is reported.
        if (connection != null) {
            connection.disconnect();
        }
        // This code is the same one used for offline and exhausted retries, so callers cannot tell
        // these failures apart by code.
        throw new RequestException(40216, XorStringDecoder.decodeXor(new byte[]{}, 243));
    }
    /**
     * Opens the connection without connecting it, so the timeouts and method set by execute still
     * apply when the exchange starts.
     */
    private HttpURLConnection openConnection2(String targetUrl) throws IOException {
        URL url = new URL(targetUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            // HTTPS connections get their TLS settings from HttpUtils before they are returned;
            // plain HTTP connections are returned untouched.
            HttpUtils.enableTls(httpsConnection);
            return httpsConnection;
        }

        return connection;
    }


}
