/*
 * Shows either an ad fetched by id or a bundled HTML page filled with rich text, inside a Tencent
 * X5 WebView. initEventAndData configures the view. When the intent carries a positive ad id,
 * loadData requests the ad; otherwise the bundled asset page is loaded with the title and text
 * from the intent. When any page finishes, MyWebViewClient either pushes title and body into the
 * asset page through JSBridgeInterface or copies the page's own title into the header. File-input
 * requests from page script wait in uploadFile or uploadFiles until onActivityResult answers them,
 * and MyWebChromeClient hosts fullscreen video in mLayout.
 */
package com.zc.hubei_news.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.UrlHandler;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.utils.JSToolX5;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class WebBoxActivity extends BaseActivityByDust {

    public static final String TAG = WebBoxActivity.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult, so the picked
     * file reaches the callback the page is waiting on.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;
    /**
     * Bundled page; onPageFinished recognises it by "web_box.html" in its URL and fills it through
     * the bridge.
     */
    public static final String web_box_uri = "file:///android_asset/web_box.html";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_AD_ID = "adId";
    public static String EXTRA_RICH_TEXT = "rich_text";
    /**
     * Starts from the intent extra and is replaced by the ad title for rich-text ads; the bridge's
     * getTitle reads this field at call time.
     */
    public String title;
    public String rich_text;
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    @ViewInject(R.id.webview)
    private WebView web;
    @ViewInject(R.id.web_title)
    private TextView titleText;
    private WebSettings settings;
    private JSBridgeInterface bridge;
    /**
     * Pending callbacks from the page's file input, one for the single-Uri form and one for the
     * array form; each is set to null once answered so it receives exactly one value.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    private int adId;
    /**
     * Link of a link-type ad; the share button only opens the dialog when this is non-empty.
     */
    private String mAdLink;
    private ImageView mBtnShare;       //分享
    private DialogShare dialogShare;   //分享对话框
    private Ad mAd;
    private String json;

    private FrameLayout mLayout;
    private View mCustomView;
    /**
     * Callback received with the fullscreen view and invoked when that view is hidden.
     */
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initEventAndData() {
        mBtnShare = findViewById(R.id.btn_share);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        mLayout = findViewById(R.id.fl_video);
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdLink != null && !TextUtils.isEmpty(mAdLink)) {
                    showShare();
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        // A missing extra yields 0, which selects the local asset page below instead of an ad
        // request.
        adId = getIntent().getIntExtra(EXTRA_AD_ID, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        rich_text = getIntent().getStringExtra(EXTRA_RICH_TEXT);

        web.setInitialScale(100);
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        bridge = new JSBridgeInterface(this, web);
        // Exposes the bridge to page script under the name "java"; onDestroy removes the interface
        // by the same name.
        web.addJavascriptInterface(bridge, "java");

        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // setMediaPlaybackRequiresUserGesture is only called on API 17 and above, so media can
        // start without a tap.
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        web.setWebChromeClient(new MyWebChromeClient());

        adId = getIntent().getIntExtra(EXTRA_AD_ID, 0);
        // A positive id fetches the ad, and the header title is set later in onPageFinished;
        // otherwise the asset page loads and the intent title is shown at once.
        if (adId > 0) {
            loadData();
        } else {
            // Local content has no link to share, so the share button is hidden.
            mBtnShare.setVisibility(View.GONE);
            web.loadUrl(web_box_uri);
            if (!TextUtils.isEmpty(title))
                titleText.setText(title);
        }
    }

    @Event(R.id.btn_refresh)
    private void onClickRefresh(View v) {
        web.reload();
    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (this.uploadFile != null) {
                    // An intent without data gives null, which is passed on as the result.
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    this.uploadFile.onReceiveValue(result);
                    this.uploadFile = null;
                }
                if (uploadFiles != null) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    // The array callback gets a one-element array, or null when nothing came back.
                    this.uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                    this.uploadFiles = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Answering with null on cancel tells the WebView the pick ended with no file, so the
            // page's file input is released.
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }

    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }

    private void loadData() {
        Api.getPlAdInfo(adId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                json = s;
                // The points toast is shown from the raw response before the ad is parsed, so it
                // appears even if parsing then fails.
                ToastUtils.showToastCustom(context.getString(R.string.look_ad), JsonParser.getPoints(json));
                mAd = JsonParser.getPlAdInfo(s);
                if (mAd == null) {
                    ToastTools.showToast(context, "加载失败");
                    return;
                }
                // isLinkShare 0 hides the share button, 1 shows it, and other values leave it
                // unchanged. The type branch below can override it: link ads show it only for a
                // non-empty link, and rich-text ads always hide it.
                switch (mAd.getIsLinkShare()) {
                    case 0:
                        // 分享 -- 不显示
                        mBtnShare.setVisibility(View.GONE);
                        break;
                    case 1:
                        // 分享 -- 显示
                        mBtnShare.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

                if (mAd != null) {
                    // A link ad loads its link through insertHideHeader. A rich-text ad stores
                    // title and text and loads the asset page, where onPageFinished hands them to
                    // the bridge. Any other type loads nothing.
                    if (mAd.getType() == Ad.Type.Link) {
                        mAdLink = mAd.getLink();
                        mBtnShare.setVisibility(StringUtil.isEmpty(mAdLink) ? View.GONE : View.VISIBLE);
                        web.loadUrl(UrlHandler.insertHideHeader(mAdLink));
                    } else if (mAd.getType() == Ad.Type.RichText) {
                        title = mAd.getTitle();
                        rich_text = mAd.getAdText();
                        mBtnShare.setVisibility(View.GONE);
                        web.loadUrl(web_box_uri);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastTools.showToast(context, "加载失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (web != null) {
            // CookieSyncManager.createInstance must run before getInstance. Clients are detached,
            // the interface is removed and script is disabled before destroy, so no callbacks
            // reach the finishing activity.
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.removeJavascriptInterface("java");
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }

    /**
     * 分享
     */
    private void showShare() {
        // The dialog is built once on first share and reused afterwards.
        if (null == dialogShare) {
            dialogShare = new DialogShare(this, ShareEnum.getSimpleShareList(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // For every choice except NEWS_CARD and REPORT, a share-score request is sent
                    // with the title, or a fixed fallback text when the title is empty.
                    if (shareEnum != ShareEnum.NEWS_CARD && shareEnum != ShareEnum.REPORT) {
                        ShareHandler.loadAddScoreByShareContent(0, 0, TextUtils.isEmpty(title) ? "示例新闻" : title);
                    }
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }
        // Without a loaded ad, the dialog shares the current title and link with no image; with an
        // ad, it uses the ad's title, image URL and share URL.
        if (mAd == null)
            dialogShare.showDialog(title, "示例新闻", "", mAdLink);
        else
            dialogShare.showDialog(mAd.getTitle(), "广告", mAd.getImgUrl(), mAd.getShareUrl());
    }

    class JSBridgeInterface extends JSToolX5 {
        private String richText;

        /**
         * The text is stored before invokeJs asks the page to run setBody and setTitle, so getBody
         * already returns the new text if the page calls it during those scripts.
         */
        public void setRichText(String txt) {
            richText = txt;
            invokeJs("setBody");
            invokeJs("setTitle");
        }

        public JSBridgeInterface(Activity host, WebView web) {
            super(host, web);
        }

        @JavascriptInterface
        public String getBody() {
            return richText;
        }

        @JavascriptInterface
        public String getTitle() {
            return title;
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            Log.i(TAG, "onClickVideo " + url);
            OpenHandler.openVideoPlayer(WebBoxActivity.this, "", url);
        }
    }


    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url,
                                    String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                // Downloads are handed to another app as ACTION_VIEW on the URL. Any exception,
                // such as no app handling the URI, is caught and printed, so a failed download
                // does not crash the page.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress bar is made visible and fades in over 300 ms at each page start.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(300);
            progressBar.startAnimation(animation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bar fades out over 500 ms but is set to GONE at once, after the animation is
            // started.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            progressBar.startAnimation(animation);
            progressBar.setVisibility(View.GONE);
            // The asset page receives rich_text and the stored title through the bridge. Other
            // pages show their document title, but only when it is non-empty, so an earlier header
            // stays otherwise.
            if (url.contains("web_box.html")) {
                bridge.setRichText(rich_text);
                titleText.setText(title);
            } else {
                // This local variable hides the activity's title field within this branch.
                String title = view.getTitle();
                if (titleText != null && !TextUtils.isEmpty(title)) {
                    titleText.setText(title);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is reloaded through insertHideHeader; returning true tells the
            // WebView the app has handled the URL itself.
            view.loadUrl(UrlHandler.insertHideHeader(url));
            return true;
        }
    }

    /**
     * 视频播放
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView progress runs from 0 to 100 and feeds the bar directly.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Each openFileChooser overload stores the single-Uri callback and opens the same picker;
         * they differ only in the parameters the WebView passes.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.i("test", "openFileChooser 2");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFiles, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + uploadFiles.toString());
            WebBoxActivity.this.uploadFiles = uploadFiles;
            openFileChooseProcess();
            return true;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // 如果一个视图已经存在，那么立刻终止
            super.onShowCustomView(view, callback);
            // Only one fullscreen view is held at a time; a second request is dismissed at once
            // through its own callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            // The fl_video container holds the view and is brought in front of the page.
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            //设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing is shown, so there is nothing to remove.
            if (mCustomView == null)
                return;
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            // The callback is told the view is gone after removal; any exception it throws is
            // swallowed so the orientation request below still runs.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            //显示竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
