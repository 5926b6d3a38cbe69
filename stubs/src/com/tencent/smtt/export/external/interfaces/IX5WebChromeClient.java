// Stand-in for Tencent X5's com.tencent.smtt.export.external.interfaces.IX5WebChromeClient; only
// its CustomViewCallback (closing a full-screen video view) is used.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
