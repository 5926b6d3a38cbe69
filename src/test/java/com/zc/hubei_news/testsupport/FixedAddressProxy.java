package com.zc.hubei_news.testsupport;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import localserver.LocalServer;

/**
 * The hosts the app names as fixed IP addresses (the weather and bus APIs, 203.0.113.x): a test
 * JVM's proxy setting sends plain-http requests for them to the local server, as the hosts file
 * does for host names; every other address goes as before. Nothing calls those addresses.
 */
final class FixedAddressProxy extends ProxySelector {
    private static final String FIXED = "203.0.113.";
    private final ProxySelector before;

    private FixedAddressProxy(ProxySelector before) {
        this.before = before;
    }

    /** Installs the selector once per JVM (Robolectric sandboxes share java.net). */
    static void install() {
        ProxySelector current = ProxySelector.getDefault();
        if (current == null || !current.getClass().getName().equals(FixedAddressProxy.class.getName())) {
            ProxySelector.setDefault(new FixedAddressProxy(current));
        }
    }

    @Override
    public List<Proxy> select(URI uri) {
        if ("http".equalsIgnoreCase(uri.getScheme()) && uri.getHost() != null && uri.getHost().startsWith(FIXED)) {
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(LocalServer.address(), 8080)));
        }
        return before != null ? before.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
        if (before != null) {
            before.connectFailed(uri, address, e);
        }
    }
}
