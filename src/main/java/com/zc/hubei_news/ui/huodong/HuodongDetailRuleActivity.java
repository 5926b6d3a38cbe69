/*
 * Shows an activity's rule text inside a WebView. initEventAndData reads the text from the intent
 * extra "huodongRule", configures the WebView, registers a JSBridgeInterface under the name
 * "java", and loads a bundled HTML template. When the template first finishes loading,
 * MyWebViewClient passes the stored text to the bridge. The bridge keeps the text and invokes the
 * page's "setBody" function. The page reads the text back through getBody and can open a video
 * through onClickVideo.
 */
package com.zc.hubei_news.ui.huodong;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.L;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class HuodongDetailRuleActivity extends BaseActivityByDust {
    private static final String TAG = HuodongDetailRuleActivity.class.getSimpleName();

    /**
     * 获取模板资源文件
     */
    public final static String huodong_template_uri = "file:///android_asset/web_box.html";

    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;
    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView userHeaderBackIcon;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.webview_huodongrule)
    private WebView webview_huodongrule;
    /**
     * Set after the first onPageFinished, so the rule text is pushed to the page only once even if
     * the callback fires again.
     */
    private boolean isFinished; // 页面是否完成渲染
    private JSBridgeInterface bridge;
    private String contentText;

    @Override
    protected int getLayout() {
        return R.layout.activity_huodong_rule;
    }

    @Override
    protected void initEventAndData() {

        initView();
        // Kept as-is, null included, until the page finishes loading and it is handed to the
        // bridge.
        contentText = getIntent().getStringExtra("huodongRule");

        WebSettings webSettings = webview_huodongrule.getSettings();
        // Both the template's own scripts and the "java" bridge calls depend on JavaScript being
        // on.
        webSettings.setJavaScriptEnabled(true);// 这里要注意，一定要开启js
        webview_huodongrule.setWebViewClient(new MyWebViewClient());
        //下面三个是支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //设置网页自适应屏幕大小的方法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        /***JSBridge 桥接器***/
        bridge = new JSBridgeInterface(this, webview_huodongrule);
        // The page reaches getBody and onClickVideo through a global object named "java".
        webview_huodongrule.addJavascriptInterface(bridge, "java");

        /***加载静态资源文件 **/
        webview_huodongrule.loadUrl(huodong_template_uri);
    }

    private void initView() {
        userHeaderText.setText("活动规则");
        userAddressAdd.setVisibility(View.GONE);
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackIconClicked(View view) {
        finish();
    }

    /**
     * WebView 页面加载回调
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinished) {
                AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(500);
                String title = view.getTitle();
                L.i(TAG, "onPageFinished title: " + title + " url:" + url);

                // The template has loaded by this point, so its setBody function exists when the
                // bridge invokes it.
                bridge.setRichText(contentText);
            }
            isFinished = true; // 为了避免渲染变化时再次加载JS资源
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels every navigation the page starts, so tapping a link leaves
            // the WebView on the template.
            return true;
        }
    }

    /**
     * JS和原生的桥接器
     */
    class JSBridgeInterface extends JSTool {

        /**
         * Holds the rule text between setRichText and the page's later getBody call.
         */
        private String richText;

        /**
         * The text is stored before "setBody" is invoked, so a getBody call made during that
         * invocation already sees the new value.
         */
        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity activity, WebView mWebView) {
            super(activity, mWebView);
        }

        @JavascriptInterface
        public String getBody() {
            return richText;
        }

        /**
         * Called from the page with a video address; opens the app's video player with an empty
         * title.
         */
        @JavascriptInterface
        public void onClickVideo(String videoUrl) {
            L.i(TAG, "onClickVideo " + videoUrl);
            OpenHandler.openVideoPlayer(HuodongDetailRuleActivity.this, "", videoUrl);
        }
    }
}
