// Stand-in for Tencent X5's com.tencent.smtt.export.external.interfaces.SslError (a page's SSL
// certificate error). The X5 WebView stand-in wraps android.net.http.SslError in it; callers only
// print it.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
