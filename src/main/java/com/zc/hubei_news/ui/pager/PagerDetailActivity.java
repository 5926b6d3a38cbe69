/*
 * Shows one article in a WebView. initEventAndData reads the "url" extra and an optional
 * serialized PagerPointVo; then initView configures the WebView, loads the url, and wires the back
 * and share buttons. The loading overlay is hidden when a link is taken over, or when a page
 * finishes with no earlier error. When a PagerPointVo is present, its id is reported to
 * AnalyticsUtils on entry, on share and on destroy.
 */
package com.zc.hubei_news.ui.pager;

import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.pager.bean.PagerPointVo;
import com.zc.hubei_news.utils.AnalyticsUtils;
import com.zc.hubei_news.utils.ToastUtils;

public class PagerDetailActivity extends BaseActivityByDust {
    private WebView webView;
    /**
     * Set by onReceivedError and never cleared, so after any failed load the loading overlay stays
     * visible.
     */
    private boolean isError = false;
    protected String desUrl = "";
    protected String title = "";
    private RelativeLayout tvLoading;

    private PagerPointVo pagerPointVo;
    private ImageView ivShare;
    private TextView titleTV;

    @Override
    protected int getLayout() {
        return R.layout.activity_pager_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        // finish() does not return from this method: the steps below still run, with desUrl left
        // empty.
        if (null != getIntent() && !TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            desUrl = getIntent().getStringExtra("url");
        } else {
            finish();
        }
        if (null != getIntent() && null != getIntent().getSerializableExtra("pagerPointVo")) {
            pagerPointVo = (PagerPointVo) getIntent().getSerializableExtra("pagerPointVo");
            // Paired with getOut in onDestroy, which uses the same id.
            AnalyticsUtils.comeIn(pagerPointVo.getId() + "", true);
        }
        initView();
    }

    private void initView() {
        titleTV = (TextView) findViewById(R.id.title);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        titleTV.setText("");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PagerDetailActivity.this.finish();
                ClickTracker.trackViewOnClick(view);
            }
        });

        tvLoading = (RelativeLayout) findViewById(R.id.loading_layout);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings setting = webView.getSettings();
        setting.setBuiltInZoomControls(false);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setSaveFormData(true);
        setting.setSavePassword(false);
        setting.setJavaScriptEnabled(true);//设置js可用
        setting.setJavaScriptCanOpenWindowsAutomatically(true);//js可以开启窗口
        setting.setGeolocationEnabled(true);
        setting.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        setting.setDomStorageEnabled(true);
        setting.setAllowFileAccess(true);//设置可以加载文件

        // Links clicked inside the page load in this same WebView, and the overlay is hidden at
        // once.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                PagerDetailActivity.this.webView.loadUrl(url);
                tvLoading.setVisibility(View.GONE);
                return true;
            }

            //网页结束加载
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (!isError) {
                    tvLoading.setVisibility(View.GONE);
                }
            }

            //加载失败
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                isError = true;
                ToastUtils.showToast("加载失败……");
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // cancel() refuses the load on any certificate error, so such a page is not
                // displayed.
                sslErrorHandler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // Exposes an object to page scripts under the name AndroidJsSharePlatfrom. Its only method
        // does nothing. The same name is removed in onDestroy.
        webView.addJavascriptInterface(new AndroidJsSharePlatfrom(), "AndroidJsSharePlatfrom");
        webView.loadUrl(desUrl);

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a PagerPointVo extra, the share button does nothing except record the
                // click.
                if (null != pagerPointVo) {
                    pagerPointVo.getTitle();
                    OpenHandler.openShareDialog(context, pagerPointVo, ShareItem.getSimpleShareListWithCard());
                    AnalyticsUtils.share(pagerPointVo.getId() + "", true);
                }
                ClickTracker.trackViewOnClick(view);
            }
        });
    }

    //自定义方法，供js调用
    public class AndroidJsSharePlatfrom {
        @JavascriptInterface
        public void shareUpload() {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the WebView's paused or resumed state in step with the activity.
        if (null != webView) webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != webView) webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // 统计时长
        if (null != pagerPointVo) AnalyticsUtils.getOut(pagerPointVo.getId() + "", true);

        // The bridge is removed, the page is replaced by empty content, and the WebView is
        // destroyed, all before super.onDestroy() runs.
        if (null != webView) {
            webView.removeJavascriptInterface("AndroidJsSharePlatfrom");
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }
}
