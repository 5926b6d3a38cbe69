/*
 * Shows one video column as a web page inside a pull-to-refresh layout. On view creation, on each
 * pull-to-refresh and on each retry, it fetches the full video column list and picks the entry
 * whose id matches the columnId argument. If that entry is a link column with a non-empty URL, it
 * rebuilds a bridge-enabled WebView and loads the URL; otherwise it shows an empty state, or a
 * no-network state on request failure. The loaded page reaches the app through named JS bridge
 * handlers for launching a mini program, reading the status bar height, opening pages and sharing.
 * Page-view tracking sessions start and end with visibility hints, resume and pause.
 */
package com.zc.hubei_news.ui.web;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.share.ShareableImpl;
import com.zc.hubei_news.ui.subscribe.ColumnType;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.view.CustomWebView;
import com.zc.hubei_news.view.EmptyLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_web_column_video)
public class VideoColumnWebFragment extends BaseFragment {

    @ViewInject(R.id.webview_container)
    private FrameLayout webViewContainer;
    @ViewInject(R.id.back)
    private View backView;
    @ViewInject(R.id.smartRefreshLayout)
    private SmartRefreshLayout smartRefreshLayout;
    @ViewInject(R.id.empty_layout)
    private EmptyLayout emptyLayout;
    /**
     * These three are replaced on every initWeb call; webView stays null until the first
     * successful load and again after destroyWebView.
     */
    private WebSettings settings;
    private BridgeWebView webView;
    private WebViewClient webViewClient;

    /**
     * Matches only on the columnId argument, so a fragment with no arguments never matches; for
     * example newInstance(12, "x") then isSame(f, 12) gives true.
     */
    public static boolean isSame(VideoColumnWebFragment fragment, int columnId) {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            return false;
        }

