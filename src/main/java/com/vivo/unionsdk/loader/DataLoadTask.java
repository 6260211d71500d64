/*
 * Runs one HTTP request through SafetyTask and reports the outcome to a DataLoadListener. doTask
 * returns quietly when SdkInitializer is disabled. Otherwise it chooses the method from
 * requestMethod, adds a signature entry from UrlHelpers to params, and writes params as a
 * form-encoded or JSON body. On HTTP 200 with a parser, the body is read as UTF-8 text, parsed
 * into a JSONObject and turned into LoadedData by the DataParser; otherwise only a
 * DataLoadCallback listener gets the raw stream. Failures map to LoadError codes: 0 for connection
 * or I/O exceptions, 1 for parse failures, 2 for unusable responses.
 */
package com.vivo.unionsdk.loader;

import codec.StringDecoder;
import app.codec.StringDecryptor;

import android.text.TextUtils;

import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DataLoadTask extends SafetyTask {
    private HashMap<String, String> params;
    /**
     * When true, the body is the JSON object of params and an extra request header is set; when
     * false, the body is form-encoded.
     */
    private boolean postJson = false;
    /**
     * A value of 1 selects one method; any other value selects the other.
     */
    private int requestMethod;
    private DataLoadListener listener;
    private DataParser parser;
    private String url;
    private static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;

    public DataLoadTask(HashMap<String, String> params, int requestMethod, String url, DataLoadListener
            listener, DataParser parser) {
        this.params = params;
        this.url = url;
        this.listener = listener;
        this.parser = parser;
        this.requestMethod = requestMethod;
    }

    /**
     * Each pair becomes key=value& with both parts URL-encoded as UTF-8 and a null value as empty.
     * For example, {a=1, b=null} gives "a=1&b=&" in map iteration order, trailing ampersand kept.
     * If encoding fails, the whole form is the empty string.
     */
    private String encodeForm(Map<String, String> stringStringMap) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
                form.append(URLEncoder.encode(entry.getKey(), UTF8_CHARSET.name()))
                        .append('=')
                        .append(entry.getValue() == null ? "" :
                                URLEncoder.encode(entry.getValue(), UTF8_CHARSET.name()))
                        .append('&');
            }
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        return form.toString();
    }


    @Override
    public void doTask() {
        InputStream inputStream = null;
        if (!SdkInitializer.getInstance().isEnabled()) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            URL connectURL = new URL(url);
            connection = (HttpURLConnection) connectURL.openConnection();
            if (requestMethod == 1) {
                connection.setRequestMethod(StringDecryptor.decode(new byte[]{}, 210));
            } else {
                connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 239));
            }
            connection.setConnectTimeout(5 * 1000);
            connection.setDoInput(true);
            connection.setInstanceFollowRedirects(true);
            if (postJson) {
                connection.setRequestProperty(StringDecryptor.decode(new byte[]{}, 226),
                        StringDecryptor.decode(new byte[]{}, 143));
            }

            if (params != null) {
                String key = null;
                String md5Sign = null;
                //添加请求签名参数
                String[] keyValue = UrlHelpers.getSignParamForPostRequest(params);
                // The signature is added only when the helper returns at least two entries and
                // both are non-empty; params is changed in place, so the caller's map gains that
                // entry.
                if (keyValue.length > 1) {
                    key = keyValue[0];
                    md5Sign = keyValue[1];
                }
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(md5Sign)) {
                    params.put(key, md5Sign);
                }

                // A body is written only when params is non-null; with null params no output
                // stream is opened.
                connection.setDoOutput(true);
                PrintWriter out = new PrintWriter(connection.getOutputStream());
                if (postJson) {
                    JSONObject jsonParam = new JSONObject(params);
                    out.write(jsonParam.toString());
                } else {
                    out.write(encodeForm(params));
                }
                out.flush();
                out.close();
            }

            // getInputStream on an HTTP error status throws an IOException, which lands in the
            // outer catch as LoadError(0).
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK && parser != null) {
                inputStream = connection.getInputStream();
            } else {
                // 请求未成功或无解析器时，仅流式回调可继续读取
                if (listener instanceof DataLoadCallback) {
                    inputStream = connection.getInputStream();
                } else {
                    if (listener != null) {
                        listener.onDataLoadFailed(new LoadError(2));
                    }
                    return;
                }


                if (inputStream == null) {
                    listener.onDataLoadFailed(new LoadError(2));
                    return;
                }


                // The finally block closes this stream when doTask returns, so onStreamLoaded must
                // finish reading it before returning.
                DataLoadCallback dataLoadListener = ((DataLoadCallback) listener);
                dataLoadListener.onStreamLoaded(inputStream);
                return;
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                    UTF8_CHARSET));
            StringBuilder data = new StringBuilder();
            String line;
            // readLine drops line terminators, so a separator is appended after each line before
            // the text is parsed.
            while ((line = reader.readLine()) != null) {
                data.append(line).append(StringDecoder.decode(new byte[]{}, 175));
            }

            // Exceptions from the parser and from onDataLoadSucceeded itself are both caught here
            // and reported as LoadError(1).
            try {
                LoadedData loadedData = parser.parseData(new JSONObject(data.toString()));
                if (listener != null) {
                    listener.onDataLoadSucceeded(loadedData);
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onDataLoadFailed(new LoadError(1));
                }
                LOG.e(StringDecoder.decode(new byte[]{}, 37), StringDecryptor.decode(new byte[]{}, 207), e);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onDataLoadFailed(new LoadError(0));
            }
            LOG.e(StringDecryptor.decode(new byte[]{}, 90), StringDecryptor.decode(new byte[]{}, 50), e);
        } finally {
            // A failed close also notifies the listener, with a null LoadError, even when success
            // was already reported.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOG.e(StringDecoder.decode(new byte[]{}, 138), StringDecryptor.decode(new byte[]{}, 19),
                            e);
                    if (listener != null) {
                        listener.onDataLoadFailed(null);
                    }
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
