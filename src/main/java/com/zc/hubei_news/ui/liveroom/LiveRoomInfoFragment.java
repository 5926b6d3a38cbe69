/*
 * Shows a live room's title and description in a WebView that loads a bundled HTML page, then
 * passes the text into that page through a JavaScript bridge. newInstance packs the title, info
 * and style into arguments, onCreate reads them back, and init sets up the WebView once the view
 * exists. When a page load finishes, MyWebViewClient hands the title and info to
 * JSBridgeInterface, which builds a JSON object and asks the page to run setBody. The page can
 * read that object back through getBody on the interface registered as "java".
 */
package com.zc.hubei_news.ui.liveroom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_liveroom_info)
public class LiveRoomInfoFragment extends BaseFragment {

    @ViewInject(R.id.liveroom_info)
    private WebView web_info;

    //直播间简介页面地址
    public static final String web_box_uri = "file:///android_asset/live_description.html";
    /**
     * Both constants hold the same asset path, so the style-2 branch in init changes only the
     * background and layout, not the page.
     */
    public static final String web_box_uri_black = "file:///android_asset/live_description.html";


    private WebSettings settings;
    /**
     * Assigned in init before loadUrl is called, so it is already set when onPageFinished uses it.
     */
    private JSBridgeInterface bridge;

    @ViewInject(R.id.content_lin)
    private LinearLayout content_lin;

    private String liveroom_title,liveroom_info;

    //创建一个当前Fragment的实例
    public static LiveRoomInfoFragment newInstance(String liveroom_title,String liveroom_info,int mStyle) {
        // These keys must match the ones read in onCreate; the style travels as an int under
        // "liveroom_style".
        Bundle bundle = new Bundle();
        bundle.putInt("liveroom_style", mStyle);
        bundle.putString("liveroom_title", liveroom_title);
        bundle.putString("liveroom_info", liveroom_info);
        LiveRoomInfoFragment mFragment = new LiveRoomInfoFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    private int style;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传递过来的直播间标题、简介和样式
        Bundle mBundle = getArguments();
        // Without arguments, title and info stay null and style stays 0, so init loads web_box_uri
        // with the default layout.
        if (mBundle != null) {
            liveroom_title = mBundle.getString("liveroom_title");
            liveroom_info = mBundle.getString("liveroom_info");
            style = mBundle.getInt("liveroom_style");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        init();
    }

    private void init(){
        // 100 sets the initial zoom to 100 percent.
        web_info.setInitialScale(100);
        web_info.setWebChromeClient(new MyWebChromeClient
                ());
        web_info.setWebViewClient(new MyWebViewClient());
        bridge = new JSBridgeInterface(getLifecycleActivity(), web_info);
        // Page script reaches getBody through the name "java", and onDestroy removes the interface
        // under that same name.
        web_info.addJavascriptInterface(bridge,"java");

        settings = web_info.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置缩放以显示内容
        settings.setSupportZoom(true);
        //布局方式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //关闭内置缩放控件
        settings.setBuiltInZoomControls(false);
        //不显示缩放按钮
        settings.setDisplayZoomControls(false);
        //这个属性能够把html中meta属性width的值识别为px
        settings.setUseWideViewPort(true);
        //以概览模式加载，内容缩放至屏幕宽度
        settings.setLoadWithOverviewMode(true);

        if (style == 2){
            content_lin.setBackgroundColor(getLifecycleActivity().getResources().getColor(R.color.live_info_bg_color));
            // Weight 1 with wrap-content sizes lets the WebView fill the remaining space in
            // content_lin, and the zero margins replace any margins set in the layout file.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1f);
            mParams.setMargins(0, 0, 0, 0);
            web_info.setLayoutParams(mParams);
            web_info.loadUrl(web_box_uri_black);
        }else
            web_info.loadUrl(web_box_uri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (web_info != null)
            web_info.removeJavascriptInterface("java");
    }

    /**
     * JS 通信接口
     */
    class JSBridgeInterface extends JSTool {
        private JSONObject jsonObject;
        private String title,richText;

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * Stores the texts, wraps them as text and title in a new JSON object, then asks the page
         * to run setBody. A JSONException is only printed, and the partly filled object stays in
         * place.
         */
        public void setRichText(String title,String richText) {
            this.title = title;
            this.richText = richText;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("text", richText);
                jsonObject.put("title", title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            invokeJs("setBody");
        }

        /**
         * Called from page script; jsonObject is assigned only in setRichText, so the page should
         * call this after setBody has been invoked.
         */
        @JavascriptInterface
        public String getBody() {
            return jsonObject.toString();
        }

    }

    /**
     * 自定义WebChromeClient
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 自定义WebViewClient
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            AlphaAnimation aa;
            aa = new AlphaAnimation(0.0f, 1.0f);
            aa.setDuration(300);
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            AlphaAnimation aa;
            aa = new AlphaAnimation(1.0f, 0.0f);
            aa.setDuration(500);
            // Runs after every finished load, including description-page navigations routed
            // through shouldOverrideUrlLoading, so the text is pushed again each time.
            bridge.setRichText(liveroom_title,liveroom_info);
        }

        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Only the description page itself loads here; other links open in the app's web
            // screen, so they stay out of this WebView and out of the system browser.
            if (s != null && s.startsWith(web_box_uri))
                webView.loadUrl(s);
            else
                OpenHandler.openWeb(getLifecycleActivity(), s);
            // Returning true tells the WebView the URL was handled here, so it never navigates on
            // its own.
            return true;
        }
    }
}