        return bundle.getInt("columnId") == columnId;
    }

    /**
     * The "columnId" and "columnName" keys written here must match the ones read in onCreate,
     * isSame and setUserVisibleHint.
     */
    public static VideoColumnWebFragment newInstance(int columnId, String columnName) {
        Bundle bundle = new Bundle();
        bundle.putInt("columnId", columnId);
        bundle.putString("columnName", columnName);
        VideoColumnWebFragment fragment = new VideoColumnWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int columnId;
    private String qtPageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 0 and "" when the keys are absent.
            this.columnId = getArguments().getInt("columnId", 0);
            this.qtPageName = getArguments().getString("columnName", "");
        }
    }

    /**
     * Created lazily the first time the fragment becomes visible while attached, then reused for
     * later start and end calls.
     */
    private QuickTrackingPageSession pageSession;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity());
            int dp_38 = getResources().getDimensionPixelOffset(R.dimen.dp_38);
            // Top padding is the status bar height plus the dp_38 dimension; for example a 72px
            // status bar and a dimension resolving to 114px give 186px.
            view.setPadding(view.getPaddingLeft(), statusBarHeight + dp_38, view.getPaddingRight(), view.getPaddingBottom());
        }
        this.smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Pulling moves the view at half the finger distance; only refresh is enabled, and a
        // refresh re-runs requestData, which rebuilds the WebView on success.
        this.smartRefreshLayout.setDragRate(0.5f);
        this.smartRefreshLayout.setEnableLoadMore(false);
        this.smartRefreshLayout.setEnableRefresh(true);
        this.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        // Retry switches back to the loading state before fetching again.
        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                showLoading();
                requestData();
            }
        });

        // The back button walks the web history; at the first page it only shows a toast saying
        // the page is at the top, and the click is tracked in every branch, including before any
        // WebView exists.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView == null) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }

                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    ToastUtils.showToast("页面到顶了");
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        // Initial load, shown with the loading state until requestData answers.
        showLoading();
        requestData();
    }

    /**
     * The plain WebViewClient and null chrome client are set before destroy so late callbacks from
     * the dying view no longer reach InnerWebViewClient; the null check makes a second call do
     * nothing, which matters because initWeb, onDestroyView and onDestroy all call this.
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

    /**
     * Each load builds a fresh CustomWebView, so a refresh drops the old page and its back
     * history.
     */
    private void initWeb() {
        destroyWebView();
        webView = new CustomWebView(requireContext());
        webViewContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Refresh is allowed only while the page is scrolled to the very top; at scrollY
                // 240 pulling down scrolls the page instead of refreshing.
                smartRefreshLayout.setEnableRefresh(scrollY == 0);
            }
        });
        webView.setNestedScrollingEnabled(true);
        // The client gets the WebView for bridge message dispatch and keeps only a weak reference
        // to this fragment.
        webViewClient = new InnerWebViewClient(webView, this);
        webView.setWebViewClient(webViewClient);
        settings = webView.getSettings();

        String userAgentString = settings.getUserAgentString();
        // The default user agent is passed to Config.getUserAgent, and its result replaces it.
        settings.setUserAgentString(Config.getUserAgent(webView.getContext(), userAgentString));
        settings.setJavaScriptEnabled(true);                         // 设置JavaScript可用
        settings.setSupportZoom(true);                               // 设置页面可缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Lets an https page load http resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        if (Build.VERSION.SDK_INT >= 17) {
            // Allows media to start playing without a tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        webView.setWebChromeClient(new InnerWebChromeClient());

        // Expects JSON with miniId and miniPath; optString yields an empty string for a missing
        // key, and a parse or launch failure is only logged, with the bridge callback never
        // invoked.
        webView.registerHandler("launchWXMini", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String miniId = jsonObject.optString("miniId");
                    String miniPath = jsonObject.optString("miniPath");
                    OpenHandler.goToWXMiniProgram(context, miniId, miniPath);
                } catch (Exception e) {
                    Log.e("VideoColumnWebFragment", "launchWXMini failed", e);
                }
            }
        });

        webView.registerHandler("statusBarHeight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //获取状态栏高度
                int statusBarHeight = ScreenUtils.px2dp(context, ImmersionBar.getStatusBarHeight(requireActivity()));
                // The height goes back through a separate "getStatusBarHeight" call to the page as
                // a string, not through the CallBackFunction.
                webView.callHandler("getStatusBarHeight", String.valueOf(statusBarHeight), null);
            }
        });

        webView.registerHandler("openNewWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Passes the raw bridge data string straight to OpenHandler.openWeb.
                OpenHandler.openWeb(requireActivity(), data);
            }
        });

        webView.registerHandler("setShareInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The share JSON is parsed in onClickShare, which opens the share dialog.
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

    /**
     * Both outcomes stop the refresh spinner first, even when the fragment has detached in the
     * meantime.
     */
    private void requestData() {
        Api.requestVideoColumnsAll(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                // When detached, returns before touching any views.
                if (!isAdded()) {
                    return;
                }
                List<Column> videoColumns = JsonParser.parseVideoColumnList(result);
                Column column = indexOfColumn(videoColumns);
                // A column is loaded only if it is found, has content type COLUMN_LINK and has a
                // non-empty link; for example a matching link column with linkUrl "" falls to the
                // empty state.
                if (column != null && column.getContentType() == ColumnType.COLUMN_LINK && !TextUtils.isEmpty(column.getLinkUrl())) {
                    loadUrl(column.getLinkUrl());
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                // Every request failure shows the no-network state, whatever the cause.
                showError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Returns the first column whose id equals columnId, or null for a null or empty list or when
     * nothing matches.
     */
    private Column indexOfColumn(List<Column> videoColumns) {
        if (videoColumns == null || videoColumns.isEmpty()) {
            return null;
        }

        for (Column column : videoColumns) {
            if (column.getId() == this.columnId) {
                return column;
            }
        }

        return null;
    }

    private void loadUrl(String url) {
        // initWeb must run first because it creates the webView used on the next line; the overlay
        // is hidden as soon as loading starts, not when the page finishes.
        initWeb();
        webView.loadUrl(url);
        hideLoading();
    }

    /**
     * Empty subclass, so the WebView gets the default WebChromeClient behaviour.
     */
    private static class InnerWebChromeClient extends WebChromeClient {

    }

    private static class InnerWebViewClient extends BridgeWebViewClient {

        /**
         * A weak reference, so the WebView's client does not keep a destroyed fragment alive.
         */
        private final WeakReference<VideoColumnWebFragment> mFragment;

        public InnerWebViewClient(BridgeWebView webView, VideoColumnWebFragment fragment) {
            super(webView);
            this.mFragment = new WeakReference<VideoColumnWebFragment>(fragment);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url.startsWith("yy://")) { //调用naive
                return super.shouldOverrideUrlLoading(webView, url);
            }

            // URLs that UrlHandler.isSchemeUriNotHttp accepts are consumed with no action.
            if (UrlHandler.isSchemeUriNotHttp(url)) {
                return true;
            }

            if (OpenHandler.openContent(webView.getContext(), url)) {
                return true;
            }
            if (mFragment.get() != null && mFragment.get().isAdded()) {
                OpenHandler.openWeb(mFragment.get().requireActivity(), url);
            }
            return true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String pageName = getArguments() != null ? getArguments().getString("columnName", "") : "";
        Log.d("QT_PAGE", "VideoColumnWebFragment setUserVisibleHint=" + isVisibleToUser + " pageName=" + pageName + " ctx=" + (getContext() != null));
        if (isVisibleToUser) {
            // A null context means the fragment is not attached, so no session is created or
            // started then.
            if (getContext() != null && pageSession == null) {
                pageSession = new QuickTrackingPageSession(new QuickTrackingPage("home_pg", "视频页", pageName));
            }
            if (getContext() != null && pageSession != null) {
                pageSession.startListPage(getContext());
                Log.d("QT_PAGE", "VideoColumnWebFragment startListPage done");
            }
        } else {
            // Becoming hidden ends the session only if one was created earlier.
            if (pageSession != null) {
                pageSession.end();
                Log.d("QT_PAGE", "VideoColumnWebFragment pageSession ended");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session restarts on resume only while the fragment is marked visible, so a hidden
        // page is not tracked.
        if (pageSession != null && getUserVisibleHint() && getContext() != null) {
            pageSession.startListPage(getContext());
        }
        if (webView != null) {
            // Forwards the lifecycle so the page resumes the processing that onPause suspended.
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageSession != null) {
            // Ending here pairs with the restart in onResume.
            pageSession.end();
        }
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The session ends and the WebView is torn down with the view, since its container goes
        // away; the later call in onDestroy then does nothing.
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

    private void onClickShare(String shareInfo) {
        try {
            JSONObject jsonObject = new JSONObject(shareInfo);
            // getString throws JSONException if any of title, info, shareUrl or imageUrl is
            // missing, in which case the error is logged and no dialog opens.
            String title = jsonObject.getString("title");
            String subTitle = jsonObject.getString("info");
            String shareUrl = jsonObject.getString("shareUrl");
            String imageUrl = jsonObject.getString("imageUrl");
            ShareableImpl shareable = ShareableImpl.create(title, subTitle, imageUrl, shareUrl, 0, 0, "", "", "", "", 0, "");
            OpenHandler.openShareDialog(requireActivity(), shareable, ShareItem.getSimpleShareList());
        } catch (JSONException e) {
            Log.e("VideoColumnWebFragment", "setShareInfo parse failed", e);
        }
    }
}
