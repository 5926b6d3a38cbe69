/*
 * Shows a news column as a web page inside a pull-to-refresh layout. onViewCreated shows the
 * loading state and calls requestData, which asks Api.getChannelLink for the column's link. On
 * success with a link, loadUrl builds a fresh BridgeWebView through initWeb, loads the link and
 * hides the loading state; an empty link shows the empty state, and a failed request shows the
 * no-network state. Pull-to-refresh and retry go through the same requestData path, so every
 * successful refresh discards the old web view. Page tracking sessions start when the fragment is
 * visible and resumed, and end when it is hidden, paused or its view is destroyed.
 */
package com.zc.hubei_news.ui.web;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.analytics.qt.QuickTrackingPageSession;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.UrlHandler;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.share.ShareableImpl;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.view.CustomWebView;
import com.zc.hubei_news.view.EmptyLayout;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/** 栏目使用 web 视图 */
@ContentView(R.layout.fragment_web_column)
public class ColumnWebFragment extends BaseFragment {

    @ViewInject(R.id.smartRefreshLayout)
    private SmartRefreshLayout smartRefreshLayout;
    @ViewInject(R.id.empty_layout)
    private EmptyLayout emptyLayout;
    @ViewInject(R.id.back)
    private View backView;
    @ViewInject(R.id.webview_container)
    private FrameLayout webViewContainer;

    /**
     * Created anew by each initWeb call and set to null by destroyWebView, so code outside the
     * bridge handlers must check it for null.
     */
    private BridgeWebView webView;
    private WebSettings settings;
    private WebViewClient webViewClient;

    /**
     * Read from the arguments in onCreate; it stays 0 when no arguments were set, and is passed
     * as-is to Api.getChannelLink.
     */
    private int columnId;

    /**
     * Created lazily the first time the fragment becomes visible with a context, then reused
     * across later visibility changes.
     */
    private QuickTrackingPageSession pageSession;
    private String qtPageName;

