// Stand-in for Tencent X5's com.tencent.smtt.sdk.DownloadListener (a link the page can't show
// should be downloaded); backed by android.webkit.DownloadListener.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
