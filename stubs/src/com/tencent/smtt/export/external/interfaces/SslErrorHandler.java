// Stand-in for Tencent X5's com.tencent.smtt.export.external.interfaces.SslErrorHandler (lets the
// page go on or stops it after an SSL error); backed by android.webkit.SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
