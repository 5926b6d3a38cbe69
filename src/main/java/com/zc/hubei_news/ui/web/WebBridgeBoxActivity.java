/*
 * Hosts a JS-bridge web view that shows either an ad fetched by id or a bundled rich-text page,
 * whose body and title come from intent extras or from the ad. initEventAndData configures the
 * view, then either calls loadData (positive adId) or loads the asset page at once. loadData picks
 * between loading a link and loading the asset page; for third-platform activity links it also
 * registers page-callable handlers for sharing, user info, login and phone binding. When the asset
 * page finishes loading, MyWebViewClient pushes the stored text through JSBridgeInterface.
 * File-chooser callbacks wait in fields until onActivityResult answers them, and login events from
 * EventBus reload the ad.
 */
package com.zc.hubei_news.ui.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.UrlHandler;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.share.ShareableImpl;
import com.zc.hubei_news.utils.JSTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * JS和Java交互
 */
public class WebBridgeBoxActivity extends BaseActivityByDust {

    public static final String TAG = "WebBridgeBoxActivity";

    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    @ViewInject(R.id.top)
    private View top;
    @ViewInject(R.id.webview)
    private BridgeWebView web;

    /**
     * Request code for the file picker; onActivityResult only hands a picked file to the page when
     * this code comes back with RESULT_OK.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;
    @ViewInject(R.id.web_title)
    private TextView titleText;
    private WebSettings settings;
    private FrameLayout mLayout;
    /**
     * Non-null while a fullscreen video view sits in mLayout; onShowCustomView and
     * onHideCustomView use it as the shown/hidden flag.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Pending chooser callbacks: uploadFile is set by the single-Uri openFileChooser overloads,
     * uploadFiles by onShowFileChooser; each is nulled once answered.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    /**
     * Intent extra key; only a value above zero makes the screen fetch an ad, otherwise the
     * extras' title and rich text are shown.
     */
    public static String EXTRA_AD_ID = "adId";
    private int adId;
    /**
     * Set only for link ads, after UrlHandler.insertHideHeader; the share button does nothing
     * while it is null or empty.
     */
    private String mAdLink;
    private ImageView mBtnShare;
    private Ad mAd;
    private DialogShare dialogShare;
    private String json;
    /**
     * Copied from the page's "isLogin" flag in openLoginPage and read when a LOGIN event arrives
     * to decide whether to open phone binding.
     */
    private boolean needBindPhone = false;
    private JSBridgeInterface bridge;


    public static String EXTRA_TITLE = "title";
    public static String EXTRA_RICH_TEXT = "rich_text";
    public String title;
    public String rich_text;
    /**
     * onPageFinished recognises this page by the substring "web_box.html" in the finished URL.
     */
    public static final String web_box_uri = "file:///android_asset/web_box.html";

