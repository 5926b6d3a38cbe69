/*
 * Shows an invitation web page in a WebView and gives its script a bridge, named "java", for
 * reading app data and starting shares. On start, findview reads the current user, builds a JSON
 * string of member id, app name and share targets, and derives the page address from the user's
 * share address. initWebView then installs the clients and the bridge, and loadDetail loads that
 * page. When a page finishes, the JSON is handed to the bridge, which passes "setAppData" to
 * invokeJs. Link taps inside the page go to OpenHandler and never navigate this WebView.
 */
package com.zc.hubei_news.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.share.ShareDialogFragment;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.L;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class InviteFriendsActivity extends BaseActivityByDust{
    private static final String TAG = InviteFriendsActivity.class.getSimpleName();
    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView ivBack;
    @ViewInject(R.id.userHeaderText)
    private TextView tvTitle;
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;
    @ViewInject(R.id.progress_bar_middle)
    private ProgressBar progressBarMiddle;

    private WebSettings settings;
    @ViewInject(R.id.webview)
    private WebView web;
    private JSBridgeInterface bridge;
    /**
     * Filled in findview from the user's share address; loadDetail loads whatever is here.
     */
    private String embedURL = "";
    private String shareURL = "";
    private User user = null;
    /**
     * Built once in findview; it stays "" if there is no user and becomes null if building the
     * JSON fails.
     */
    private String jsonAppData = "";
    private String appName = "";

    @Override
    protected void initEventAndData() {
        // Order matters: findview fills embedURL and jsonAppData, initWebView installs the bridge
        // and clients, and only then does loadDetail start the load.
        findview();
        initview();
        initWebView();
        loadDetail();
    }

    private void findview() {
        user = User.getInstance();
        Log.e("fsdafdsafdsa",String.valueOf(user.getCity()));
        Log.e("fsdafdsafdsa",String.valueOf(user.getPhotoUrl()));
        Log.e("fsdafdsafdsa",String.valueOf(user.getShareUlr()));
        Log.e("fsdafdsafdsa",String.valueOf(user.getUsername()));

        // Read before getJSONResult, which puts appName into the JSON.
        appName = getResources().getString(R.string.app_name);
        if(user!=null) {
            jsonAppData = getJSONResult(user);
            shareURL = user.getShareUlr();
            // For example, ".../share/index_share.html" becomes
            // ".../share//invite/invite_app.html"; an address without "index_share.html" is left
            // unchanged and loaded as is.
            embedURL = shareURL.replace("index_share.html","/invite/invite_app.html");
        }
    }

    private void initview() {
        tvTitle.setText("邀请好友");
        ivBack.setVisibility(View.VISIBLE);
    }

    @Event(value = {R.id.userHeaderBackIcon}, type = View.OnClickListener.class)
    private void onClick(View view){
        if(view == ivBack){//返回
            finish();
        }
    }

    private void initWebView() {
        //基础属性设置
        web.setInitialScale(100);
        //设置自定义的WebChromeClient 主要作用是：接收到title的回调，progress变化的回调，alert提示窗口
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);// 启动js
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);
        // A cached copy is used whenever one exists, even if it is stale; the network is used only
        // when there is no cache.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置网页加载缓存
        bridge = new JSBridgeInterface(InviteFriendsActivity.this, web);
        // Page script reaches the bridge under the name "java", and only methods marked
        // @JavascriptInterface (onClickShare and getAppData) can be called from it.
        web.addJavascriptInterface(bridge, "java");
    }

    /**
     * ========销毁=========
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(web!=null) {
            // Detaches the bridge so the page can no longer reach it once the screen is destroyed.
            web.removeJavascriptInterface("java");
        }
    }

    /**
     * 载入页面
     */
    private void loadDetail() {
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        // The middle bar is shown and hidden again at once, so only the top bar driven by
        // MyWebViewClient shows progress.
        progressBarMiddle.setVisibility(View.GONE);
        web.loadUrl(embedURL);
    }

    /**
     * proxy
     */
    class JSBridgeInterface extends JSTool {

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        /**
         * Stays "" until the first page finishes, so getAppData returns "" before then.
         */
        private String mjsonAppData = "";
        public void setContent(String jsondata){
            mjsonAppData = jsondata;
            setAppData();
        }

        @JavascriptInterface
        public void onClickShare( final String target, final String content){
            Content share = new Content();
            String url = "";
            String userName = InviteFriendsActivity.this.user.getUsername();
            try {
                url = URLDecoder.decode(content,"UTF-8");

                share.setTitle(userName + "邀请您下载掌上新闻");
                share.setSubtitle("下载掌上新闻，了解更多精彩资讯");
                share.setShareUrl(url);

            } catch (UnsupportedEncodingException e1) {
                // If decoding fails, the share still goes out, but with no title, subtitle or URL
                // set.
                e1.printStackTrace();
            }
            if ("weixin".equals(target)) {
                new ShareDialogFragment(InviteFriendsActivity.this.context,share).onShareToWeiXin();
            } else if ("qq".equals(target)) {
                new ShareDialogFragment(InviteFriendsActivity.this.context,share).onShareToQQ();
            } else if (!"sina".equals(target) && "friends".equals(target)) {
                new ShareDialogFragment(InviteFriendsActivity.this.context,share).onShareToPengyouquan();
            }

        }



        public void setAppData() {
            // With empty data nothing is pushed to the page, so a null or empty JSON string never
            // reaches invokeJs.
            if(TextUtils.isEmpty(mjsonAppData))
                return;
            invokeJs("setAppData");
        }

        //提供给前端callJava的结果
        @JavascriptInterface
        public String getAppData() {
            return mjsonAppData;
        }


    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            L.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            L.d(TAG, "onJsAlert " + message);
            return super.onJsAlert(view, url, message, result);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            // Fades the top progress bar in over 300 ms each time a page starts loading.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation anim = new AlphaAnimation(0, 1);
            anim.setDuration(300);
            progressBar.startAnimation(anim);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            AlphaAnimation anim = new AlphaAnimation(1, 0);
            anim.setDuration(500);
            progressBar.startAnimation(anim);
            progressBar.setVisibility(View.GONE);

            String title = view.getTitle();
            L.i(TAG, "onPageFinished title: " + title + " url:" + url);
            super.onPageFinished(view, url);
            // Runs after every page finish, including reloads, so the page gets the app data again
            // each time.
            bridge.setContent(jsonAppData);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                OpenHandler.openWeb(InviteFriendsActivity.this, url);
            }
            // Returning true for every URL keeps the WebView from navigating by itself; empty URLs
            // are simply dropped.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时取消加载
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * For a user with id 42 and app name X it returns a JSON object with memberId "42" (a string
     * because of the concatenation), appName X and shareTarget "weixin,qq,friends". It returns
     * null for a null user or when put throws.
     */
    public String getJSONResult(User user) {
        JSONObject data=new JSONObject();
        try {
            if(user!=null){
                data.put("memberId",""+user.getUserId());
                data.put("appName",appName);
                data.put("shareTarget","weixin,qq,friends");
                return data.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friends;
    }
}
