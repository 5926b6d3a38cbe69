// Stand-in for JsBridge (com.github.lzyzsd:jsbridge 1.0.4): BridgeHandler, a native handler the page can call.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /** data: what the page sent; function: answers the page (its callback), may be called once. */
    void handler(String data, CallBackFunction function);
}
