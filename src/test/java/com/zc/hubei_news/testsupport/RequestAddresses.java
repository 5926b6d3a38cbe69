package com.zc.hubei_news.testsupport;

import java.io.IOException;
import java.net.ProxySelector;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Notes the full address (path and query) of every request the app opens while it is installed:
 * the JVM asks the proxy selector about each address before it connects.
 */
public final class RequestAddresses extends ProxySelector {
    private final ProxySelector before = ProxySelector.getDefault();
    private final List<String> seen = new CopyOnWriteArrayList<>();

    private RequestAddresses() {
    }

    public static RequestAddresses record() {
        RequestAddresses addresses = new RequestAddresses();
        ProxySelector.setDefault(addresses);
        return addresses;
    }

    public void stop() {
        ProxySelector.setDefault(before);
    }

    /** Whether an address the app asked for held the text. */
    public boolean anyContains(String text) {
        return seen.stream().anyMatch(address -> address.contains(text));
    }

    @Override
    public List<Proxy> select(URI uri) {
        seen.add(uri.toString());
        return before.select(uri);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
        before.connectFailed(uri, address, e);
    }
}
