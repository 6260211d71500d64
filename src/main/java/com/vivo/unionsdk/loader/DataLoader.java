/*
 * Queues each request as a DataLoadTask on a worker thread and returns at once, so results reach
 * the caller only through the listener.
 */
package com.vivo.unionsdk.loader;

import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/** Runs the SDK's HTTP requests on a worker thread (DataLoadTask). */
public class DataLoader {
    public static void load(String url, Map<String, String> params, DataLoadListener listener, DataParser parser) {
        // The short form passes method 1.
        load(url, 1, params, listener, parser);
    }

    public static void load(String url, int method, Map<String, String> params, DataLoadListener listener, DataParser parser) {
        // Copies the map so the caller can change its own map after load returns without affecting
        // the queued request. A null map stays null.
        HashMap<String, String> copy = params == null ? null : new HashMap<>(params);
        ThreadUtils.runOnWorkerThread(new DataLoadTask(copy, method, url, listener, parser));
    }
}
