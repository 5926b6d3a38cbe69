/*
 * Opens the URL given as the launching Intent's data in a JS-bridge WebView and connects it to
 * native code. initEventAndData starts keyboard tracking, wires the back button, configures the
 * WebView client and settings, and registers the "openByAi" handler before loading the page. If
 * there is no URL it shows a toast and finishes instead. Keyboard changes resize a placeholder
 * view to the keyboard height and tell the page through "webViewWindowChange", sending "2" when
 * the keyboard is shown and "1" when hidden. Back actions step through web history and leave only
 * when none remains. onDestroy stops keyboard tracking and tears the WebView down.
 */
package com.zc.hubei_news.ui.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.KeyboardUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.utils.UrlHandler;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.emotionkeyboardview.emotionkeyboardview.KeyboardInfo;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.xutils.view.annotation.ViewInject;

public class AiAssistantWebBridgeActivity extends BaseActivityByDust {
    public static final String TAG = "AiAssistantWebBridgeActivity";

    @ViewInject(R.id.webview)
    private BridgeWebView web;
    @ViewInject(R.id.soft_keyboard)
    private View softKeyboardView;

    private MyWebViewClient webViewClient;
    private WebSettings settings;
    private KeyboardInfo keyboardInfo;


    @Override
    protected void initEventAndData() {
        initKeyboardInfo();
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AiAssistantWebBridgeActivity.this.onClickBack(v);
                ClickTracker.trackViewOnClick(v);
            }
        });
        webViewClient = new MyWebViewClient(web);
        web.setWebViewClient(webViewClient);

        settings = web.getSettings();
        String userAgent = settings.getUserAgentString();
        // The system default user agent is passed to Config.getUserAgent, and whatever string it
        // returns replaces it.
        settings.setUserAgentString(Config.getUserAgent(this, userAgent));
        settings.setJavaScriptEnabled(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);


        //开启 database storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Lets page media start without a user tap; this call only exists from API 17, hence the
        // version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        web.setWebChromeClient(new MyWebChromeClient());

        Uri data = getIntent().getData();
        // Without a URL the activity shows a toast and finishes; the return also skips registering
        // the handler and loading.
        if (data == null) {
            showToast("没有可供打开的链接");
            finish();
            return;
        }

        // The page sends a link string to openByAi, which goes to OpenHandler. The callback
        // function is never invoked, so the page gets no reply.
        web.registerHandler("openByAi", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                openByAi(data);

            }
        });
        web.loadUrl(data.toString());
    }

    private void initKeyboardInfo() {
        keyboardInfo = KeyboardInfo.from(this);
        keyboardInfo.setOnKeyboardChangeListener(new KeyboardInfo.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyboardStateChanged(boolean displayed, int height) {
                // The placeholder view takes the keyboard height reported by KeyboardInfo, so the
                // layout keeps room for the keyboard.
                ViewGroup.LayoutParams layoutParams = softKeyboardView.getLayoutParams();
                layoutParams.height = height;
                softKeyboardView.setLayoutParams(layoutParams);
                // Passing a null callback means no answer from the page is expected.
                web.callHandler("webViewWindowChange", displayed ? "2" : "1", null);
            }
        });

        keyboardInfo.startListening();
    }

    /**
     * The field is nulled so that calling this again does nothing.
     */
    private void destroyKeyboardInfo() {
        if (keyboardInfo != null) {
            keyboardInfo.stopListening();
            keyboardInfo = null;
        }
    }

    private void openByAi(String link) {
        OpenHandler.openByAi(this, link);
    }


    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_bridge_ai_assistant;
    }


    /**
     * For the on-screen back button, an open soft keyboard is closed first and that consumes the
     * tap. Otherwise the WebView goes back a page, or the activity leaves when there is no
     * history.
     */
    private void onClickBack(View view) {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
            return;
        }
        if (notGoBack()) {
            onBackPressed();
        }
    }

    /**
     * Returns true when there is no WebView or no history, meaning the caller should leave.
     * Otherwise it goes back one page and returns false.
     */
    private boolean notGoBack() {
        if (web == null) return true;
        if (!web.canGoBack()) return true;
        web.goBack();
        return false;
    }


    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("yy://")) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // If OpenHandler.openContent reports that it opened the link, returning true keeps the
            // WebView from also loading it.
            boolean openByDom = OpenHandler.openContent(context, url);
            if (openByDom) {
                return true;
            }

            // Any remaining non-http scheme is consumed here, so the WebView never tries to
            // navigate to it.
            boolean schemeNotHttp = UrlHandler.isSchemeUriNotHttp(url);
            if (schemeNotHttp) {
                return true;
            }
            // Ordinary http(s) links fall through to the bridge client's default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onScaleChanged(WebView webView, float f, float f1) {
            super.onScaleChanged(webView, f, f1);
        }

    }

    /**
     * Each override only calls super, so the default WebChromeClient behaviour applies.
     */
    static class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is always consumed. Unlike the on-screen button, it does not close
        // the keyboard first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (notGoBack()) {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 页面销毁时做些清理操作
     */
    @Override
    protected void onDestroy() {
        // Keyboard listening stops before the WebView is destroyed, so no later keyboard callback
        // calls into a destroyed WebView.
        destroyKeyboardInfo();
        if (web != null) {
            // CookieManager is shared across the process, so this removes cookies for every
            // WebView in the app, not just this one.
            CookieManager.getInstance().removeAllCookie();
            web.setWebChromeClient(null);
            // The inner-class clients are replaced before destroy, so the WebView no longer refers
            // to this activity's callbacks.
            web.setWebViewClient(new WebViewClient());
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }

}
