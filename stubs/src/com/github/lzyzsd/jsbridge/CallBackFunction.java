// Stand-in for JsBridge (com.github.lzyzsd:jsbridge 1.0.4): CallBackFunction, the answer to a bridge message.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
