/*
 * Shows an activity's rule text inside a local HTML template loaded into a WebView. The rule
 * string arrives in the "huodongRule" extra. When the template first finishes loading,
 * MyWebViewClient hands the text to JSBridgeInterface, which is registered as "java", stores it
 * for getBody and calls invokeJs with "setBody". The bridge also lets the page open a video
 * player, while every navigation the page starts inside the WebView is cancelled.
 */
package com.tj.huodong.activity;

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

import com.nostra13.universalimageloader.utils.L;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.utils.JSTool;

public class HuodongDetailRuleActivity extends JBaseActivity {
    public static final String huodong_template_uri = "file:///android_asset/web_box.html";
    private TextView userHeaderText;
    private TextView userAddressAdd;
    private ImageView userHeaderBackIcon;
    private JSBridgeInterface bridge;
    private WebView webview_huodongrule;
    private String contentText;
    /**
     * Guards the one-time text injection, because onPageFinished can fire more than once.
     */
    private boolean isFinished = false;
    private static final String TAG = HuodongDetailRuleActivity.class.getSimpleName();

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodong_rule;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // Null when the extra is missing; the value is passed to the bridge unchanged.
        contentText = getIntent().getStringExtra("huodongRule");
        WebSettings webSettings = webview_huodongrule.getSettings();
        // JavaScript has to be on for the template to reach the bridge methods.
        webSettings.setJavaScriptEnabled(true);
        MyWebViewClient wvw = new MyWebViewClient();
        webview_huodongrule.setWebViewClient(wvw);
//    设置可以支持缩放
        webSettings.setSupportZoom(true);
//    设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
//    不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
//    页面自适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
//    以概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);
        bridge = new JSBridgeInterface(HuodongDetailRuleActivity.this, webview_huodongrule);
        // Registered before loadUrl, so the interface already exists when the template's scripts
        // run.
        webview_huodongrule.addJavascriptInterface(bridge, "java");
        webview_huodongrule.loadUrl(huodong_template_uri);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the "java" bridge and then destroys the WebView when the screen closes.
        if(webview_huodongrule != null){
            webview_huodongrule.removeJavascriptInterface("java");
            webview_huodongrule.destroy();
        }
    }

    private void initView() {

        // The casts require these ids to be JTextView views in the layout; otherwise a
        // ClassCastException is thrown.
        userHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (JTextView) findViewById(R.id.userAddressAdd);
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param1View) {
                HuodongDetailRuleActivity.this.finish();
                ClickTracker.trackViewOnClick(param1View);
            }
        });
        webview_huodongrule = findViewById(R.id.webview_huodongrule);
        userHeaderText.setText("活动规则");
//    隐藏右侧的按钮
        userAddressAdd.setVisibility(View.GONE);
    }

    //      注入js的对象
    class JSBridgeInterface extends JSTool {



        private String richText;



        /**
         * Stores the text before invokeJs runs, so getBody already returns it if the page reads it
         * in response.
         */
        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super( activity, webView );

        }


        /**
         * Exposed to page scripts; returns null until setRichText has run.
         */
        @JavascriptInterface
        public String getBody() {
            return richText;
        }

        @JavascriptInterface
        public void onClickVideo(String videoUrl){
            L.i(TAG,"onClickVideo "+videoUrl);
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(HuodongDetailRuleActivity.this, "", videoUrl);
        }

    }

    class MyWebViewClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            super.onPageStarted(view, url, favicon);
        }



        @Override
        public void onPageFinished(WebView view, String url) {
            // Only the first finish injects the text; later finishes, such as after a reload, skip
            // it.
            if (!isFinished) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setDuration(500);
                String title = view.getTitle();
                L.i(TAG, "onPageFinished title: " + title + " url:" + url);
                bridge.setRichText( contentText);

            }
            isFinished = true;
            super.onPageFinished(view, url);

        }




        // 拦截页面内的所有跳转
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Returning true cancels every navigation the page starts, so the WebView stays on the
            // template.
            return true;
        }
    }

}
