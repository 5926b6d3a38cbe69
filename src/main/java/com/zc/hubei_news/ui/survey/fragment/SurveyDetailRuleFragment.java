/*
 * Shows survey rules as rich text inside a WebView. A bundled local HTML page is loaded, and when
 * it finishes loading the stored content is handed to the page through a JavaScript bridge
 * registered under the name "java". The setter must run before the page finishes loading, because
 * onPageFinished reads the field at that moment. Links to the bundled page stay in the WebView,
 * and any other URL is sent to an outside app through an ACTION_VIEW intent.
 */
package com.zc.hubei_news.ui.survey.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.utils.JSTool;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_survey_detail_rule)
public class SurveyDetailRuleFragment extends BaseFragment {

    @ViewInject(R.id.rule_webview_info)
    private WebView web_info;
    /**
     * URLs that start with this prefix are reloaded inside the WebView instead of being passed to
     * another app.
     */
    public static final String web_box_uri = "file:///android_asset/web_box_survey.html";

    private WebSettings settings;

    private JSBridgeInterface bridge;

    private String content_info;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
    private void init() {
        // WebView加载web资源
        web_info.setInitialScale(100);
        web_info.setWebChromeClient(new MyWebChromeClient());
        web_info.setWebViewClient(new MyWebViewClient());
        // The interface is added before loadUrl, so it is already present on the page's first
        // load.
        bridge = new JSBridgeInterface(getLifecycleActivity(),web_info);
        web_info.addJavascriptInterface(bridge, "java");
        settings = web_info.getSettings();
        // 支持Js
        settings.setJavaScriptEnabled(true);
        // 设置支持缩放
        settings.setSupportZoom(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);

        // A wide viewport plus overview mode lets the page start zoomed out to fit the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Loading starts last, once the clients, bridge and settings are in place, so that
        // onPageFinished finds the bridge non-null.
        web_info.loadUrl(web_box_uri);
    }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (web_info != null) {
                // Detaches the bridge, so the page can no longer reach getBody.
                web_info.removeJavascriptInterface("java");
            }
        }

    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }

    class JSBridgeInterface extends JSTool{

        private String richText;
        /**
         * The text is stored before invokeJs runs with "setBody", so that getBody already returns
         * the new value when the page reacts.
         */
        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @JavascriptInterface
        public String getBody(){
            return richText;
        }

    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
            aa.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Every branch returns true, so the WebView never follows a link on its own. The bundled
         * page is reloaded explicitly, and any other non-null URL, for example one with an http
         * scheme, is handed to an outside app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.startsWith(web_box_uri)) {
                view.loadUrl(url);
                return true;
            }
            if (url != null) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                    // activity.
                    if (!(view.getContext() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
            aa.setDuration(500);
            // Pushes the stored content into the page only after it has loaded, so the page's
            // script exists to receive it.
            bridge.setRichText(content_info);
        }
    }
}
