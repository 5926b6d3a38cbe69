// Stand-in for Tencent X5's com.tencent.smtt.sdk.ValueCallback (a value handed back to the page,
// e.g. chosen files); backed by android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
