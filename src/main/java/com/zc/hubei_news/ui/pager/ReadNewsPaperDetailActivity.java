/*
 * Shows a web page in the Tencent X5 WebView, taken from the data URI of the launching Intent,
 * with a back button, a share button and a long-press option to save images. initEventAndData
 * wires the buttons, sets up the WebView and its clients, registers the bridge under the name
 * "java" and only then loads the page, so the bridge exists before any page script runs. Sharing
 * goes through the page: the share button runs the page's onClickShare script, and the bridge's
 * fzOnClickShare opens the app's share dialog with the fields it receives. onDestroy removes that
 * bridge and destroys the WebView.
 */
package com.zc.hubei_news.ui.pager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.pager.bean.ReadPagerBean;
import com.zc.hubei_news.utils.JSToolX5;

/**
 * 新闻详情
 */

public class ReadNewsPaperDetailActivity extends BaseActivityByDust {
    static {
        TAG = ReadNewsPaperDetailActivity.class.getSimpleName();
    }

    /**
     * Set in the static block above and used as the log tag for SSL errors.
     */
    private static final String TAG;
    private TextView titleText;
    private View btnShare;
    private View btnBack;

    private WebView web;
    private WebSettings settings;
    private JSBridgeInterface bridge;


    @Override
    protected void initEventAndData() {
        titleText = findViewById(R.id.web_title);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });

        btnShare = findViewById(R.id.btn_share);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the page's own onClickShare function; nothing is shared natively here, so
                // the loaded page has to define that function.
                web.loadUrl("javascript:onClickShare();");
                ClickTracker.trackViewOnClick(v);
            }
        });

        web = findViewById(R.id.webview);
        // A long press on an image, or on an image inside a link, opens the save dialog and
        // returns true to consume the event; any other target returns false so the WebView's
        // default long-press handling runs.
        web.setOnLongClickListener(v -> {
            WebView.HitTestResult hitTestResult = web.getHitTestResult();
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() ==
                    WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // 弹出保存图片的对话框
                showImageSaveDialog(hitTestResult);
                return true;
            }
            return false;
        });
        web.setInitialScale(100);
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        // 原有的UA
        String oldUser = settings.getUserAgentString();
        // 加入自己的信息
        settings.setUserAgentString(Config.getUserAgent(this,oldUser));
        /**
         * 设置是否支持JS, 必须,否则很多操作无法进行
         */
        settings.setJavaScriptEnabled(true);
        // 是否支持缩放
        settings.setSupportZoom(true);
        // 开启内置缩放
        settings.setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        // Wide viewport plus overview mode let the page's viewport width apply and start it zoomed
        // out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setDomStorageEnabled(true);// 开启Dom storage API功能
        settings.setGeolocationEnabled(true);//开启地理定位

        web.setWebChromeClient(new MyWebChromeClient());
        // The cache, including disk files because of the true argument, and the back history are
        // cleared before each load, so every opening of this screen fetches the page again.
        web.clearCache(true);
        web.clearHistory();
        // Registered under "java", the same name onDestroy removes, so both places must use the
        // same string.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        //加载页面
        web.loadUrl( getIntent().getData().toString());
    }

    /**
     * Shows a one-item list, so index 0 is the only choice; it saves the image whose URL the hit
     * test returned.
     */
    private void showImageSaveDialog(WebView.HitTestResult hitTestResult) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"保存图片到本地"},
                        (dialog, which) -> {
                            // Read when the item is tapped; for image hit types getExtra holds the
                            // image URL.
                            String extra = hitTestResult.getExtra();
                            if (which == 0) {
                                savePicToAlbum(extra);
                            }
                            ClickTracker.trackDialog(dialog, which);
                        }).show();
    }

    /**
     * Glide downloads the URL as a Bitmap asynchronously, and once it is ready ImageUtils writes
     * it to the gallery as JPEG, where a non-null result counts as success. Only a successful load
     * reaches onResourceReady, so a failed download shows no toast at all.
     */
    private void savePicToAlbum(String extra) {
        GlideApp.with(this).asBitmap().load(extra).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ToastUtils.showToast(ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG) != null ? "保存成功" : "保存失败");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);

        }

        /**
         * Every link followed inside the page loads in this same WebView; returning true marks the
         * navigation as handled by the app, so no external browser is chosen.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
            // Logs the error and cancels, so a page with a certificate problem stops loading
            // instead of proceeding.
            Log.e(TAG, "onReceivedSslError sslError=" + sslError.toString());
            handler.cancel();
        }
    }

    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not saved by the app; the URL is handed to whichever app handles
            // ACTION_VIEW for it. If none can, startActivity throws and the exception is only
            // printed, so the user sees nothing.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 指定的别名为java
     */
    class JSBridgeInterface extends JSToolX5 {
        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        // 分享
        @JavascriptInterface
        public void fzOnClickShare(String shareTitle, String shareImg, String shareUrl, String shareSubTitle) {
            //将参数组成bean
            ReadPagerBean bean = new ReadPagerBean(shareTitle, shareImg, shareUrl, shareSubTitle);
            // Packs the four strings supplied by the page into a ReadPagerBean and opens the share
            // dialog with the simple share list.
            OpenHandler.openShareDialog(ReadNewsPaperDetailActivity.this.getContext(),bean, ShareItem.getSimpleShareList());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // web is set to null after destroy, so a second pass through onDestroy skips the teardown.
        // The interface is removed first so the page can no longer reach the bridge while the view
        // is being destroyed.
        if (web != null) {
            //先移除 JS 接口
            web.removeJavascriptInterface("java");
            web.destroy();
            web = null;
        }


    }

    @Override
    public boolean hasStatusBar() {
        return true;
    }

    @Override
    protected void initStatusBar() {

        super.initStatusBar();
        // Binds the layout's status bar view so ImmersionBar sizes it to the status bar, after the
        // base class setup has run.
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_read_news_paper_detail;
    }
}
