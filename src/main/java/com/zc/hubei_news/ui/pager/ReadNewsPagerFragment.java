/*
 * Hosts a WebView that shows the newspaper front page and routes its links. initEvent sets up the
 * back button, the image-saving long press, web settings, clients and the "java" JavaScript
 * bridge. It then picks the new or old edition, either from ReadPagerVersionHelper or, when that
 * has no value, from a network request answered later through loadEPaper. Article links open
 * ReadNewsPaperDetailActivity; every other URL stays in the same view. onDestroyView removes the
 * bridge, destroys the view and nulls web, which turns late loads and back presses into no-ops.
 */
package com.zc.hubei_news.ui.pager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.torvevo.customtoast.DisplayUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.base.MvpBaseFragment;
import com.zc.hubei_news.hepler.ReadPagerVersionHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.pager.bean.ReadPagerBean;
import com.zc.hubei_news.utils.JSToolX5;

import org.xutils.common.Callback;

/**
 * 报纸
 */
public class ReadNewsPagerFragment extends MvpBaseFragment {

    /**
     * Used as the log tag for SSL errors.
     */
    public static final String TAG = "ReadNewsPagerFragment";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_RICH_TEXT = "rich_text";
    public static String EXTRA_AD_ID = "adId";

    /**
     * Entry pages of the new and old editions, chosen by loadEPaper(boolean).
     */
    public static final String web_box_uri = "https://news.paper.example/epaper/epaper";
    public static final String web_box_uri_old = "https://epaper.paper.example";
    private JSBridgeInterface bridge;
    private WebSettings settings;

    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.btn_close)
    View btnClose;

    @BindView(R.id.webview)
    WebView web;

    @BindView(R.id.web_title)
    TextView titleText;


    @BindView(R.id.view_top)
    View viewTop;

    /**
     * Read from the "show_back" argument. It shows the back button and, through
     * immersionBarEnabled, disables this fragment's own status bar handling.
     */
    private boolean showBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays false when there are no arguments or the key is absent.
            showBack = getArguments().getBoolean("show_back", false);
        }
    }

    /**
     * The flag goes into the arguments Bundle rather than a field, so it is restored when the
     * fragment is recreated.
     */
    public static ReadNewsPagerFragment newInstance(boolean show) {
        Bundle args = new Bundle();
        args.putBoolean("show_back", show);
        ReadNewsPagerFragment fragment = new ReadNewsPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initInjector() {
        // Sets viewTop's height: 50 dp when GlideUtils.isHarmonyOSa() is true, otherwise 40 dp. On
        // a density-3 screen that is about 150 px or 120 px.
        int top=0;
        if (GlideUtils.isHarmonyOSa()){
            top= DisplayUtil.dip2px(mContext,50);
        }else {
            top= DisplayUtil.dip2px(mContext,40);
        }
        LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, top);
        viewTop.setLayoutParams(rl);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_news_paper_web;
    }

    @Override
    protected void getDataForNet(boolean isPullUp) {

    }

    @Override
    protected void initEvent() {
        btnBack.setVisibility(showBack ? View.VISIBLE : View.GONE);

        //点击埋点
        btnBack.setOnClickListener(v -> {
            // Delegates to the host activity's back handling, then records the click.
            requireActivity().onBackPressed();
            ClickTracker.trackViewOnClick(v);
        });


        //长按图片显示保存弹窗
        web.setOnLongClickListener(view -> {
            final WebView.HitTestResult hitTestResult = web.getHitTestResult();
            // Only image hits open the save dialog, and returning true consumes the long press.
            // For any other content the method returns false, so the WebView's default long-press
            // behaviour runs.
            if (hitTestResult.getType() ==  WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() ==    WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                    String url = hitTestResult.getExtra();
                    // Index 0 is the only item. Glide loads the bitmap asynchronously, and the
                    // toast reports success when save2Album returns a non-null result.
                    if(which == 0){
                        GlideApp.with(mContext)
                                .asBitmap()
                                .load(url)
                                .into (new  SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        ToastUtils.showToast(ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG) != null? "保存成功" : "保存失败");
                                    }
                                });
                    }
                    ClickTracker.trackDialog(dialog, which);
                });
                builder.show();

                    return true;
                }
            return false;

        });

        web.setInitialScale(100);
        web.setWebViewClient(new MyWebViewClient());

        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();

        // The WebView's default user agent is passed to Config.getUserAgent, and the value
        // returned replaces it.
        String userAgent = settings.getUserAgentString();
        String ua = Config.getUserAgent(web.getContext(), userAgent);
        settings.setUserAgentString(ua);

        // 开启 JavaScript
        settings.setJavaScriptEnabled(true);

        settings.setSupportZoom(true);
        //设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);


        //扩大比例的缩放
        settings.setUseWideViewPort(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        //允许加载http和https混合的页面
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);

        /* 允许定位 */
        settings.setGeolocationEnabled(true);

        MyWebChromeClient chromeClient = new MyWebChromeClient();
        web.setWebChromeClient(chromeClient);

        // Clears cached files and history before the first load, so the edition page is fetched
        // from the network and back navigation starts from it.
        web.clearCache(true);
        web.clearHistory();

        // The bridge is registered under "java" before any page loads, so page scripts can call
        // fzOnClickShare. onDestroyView removes it under the same name.
        bridge = new JSBridgeInterface(getLifecycleActivity(), web);
        web.addJavascriptInterface(bridge, "java");

        // -1 means no stored version, so the server is asked. Any other value goes through
        // loadEPaper(int).
        int version = ReadPagerVersionHelper.getVersion();
        if (version == -1) {
            requestData();
        } else {
            loadEPaper(version);
        }
    }


    private void loadEPaper(int epaperVersion) {
        //当前请求的是新版
        boolean isNewVersion = epaperVersion == 1;
        loadEPaper(isNewVersion);
    }

    private void loadEPaper(boolean newVersion) {
        // requestData's callback can arrive after onDestroyView has nulled web or after the
        // fragment is detached; in that case nothing is loaded.
        if (web == null || !isAdded()) {
            return;
        }

        if (newVersion) {
            web.loadUrl(web_box_uri);
        } else {
            web.loadUrl(web_box_uri_old);
        }
    }

    private void requestData() {
        // Success lets JsonParser decide the edition, and an error falls back to the old one. On
        // cancellation nothing is loaded, so the WebView stays blank.
        Api.getEpaperVersion(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //当前请求的是新版
                boolean isNewVersion = JsonParser.isNewEpaperVersion(result);

                loadEPaper(isNewVersion);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //接口报错时强制展示旧版
                loadEPaper(false);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 网页可后退时后退
     * @return 是否已处理返回
     */
    public boolean onBackPressed() {
        // Returns true only when the WebView consumed the press by going back one page. A false
        // result tells the caller to run its normal back handling.
        if (web == null) {
            return false;
        }
        if (web.canGoBack()) {
            web.goBack();
            return true;
        }

        return false;
    }



    /**
     * 界面跳转
     */
    private void toPaperDetail(String url) {
        // The full article URL travels as the Intent's data.
        Intent intent = new Intent(requireContext(), ReadNewsPaperDetailActivity.class);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this, loadEPaper and onBackPressed see null and return early.
        if (web != null) {
            web.removeJavascriptInterface("java");
            web.destroy();
            web = null;
        }


    }

    /**
     * Hands each download URL to whatever app handles ACTION_VIEW. A malformed URL, or no matching
     * app, only prints a stack trace.
     */
    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);

            } catch (Exception e) {
                e.printStackTrace();
            }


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

    class  MyWebViewClient extends  WebViewClient {



        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            // Content links of the four article prefixes open the detail screen. Every other URL
            // is loaded into this same WebView. Each branch returns true, so navigation is always
            // handled here. For example, a link starting with the old edition's /pad/content/ path
            // opens the detail activity, while a page-turn link simply reloads in place.
            if (url.startsWith("https://news.paper.example/epaper/content/")){
                toPaperDetail(url);
                return true;
            }else if(url.startsWith("https://epaper.paper.example/pad/content/")){
                toPaperDetail(url);
                return true;
            }else if(url.startsWith("https://metroepaper.paper.example/pad/content/")){
                toPaperDetail(url);
                return true;
            }else if(url.startsWith("https://ruralepaper.paper.example/pad/content/")){
                toPaperDetail(url);
                return true;
            }else{
                webView.loadUrl(url);
                return true;
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
            // Logs the error, then leaves the decision to the default WebViewClient handling.
            Log.e(TAG, "onReceivedSslError sslError=" + sslError.toString());
            super.onReceivedSslError(view, handler, sslError);
        }
    }



    @Override
    public boolean immersionBarEnabled() {
        // Enabled only for the embedded use without a back button. ReadNewsPaperActivity passes
        // true and sets up the status bar itself.
        return !showBack;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(R.id.status_bar_view)
                .init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reapplies the dark status bar font each time the page becomes visible, but only when
        // immersion is enabled.
        if (isVisibleToUser && immersionBarEnabled()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarView(R.id.status_bar_view)
                    .init();
        }
    }


    class JSBridgeInterface extends JSToolX5 {

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @JavascriptInterface
        public void fzOnClickShare(String title, String summary, String pic, String url){
            ReadPagerBean shareObj = new ReadPagerBean(title, pic, url, summary);
            OpenHandler.openShareDialog(getContext(), shareObj, ShareItem.getSimpleShareList());
        }
    }


}