    @Override
    protected int getLayout() {
        return R.layout.activity_web_bridge_box;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)//默认状态栏字体颜色为黑色
                .init();
    }

    @Override
    protected void initEventAndData() {
        // Paired with the unregister at the start of onDestroy; without it the @Subscribe login
        // handler would not be called.
        EventBus.getDefault().register(this);

        mBtnShare = findViewById(R.id.btn_share);
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        mLayout = findViewById(R.id.fl_video);

        mBtnShare.setOnClickListener(v -> {
            if (mAdLink != null && !TextUtils.isEmpty(mAdLink)) {
                showShare();
            }
            ClickTracker.trackViewOnClick(v);
        });

        adId = getIntent().getIntExtra(EXTRA_AD_ID, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        rich_text = getIntent().getStringExtra(EXTRA_RICH_TEXT);
        web.setInitialScale(100);
        web.setWebViewClient(new MyWebViewClient(web));
        web.setDownloadListener(new WebViewDownloadListener());
        bridge = new JSBridgeInterface(this, web);
        // Exposes the bridge to page script as the global object "java", e.g. java.getBody().
        web.addJavascriptInterface(bridge, "java");

        settings = web.getSettings();
        String defaultUserAgent = settings.getUserAgentString();
        // The app user agent is built from the WebView default, so whatever Config.getUserAgent
        // adds sits on top of the stock string.
        settings.setUserAgentString(Config.getUserAgent(this, defaultUserAgent));
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false); // 隐藏缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true); // 支持地理位置
        // Compatibility mode lets an https page load some http subresources instead of blocking
        // all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // setMediaPlaybackRequiresUserGesture exists from API 17; off means page media may
        // autoplay.
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        web.setWebChromeClient(new MyWebChromeClient());


        adId = getIntent().getIntExtra(EXTRA_AD_ID, 0);
        // Ad ids of 0 or below, including a missing extra (default 0), take the asset-page path
        // and hide sharing.
        if (adId > 0) {
            loadData();
        } else {
            mBtnShare.setVisibility(View.GONE);
            web.loadUrl(web_box_uri);
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
        }
    }


    /**
     * Asks the system for any openable file of any MIME type; the answer arrives in
     * onActivityResult with FILECHOOSER_RESULTCODE.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With RESULT_OK only the picker's request code is handled; on cancel both pending
        // callbacks get null so the page's chooser is released and can be opened again.
        if (resultCode == Activity.RESULT_OK) { //RESULT_OK = -1
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null != uploadFile) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    // The single picked Uri is wrapped in a one-element array for the multi-file
                    // callback; no data gives null rather than an empty array.
                    uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) { //RESULT_CANCELED = 0
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }


    @Event(value = R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }

    /**
     * Fetches the ad asynchronously; the callback decides what the web view loads and whether
     * sharing is offered. Called from init and again after each login event.
     */
    private void loadData() {
        if (adId <= 0) return;

        Api.getPlAdInfo(adId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                json = s;
                // The points value is read from the raw JSON before the ad itself is parsed, so
                // the toast shows even if parsing yields no ad.
                ToastUtils.showToastCustom(context.getString(R.string.look_ad), JsonParser.getPoints(json));
                mAd = JsonParser.getPlAdInfo(s);
                if (mAd == null) return;
                // isLinkShare 0 hides and 1 shows the share button; any other value leaves it as
                // it was.
                switch (mAd.getIsLinkShare()) {
                    case 0:
                        mBtnShare.setVisibility(View.GONE);
                        break;
                    case 1:
                        mBtnShare.setVisibility(View.VISIBLE);
                        break;
                }
                if (mAd != null) {
                    if (mAd.getType() == Ad.Type.Link) {
                        mAdLink = mAd.getLink();
                        // For link ads this overrides the isLinkShare choice: an empty link always
                        // hides the button.
                        mBtnShare.setVisibility(StringUtil.isEmpty(mAdLink) ? View.GONE : View.VISIBLE);
                        //约束化URL
                        mAdLink = UrlHandler.insertHideHeader(mAdLink);

                        // The bridge handlers below exist only for links that
                        // TJHuodongProviderImplWrap reports as third-platform activities; other
                        // pages get none of them.
                        boolean isThirdPlatformHuodong = TJHuodongProviderImplWrap.getInstance().isThirdPlatformHuodong(mAdLink);
                        if (isThirdPlatformHuodong) {
                            //注册内容分享
                            web.registerHandler("openContentShare", new BridgeHandler() {
                                @Override
                                public void handler(String data, CallBackFunction function) {
                                    openContentShare(data);
                                }
                            });

                            //活动页面获取App端用户信息
                            web.registerHandler("getAppUserInfo", new BridgeHandler() {
                                @Override
                                public void handler(String data, CallBackFunction function) {
                                    // If the page currently shown fails UrlHandler.isTrustedUrl,
                                    // the request is dropped and the page gets no reply at all.
                                    if (!UrlHandler.isTrustedUrl(web.getUrl())) {
                                        return;
                                    }
                                    String appUserInfo = TJHuodongProviderImplWrap.getInstance().getAppUserInfo();
                                    // The reply goes out as a separate JS call to
                                    // "setAppUserInfo"; the CallBackFunction passed in is never
                                    // used.
                                    web.callHandler("setAppUserInfo", appUserInfo, null);
                                }
                            });

                            //注册用户登录手机号信息
                            web.registerHandler("openLoginPage", new BridgeHandler() {
                                @Override
                                public void handler(String data, CallBackFunction function) {
                                    try {
                                        final JSONObject jsonObject = new JSONObject(data);
                                        // A missing "isLogin" counts as false; malformed JSON is
                                        // only logged and no login page opens.
                                        final boolean needBindPhone = jsonObject.optBoolean("isLogin", false);
                                        openLoginPage(needBindPhone);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            //注册绑定手机号
                            web.registerHandler("openBindPage", new BridgeHandler() {
                                @Override
                                public void handler(String data, CallBackFunction function) {
                                    openBindPhonePage();
                                }
                            });
                        }
                        web.loadUrl(mAdLink);
                    } else if (mAd.getType() == Ad.Type.RichText) {
                        title = mAd.getTitle();
                        rich_text = mAd.getAdText();
                        mBtnShare.setVisibility(View.GONE);
                        web.loadUrl(web_box_uri);
                    }
                }
            }

            // Errors and cancellation are ignored, so the web view keeps whatever it was showing.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Builds a share dialog from page JSON. Example: {"id":5,"contentId":9,"title":"T"} opens a
     * WeChat/Moments dialog for item 5 with the NEWS content type, because "contentType" is
     * absent; an id of 0 or below opens nothing.
     */
    private void openContentShare(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            final int id = jsonObject.optInt("id");
            final int contentId = jsonObject.optInt("contentId");
            if (id <= 0) return;

            String title = jsonObject.optString("title");
            String summary = jsonObject.optString("desc");
            String imageUrl = jsonObject.optString("logo");
            String shareUrl = jsonObject.optString("shareUrl");

            int type = jsonObject.optInt("contentType", Content.Type.NEWS.value());
            List<ShareItem> mList = new ArrayList<>();
            mList.add(ShareItem.WX());
            mList.add(ShareItem.CIRCLE());
            OpenHandler.openShareDialog(this, ShareableImpl.create(title, summary, "", shareUrl, id, type, imageUrl, "", "", "", contentId, ""), mList)
                    .setOnShareTypeClickListener(new OnShareTypeClickListener() {
                        @Override
                        public boolean onShareTypeClick(int shareUmengChannelType) {
                            // Records the share for the activity item with id before returning
                            // false to the listener.
                            Api.saveActivityContentMemberShareInfo(id);
                            return false;
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册用户登录手机号信息
     */
    private void openLoginPage(boolean needBindPhone) {
        // Stored so that the LOGIN event handler, which runs after the login screen, knows whether
        // to check phone binding.
        this.needBindPhone = needBindPhone;
        TJAppProviderImplWrap.getInstance().launchUserLogin(this);
    }

    /**
     * 绑定手机号
     */
    private void openBindPhonePage() {
        TJAppProviderImplWrap.getInstance().launchBindPhone(this);
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // Third-platform login only reloads the ad; a normal LOGIN also opens phone binding when
        // the page asked for it and the user has no bound phone.
        if (event.state == LoginEvent.THIRD_PLATFORM_LOGIN) {
            loadData();
        } else if (event.state == LoginEvent.LOGIN) {
            loadData();
            //当需要判断用户登录以后是否需要绑定手机号
            if (!needBindPhone) return;
            if (!User.getInstance().isBindPhone()) {
                openBindPhonePage();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no login event can reach a web view that is about to be destroyed.
        EventBus.getDefault().unregister(this);
        if (web != null) {
            CookieSyncManager.createInstance(this);
            // CookieManager is process-wide, so this clears the web cookies of every WebView in
            // the app, not only this one.
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            // Clients and the "java" interface are detached and script disabled before destroy, so
            // no page callback reaches this Activity during teardown.
            web.removeJavascriptInterface("java");
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }

    /**
     * Page-facing bridge on top of JSTool; richText holds the body that the asset page reads back
     * through getBody.
     */
    class JSBridgeInterface extends JSTool {

        public void setRichText(String rich_text) {
            // The field is set before the page functions are invoked, so a getBody call made by
            // them returns the new text.
            this.richText = rich_text;
            invokeJs("setBody");
            invokeJs("setTitle");
        }

        private String richText;

        public JSBridgeInterface(Activity activity, WebView webview) {
            super(activity, webview);
        }

        /**
         * Called from page script on a WebView background thread, not the UI thread.
         */
        @JavascriptInterface
        public String getBody() {
            return richText;
        }

        @JavascriptInterface
        public String getTitle() {
            // Reads the Activity's current title, which loadData may have replaced with the ad
            // title.
            return WebBridgeBoxActivity.this.title;
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            Log.i(WebBridgeBoxActivity.TAG, "onClickVideo " + url);
            // Hands the clicked video URL to the native player with an empty title.
            OpenHandler.openVideoPlayer(WebBridgeBoxActivity.this, "", url);
        }
    }


    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and maps straight onto the progress bar.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }


        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.i("test", "openFileChooser 2");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            uploadFiles = filePathCallback;
            openFileChooseProcess();
            // Returning true tells WebView the app owns the chooser and will answer
            // filePathCallback, which onActivityResult does.
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // 全屏展示视频时执行
            super.onShowCustomView(view, callback);
            // A second fullscreen request while one is shown is declined by telling its callback
            // the view is already hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            // The requested orientation stays portrait while the video fills mLayout.
            WebBridgeBoxActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing is shown, so there is nothing to remove and the stored callback is not
            // called.
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            // Any exception from the WebView's hide callback is swallowed so the layout reset
            // above stands.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            // 恢复竖屏
            WebBridgeBoxActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Extends the jsbridge client; the super calls in each override let the library keep handling
     * its bridge messages.
     */
    class MyWebViewClient extends BridgeWebViewClient {


        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            // Fades the bar in over 300 ms each time a page starts.
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(300);
            progressBar.startAnimation(animation);
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            progressBar.startAnimation(animation);
            // The bar is marked GONE right after the 500 ms fade-out starts.
            progressBar.setVisibility(View.GONE);

            // The asset page gets the stored rich text and title pushed in; any other page shows
            // its document title, unless that title is empty.
            if (s.contains("web_box.html")) {
                bridge.setRichText(rich_text);
                titleText.setText(title);
            } else {
                String title = webView.getTitle();
                if (titleText != null && !TextUtils.isEmpty(title)) {
                    titleText.setText(title);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            //约束化URL
            if (s != null && s.startsWith("http")) {
                String url = UrlHandler.insertHideHeader(s);
                web.loadUrl(url);
                return true;
            } else if (UrlHandler.isSchemeUriNotHttp(s)) {
                // Non-http schemes go to an external app; if no app handles the scheme the tap is
                // silently consumed.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                } catch (ActivityNotFoundException e) {
                    //没有安装相应的客户端
                }
                return true;
            }
            // Everything else, including the bridge's own message URLs, goes to
            // BridgeWebViewClient.
            return super.shouldOverrideUrlLoading(webView, s);
        }
    }

    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are handed to whatever app views the URL; a failure is only logged.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                WebBridgeBoxActivity.this.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showShare() {
        // The dialog and its callback are created once and reused on later taps.
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, ShareEnum.getSimpleShareList(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {

                    // NEWS_CARD and REPORT entries earn no share score; the activity title is
                    // used, or a fixed placeholder when it is empty.
                    if (shareEnum != ShareEnum.NEWS_CARD && shareEnum != ShareEnum.REPORT)

                        ShareHandler.loadAddScoreByShareContent(0, 0, TextUtils.isEmpty(title) ? "示例新闻" : title);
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
        // With no ad loaded the dialog uses the page title and mAdLink; otherwise the ad's title,
        // image and share URL.
        if (mAd == null) {
            dialogShare.showDialog(title, "示例新闻", "", mAdLink);
        } else
            dialogShare.showDialog(mAd.getTitle(), "广告", mAd.getImgUrl(), mAd.getShareUrl());
    }
}
