/*
 * WebView that configures itself the same way from every constructor. It turns on JavaScript and
 * DOM storage, fits pages to the view width through wide viewport and overview mode, and installs
 * a plain WebViewClient.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 列表中嵌入的网页：开启 JS，链接在本控件内打开
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With a default WebViewClient set, clicked links load inside this view instead of being
        // passed to an external browser app.
        setWebViewClient(new WebViewClient());
    }
}
