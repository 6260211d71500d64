/*
 * Walks the candidate routes for one address, pairing each proxy in turn with every socket address
 * resolved for it and handing them out one at a time through next. The proxy list and the address
 * list are kept as cursor state: taking a new proxy rebuilds the address list, and the address
 * cursor is drained before the proxy cursor moves on. Routes the route database postpones are set
 * aside and handed out only once no fresh proxy-and-address pair remains. connectFailed records
 * failures that later route choices consult.
 */
package network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import okhttp3.Address;
import okhttp3.HttpUrl;
import okhttp3.Route;
import okhttp3.internal.RouteDatabase;

/**
 * Selects routes to connect to an origin server.
 */
public final class RouteSelector {
    public final List<Route> failedRoutes = new ArrayList<>();
    public final RouteDatabase routeDatabase;


    public final Address address;


    // State for negotiating the next proxy to use.
    public List<Proxy> proxies = Collections.emptyList();
    public int nextProxyIndex;

    // State for negotiating the next socket address to use.
    public List<InetSocketAddress> inetSocketAddresses = Collections.emptyList();
    public int nextInetSocketAddressIndex;

    // The most recently selected socket address and proxy.
    public InetSocketAddress lastInetSocketAddress;
    public Proxy lastProxy;


    /**
     * The proxy list is built at once and is never empty, so hasNext is true from construction;
     * the address list stays empty until the first proxy is taken.
     */
    public RouteSelector(Address address, RouteDatabase routeDatabase) {
        this.address = address;
        this.routeDatabase = routeDatabase;
        resetNextProxy(address.url(), address.proxy());
    }

    /**
     * Uses the literal IP text of a resolved address and the host name only for an unresolved one,
     * avoiding the reverse lookup getHostName could trigger.
     */
    public static String getHostString(InetSocketAddress socketAddress) {
        InetAddress address = socketAddress.getAddress();
        if (address == null) {
            return socketAddress.getHostName();
        }
        return address.getHostAddress();
    }

    /**
     * An explicit proxy is used alone. Otherwise the selector's choices are taken, every NO_PROXY
     * entry is removed and one is appended, so a direct connection is always the last fallback;
     * for example, [P, NO_PROXY, Q] becomes [P, Q, NO_PROXY].
     */
    public final void resetNextProxy(HttpUrl url, Proxy proxy) {
        if (proxy != null) {
            proxies = Collections.singletonList(proxy);
        } else {
            proxies = new ArrayList<>();
            List<Proxy> proxiesOrNull = address.proxySelector().select(url.uri());
            if (proxiesOrNull != null) proxies.addAll(proxiesOrNull);
            proxies.removeAll(Collections.singleton(Proxy.NO_PROXY));
            proxies.add(Proxy.NO_PROXY);
        }
        nextProxyIndex = 0;
    }

    /**
     * Prepares the socket addresses to attempt for the current proxy or host.
     */
    public final void resetNextInetSocketAddress(Proxy proxy) throws IOException {
        // Clear the addresses. Necessary if the lookup below throws!
        inetSocketAddresses = new ArrayList<>();
        String socketHost;
        int socketPort;

        // Direct and SOCKS connections dial the origin host and port, while other proxies are
        // dialed at their own address, which must be an InetSocketAddress.
        if (proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.SOCKS) {
            socketHost = address.url().host();
            socketPort = address.url().port();
        } else {
            SocketAddress proxyAddress = proxy.address();
            if (!(proxyAddress instanceof InetSocketAddress)) {
                throw new IllegalArgumentException(
                        "Proxy.address() is not an " + "InetSocketAddress: " + proxyAddress.getClass());
            }
            InetSocketAddress proxySocketAddress = (InetSocketAddress) proxyAddress;
            socketHost = getHostString(proxySocketAddress);
            socketPort = proxySocketAddress.getPort();
        }

        // Ports outside 1 to 65535 are rejected before any lookup; for example, port 0 or 70000
        // fails here.
        if (socketPort < 1 || socketPort > 65535) {
            throw new SocketException("No route to " + socketHost + ":" + socketPort + "; port is out of range");
        }

        // For SOCKS the host stays unresolved, leaving resolution to the proxy. Otherwise each DNS
        // result becomes one candidate with the same port, so two looked-up addresses give two
        // routes for this proxy.
        if (proxy.type() == Proxy.Type.SOCKS) {
            inetSocketAddresses.add(InetSocketAddress.createUnresolved(socketHost, socketPort));
        } else {
            List<InetAddress> addresses = address.dns().lookup(socketHost);
            for (int i = 0, size = addresses.size(); i < size; i++) {
                InetAddress inetAddress = addresses.get(i);
                inetSocketAddresses.add(new InetSocketAddress(inetAddress, socketPort));
            }
        }

        nextInetSocketAddressIndex = 0;
    }

