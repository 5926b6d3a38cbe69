package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserAboutUsActivity extends BaseActivityByDust {

    @ViewInject(R.id.web_title)
    private TextView userHeaderText;

    /**
     * Bound with findViewById in initView rather than injected, so it stays null until initView
     * has run.
     */
    private BridgeWebView about_web;

    //进入界面的时间
    private long inTime;
    // 1关于 2协议 3 私密 4版权 5SDK
    private int mType;
    /**
     * Set by initData, then reused by the share click to build the link it shares.
     */
    private String mUrl="";

    @Override
    protected void initEventAndData() {

        // Order matters: initData reads about_web, which only initView assigns.
        initView();
        initData();
    }

    private void initData()
    {
        WebSettings webSettings = about_web.getSettings();

        // JavaScript must stay on: the bridge handlers registered in initView are reached from
        // page script.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // Lets the loaded pages use web storage.
        webSettings.setDomStorageEnabled(true);

        // Replaces the WebView's default user agent with the string Config.getUserAgent builds
        // from it.
        webSettings.setUserAgentString(Config.getUserAgent(this,webSettings.getUserAgentString()));

        // The client has to be a BridgeWebViewClient so bridge messages from the page reach the
        // handlers registered in initView.
        MyWebViewClient client = new MyWebViewClient(about_web);
        about_web.setWebViewClient(client);
        // Answers bridge messages that the page sends without naming a registered handler.
        about_web.setDefaultHandler(new DefaultHandler());

        // 1关于 2协议 3 私密 4版权 5SDK
        mType = getIntent().getIntExtra("type",0);
        // For example, type 3 sets the privacy title and loads that page. Any other value,
        // including 0 when the extra is absent, takes the default branch: the title set in
        // initView stays and the "url" extra is loaded.
        switch (mType){
            case 1:
                userHeaderText.setText("关于我们");
                mUrl = "https://news.example/newsapp/#/about_us";
                break;
            case 2:
                userHeaderText.setText("用户协议");
                mUrl = "https://news.example/newsapp/#/protocol";
                break;
            case 3:
                userHeaderText.setText("隐私政策");
                mUrl = "https://news.example/newsapp/#/private";
                break;
            case 4:
                userHeaderText.setText("版权声明");
                mUrl = "https://news.example/newsapp/#/copyright";
                break;
            case 5:
                userHeaderText.setText("第三方SDK目录");
                mUrl = "https://news.example/newsapp/#/sdk_list";
                break;
            default:
                mUrl = getIntent().getStringExtra("url");
        }

        about_web.loadUrl(mUrl);
    }

    /**
     * Each override only calls super, so it behaves exactly like BridgeWebViewClient; these are
     * the hooks for page events.
     */
    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Must keep delegating to super, or bridge message URLs would load as pages instead of
            // reaching the handlers.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown runs only if initView got as far as binding the web view.
        if (null != about_web) {

            EventBus.getDefault().unregister(this);

            // 移除所有cookies
            CookieSyncManager.createInstance(this);
            // CookieManager is shared by the whole process, so this removes the cookies of every
            // WebView in the app, not only this page's.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();

            // Clients are detached and JavaScript turned off before destroy, so no callback or
            // script reaches the finished activity.
            about_web.setWebChromeClient(null);
            about_web.setWebViewClient(null);
            about_web.getSettings().setJavaScriptEnabled(false);
            about_web.clearCache(true);
            about_web.destroy();
        }
    }


    /**
     * Delegates so the header back icon acts the same as the hardware back key.
     */
    @Event(R.id.backhelp_icon)
    private void onBackClick(View view) {
        onClickBack(view);
    }


    private void initView()
    {
        // Default title; initData overwrites it for types 1 to 5.
        userHeaderText.setText("关于我们");

        about_web = (BridgeWebView) findViewById(R.id.about_web);


        View shareView = findViewById(R.id.btn_share);
        // Hidden whenever AppConfigKeep.isFirstOpen(true) reports true.
        shareView.setVisibility(AppConfigKeep.isFirstOpen(true)?View.GONE:View.VISIBLE);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Content content = new Content();
                // Builds the share link from the loaded path; for example, "newsapp/#/private"
                // becomes "newssharenew/private".
                content.setShareUrl(mUrl.replace("newsapp/#","newssharenew"));
                content.setTitle(about_web.getTitle());
                content.setSubtitle("新闻客户端");

                OpenHandler.openShareDialog(context,content, ShareItem.getSimpleShareList());
                ClickTracker.trackViewOnClick(view);
            }
        });

        // Each handler ignores its data and callback and opens a new instance on top with the
        // matching type, so back returns to this page.
        about_web.registerHandler("toProtocol", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(context,UserAboutUsActivity.class).putExtra("type",2));
            }
        });

        about_web.registerHandler("toPrivate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(context,UserAboutUsActivity.class).putExtra("type",3));
            }
        });

        about_web.registerHandler("toCopyright", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(context,UserAboutUsActivity.class).putExtra("type",4));
            }
        });

        about_web.registerHandler("toSDKList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(context,UserAboutUsActivity.class).putExtra("type",5));
            }
        });
    }


    @Event(R.id.backhelp_icon)
    private void onClickBack(View view)
    {
        String Odd = about_web.getUrl();
        String eve = about_web.getOriginalUrl();
        // Walks back through the pages visited inside the WebView first, and leaves the activity
        // only when there is no history left.
        if (null !=  about_web && about_web.canGoBack()) {
            about_web.goBack();
        } else {
            finish();
        }
    }

    @Event(2131362153)
    private void onClickClose(View view)
    {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as the header back icon; returning true consumes the key so the system does
        // not also finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null !=  about_web && about_web.canGoBack()) {
                about_web.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so the reported duration starts from the last return to the
        // foreground.
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the about page (type 1) is reported, with the entry time taken in onResume.
        if (mType == 1) {
            TJAppProviderImplWrap.getInstance().myPageView("关于我们", "关于我们", inTime);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_aboutus;
    }

}