    /**
     * The tracking page name is stored under the "columnName" key, which both onCreate and
     * setUserVisibleHint read back.
     */
    public static ColumnWebFragment newInstance(int columnId, String qtPageName) {
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        args.putString("columnName", qtPageName);
        ColumnWebFragment fragment = new ColumnWebFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            columnId = getArguments().getInt("columnId", 0);
            qtPageName = getArguments().getString("columnName", "");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Only pull-down refresh is used; load-more stays off for this single web page.
        smartRefreshLayout.setDragRate(0.5f);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新内容
                requestData();
            }
        });

        //加载异常时重试监听
        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {

            @Override
            public void onRetry() {
                showLoading();
                requestData();
            }
        });

        // 返回
        backView.setOnClickListener(v -> {
            // Before the first successful load there is no web view, so the click is only tracked.
            if (webView == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }

            // Back walks the web view's own history; at its start only a toast is shown and the
            // fragment stays open.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                ToastUtils.showToast("页面到顶了");
            }

            ClickTracker.trackViewOnClick(v);
        });

        showLoading();
        requestData();
    }

    /**
     * A plain WebViewClient replaces the fragment-bound client and the chrome client is cleared
     * before destroy; the view is then removed from its container and the field nulled, so a
     * second call does nothing.
     */
    private void destroyWebView() {
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(null);
            webView.destroy();
            webViewContainer.removeView(webView);
            webView = null;
        }
    }

    private static class InnerWebChromeClient extends WebChromeClient {}

    /**
     * Holds the fragment weakly so the client does not keep a destroyed fragment reachable.
     */
    private static class InnerWebViewClient extends BridgeWebViewClient {
        private final WeakReference<ColumnWebFragment> mFragment;

        public InnerWebViewClient(BridgeWebView webView, ColumnWebFragment fragment) {
            super(webView);
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("yy://")) {//scheme拦截
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Other non-http schemes are swallowed; returning true stops the web view from trying
            // to load them.
            if (UrlHandler.isSchemeUriNotHttp(url)) {
                // 不支持 scheme 跳转
                return true;
            }

            // 尝试打开内容页
            boolean isOpenAction = OpenHandler.openContent(view.getContext(), url);
            // 已经打开了其他页面，直接返回
            if (isOpenAction) return true;

            // 新打开一个 web 页面
            if (mFragment.get() != null && mFragment.get().isAdded()) {
                // Links that are not native content open in a separate web screen, so the column
                // page itself does not navigate; if the fragment is detached, the link is dropped.
                OpenHandler.openWeb(mFragment.get().requireActivity(), url);
            }
            return true;
        }
    }

    private void initWeb() {
        destroyWebView();

        // Each load starts from a new view, so page history and bridge state from an earlier load
        // do not carry over.
        webView = new CustomWebView(requireContext());
        // 添加到容器布局
        webViewContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Refresh is allowed only while the page sits at its very top; at scrollY 120 a
                // downward drag scrolls the page instead of triggering a refresh.
                smartRefreshLayout.setEnableRefresh((scrollY == 0));
            }
        });

        webView.setNestedScrollingEnabled(true);
        webViewClient = new InnerWebViewClient(webView, this);
        webView.setWebViewClient(webViewClient);

        settings = webView.getSettings();
        String userAgentString = settings.getUserAgentString();
        // Config.getUserAgent receives the default agent string, and its result replaces that
        // string.
        settings.setUserAgentString(Config.getUserAgent(webView.getContext(), userAgentString));

        //设置webview属性
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);//是否可以缩放，默认true
        settings.setBuiltInZoomControls(true);//是否使用内置缩放机制，默认false
        settings.setDisplayZoomControls(false);//不显示缩放控件
        settings.setUseWideViewPort(true);//支持 viewport 宽度设置
        settings.setLoadWithOverviewMode(true);//H5页面自适应屏幕
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Lets https pages in this view load some http resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        webView.setWebChromeClient(new InnerWebChromeClient());

        // 启动微信小程序
        webView.registerHandler("launchWXMini", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Any exception from parsing or from the launch is logged, and the bridge
                    // callback is not invoked.
                    JSONObject jo = new JSONObject(data);
                    String originId = jo.optString("miniId");
                    String path = jo.optString("miniPath");

                    OpenHandler.goToWXMiniProgram(context, originId, path);
                } catch (Exception e) {
                    // 打开微信小程序异常
                    Log.e("ColumnWebFragment", "launchWXMini failed", e);
                }
            }
        });

        // 设置状态栏高度
        webView.registerHandler("statusBarHeight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The status bar height is converted to dp through ScreenUtils and sent back by
                // calling the page's getStatusBarHeight handler instead of the supplied callback.
                int statusBarHeight = ScreenUtils.px2dp(context, ImmersionBar.getStatusBarHeight(requireActivity()));
                webView.callHandler("getStatusBarHeight", String.valueOf(statusBarHeight), null);
            }
        });

        // 打开新页面
        webView.registerHandler("openNewWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The raw data string is used directly as the URL to open.
                OpenHandler.openWeb(requireActivity(), data);
            }
        });

        // 设置分享信息
        webView.registerHandler("setShareInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The share info sent by the page opens the share dialog at once.
                onClickShare(data);
            }
        });
    }

    private void showLoading() {
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    private void showError() {
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
    }

    private void showEmpty() {
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
    }

    private void hideLoading() {
        emptyLayout.setEmptyStatus(1001);
    }

    private void requestData() {
        Api.getChannelLink(columnId, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The response can arrive after the view is gone; the result is dropped then,
                // before any view is touched.
                if (!isAdded() || getView() == null) {
                    return;
                }
                smartRefreshLayout.finishRefresh();

                // An empty or missing link shows the empty state and leaves any current web view
                // in place.
                String channelLink = JsonParser.getChannelLink(result);
                if (TextUtils.isEmpty(channelLink)) {
                    showEmpty();
                } else {
                    loadUrl(channelLink);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // onError has no isAdded check; it only guards the refresh layout before updating
                // the empty layout.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }

                showError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // 加载网页
    private void loadUrl(String url) {
        initWeb();

        webView.loadUrl(url);
        // The loading state is hidden as soon as the URL is handed to the web view, not when the
        // page finishes loading.
        hideLoading();
    }

    // 处理分享
    private void onClickShare(String dataString) {
        // 解析 json
        try {
            JSONObject json = new JSONObject(dataString);
            // A JSONException from reading these four keys is logged and no dialog opens; the
            // remaining ShareableImpl arguments are fixed zeros and empty strings.
            String title = json.getString("title");
            String content = json.getString("info");
            String picture = json.getString("imageUrl");
            String shareUrl = json.getString("shareUrl");
            ShareableImpl share = ShareableImpl.create(title, content, picture, shareUrl, 0,
                    0, "", "", "", "", 0, "");
            OpenHandler.openShareDialog(requireActivity(), share, ShareItem.getSimpleShareList());
        } catch (JSONException e) {
            Log.e("ColumnWebFragment", "setShareInfo parse failed", e);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reading the arguments directly here does not depend on onCreate having filled
        // qtPageName.
        String pageName = "";
        if (getArguments() != null) {
            pageName = getArguments().getString("columnName", "");
        }
        Log.d("QT_PAGE", "ColumnWebFragment setUserVisibleHint=" + isVisibleToUser
                + " pageName=" + pageName
                + " ctx=" + (getContext() != null));
        if (isVisibleToUser) {
            // Without a context no session is made; onResume later restarts an existing session
            // but never creates one.
            if (getContext() != null && pageSession == null) {
                QuickTrackingPage page = new QuickTrackingPage("home_pg", "首页", pageName);
                pageSession = new QuickTrackingPageSession(page);
            }
            if (getContext() != null && pageSession != null) {
                pageSession.startListPage(getContext());
                Log.d("QT_PAGE", "ColumnWebFragment startListPage done, pageName=" + pageName);
            }
        } else {
            if (pageSession != null) {
                pageSession.end();
                Log.d("QT_PAGE", "ColumnWebFragment pageSession ended, pageName=" + pageName);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts tracking only while the fragment is the visible page, pairing with the end()
        // call in onPause.
        if (getUserVisibleHint() && getContext() != null && pageSession != null) {
            pageSession.startListPage(getContext());
        }
        if (webView != null) {
            // Forwards the lifecycle so the web view resumes work it paused in onPause.
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageSession != null) {
            pageSession.end();
        }
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tracking ends before the web view is torn down; onDestroy calls destroyWebView again,
        // which does nothing once the view is gone.
        if (pageSession != null) {
            pageSession.end();
        }
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

}