    public final InetSocketAddress nextInetSocketAddress() throws IOException {
        if (!hasNextInetSocketAddress()) {
            throw new SocketException("No route to " + address.url().host()
                    + "; exhausted inet socket addresses: " + inetSocketAddresses);
        }
        return inetSocketAddresses.get(nextInetSocketAddressIndex++);
    }

    /**
     * Selects and returns the next connection to attempt.
     */
    public Route next() throws IOException {
        // Compute the next route to attempt.
        if (!hasNextInetSocketAddress()) {
            // Once the current proxy's addresses are used up, the next proxy is taken, which
            // refills the address list; postponed routes come back only when the proxies are also
            // exhausted.
            if (!hasNextProxy()) {
                if (!hasFailedRoutes()) {
                    throw new NoSuchElementException();
                }
                return nextFailedRoute();
            }
            lastProxy = nextProxy();
        }
        // If the newly taken proxy resolved to no addresses, this throws a SocketException rather
        // than moving on to the following proxy.
        lastInetSocketAddress = nextInetSocketAddress();

        Route route = new Route(address, lastProxy, lastInetSocketAddress);
        // Each postponed route adds one level of recursion, which continues until an accepted
        // route is found or the fresh routes run out.
        if (routeDatabase.shouldPostpone(route)) {
            // Routes the database holds back are kept in 'failedRoutes' and tried last.
            failedRoutes.add(route);
            return next(); // Try again.
        }

        return route;
    }

    /**
     * Returns true if there's another route to attempt.
     */
    public boolean hasNext() {
        return hasNextInetSocketAddress()
                || hasNextProxy()
                || hasFailedRoutes();
    }

    public final Proxy nextProxy() throws IOException {
        if (!hasNextProxy()) {
            throw new SocketException("No route to " + address.url().host()
                    + "; exhausted proxy configurations: " + proxies);
        }
        // The proxy's addresses are resolved here, after the index has already advanced, so a
        // failing lookup still counts this proxy as used.
        Proxy result = proxies.get(nextProxyIndex++);
        resetNextInetSocketAddress(result);
        return result;
    }

    public final boolean hasNextProxy() {
        return nextProxyIndex < proxies.size();
    }

    public final boolean hasFailedRoutes() {
        return !failedRoutes.isEmpty();
    }

    public final boolean hasNextInetSocketAddress() {
        return nextInetSocketAddressIndex < inetSocketAddresses.size();
    }

    public final Route nextFailedRoute() {
        return failedRoutes.remove(0);
    }

    public void connectFailed(Route route, IOException failure) {
        // Only non-direct routes are reported to the proxy selector. Every failure, direct or not,
        // is recorded in the route database that next consults through shouldPostpone.
        if (route.proxy().type() != Proxy.Type.DIRECT && address.proxySelector() != null) {
            // Tell the proxy selector when we fail to connect to a proxy.
            address.proxySelector().connectFailed(
                    address.url().uri(), route.proxy().address(), failure);
        }

        routeDatabase.failed(route);
    }
}
