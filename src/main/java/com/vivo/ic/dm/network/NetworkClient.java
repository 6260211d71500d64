/*
 * Hands out URL connections from a single shared instance, choosing a proxied or a direct
 * connection.
 */
package com.vivo.ic.dm.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/** Opens the library's connections, through a proxy when one is given. */
public class NetworkClient {
    private static final NetworkClient INSTANCE = new NetworkClient();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    /** Opens a connection to url; id names the caller (1 the downloads, 2 the second checker). */
    public URLConnection openConnection(URL url, Proxy proxy, int id) throws IOException {
        // A null proxy means the system's default route, and the returned connection has not
        // connected yet.
        return proxy == null ? url.openConnection() : url.openConnection(proxy);
    }
}
