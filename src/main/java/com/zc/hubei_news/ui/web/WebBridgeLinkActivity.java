/*
 * Hosts a web page inside a BridgeWebView whose starting URL comes from a Content object in the
 * launching intent. It wires JS-to-native bridge handlers and a `java` JavaScript interface, and
 * it manages cookies, file uploads, microphone requests, fullscreen video and sharing for that
 * page. MyWebViewClient sorts each navigation into bridge calls, external schemes, in-app content,
 * user clicks or automatic redirects. Redirected pages have their WebView history cleared on load,
 * so the back key skips them. notGoBack, onKeyDown and onBackPressed share this history and the
 * redirect counter to decide between going back in the page and closing the activity. Login state
 * arrives through EventBus and can defer or repeat the page load.
 */
package com.zc.hubei_news.ui.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.helper.CookiesHelper;
import com.tj.tjbase.helper.PermissionHelper;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.UrlHandler;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.emotionkeyboardview.emotionkeyboardview.KeyboardInfo;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.share.ShareableImpl;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.WebJsDialogHelper;
import com.zc.hubei_news.utils.WebLinkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.view.annotation.ViewInject;

public class WebBridgeLinkActivity extends BaseActivityByDust {
    public static final String TAG = "WebBridgeLinkActivity";

    /**
     * Request code for the file picker started by openFileChooseProcess; onActivityResult only
     * delivers picked files when this code comes back with RESULT_OK.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;

    /**
     * Intent extra keys read in initEventAndData; EXTRA_Content carries the serialized Content
     * whose link URL is the page to load.
     */
    public static String EXTRA_ID = "id";
    public static String EXTRA_fromFlag = "fromFlag";
    public static String EXTRA_cId = "cId";
    public static String EXTRA_REQUEST_ID = "requsetId";
    public static String EXTRA_Content = "out_link";
    public static String EXTRA_ISLINKSHARE = "isLinkShare";
    @ViewInject(R.id.webview)
    private BridgeWebView web;
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    /**
     * Non-null only while the page shows a fullscreen custom view; showCustomView and
     * hideCustomView keep this view and its callback in step.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * The fl_video container that holds the custom view while it is shown; it is made visible and
     * brought to the front on show, and hidden again on hide.
     */
    private FrameLayout mLayout;
    @ViewInject(R.id.web_title)
    private TextView titleText;
    private WebSettings settings;
    private JSBridgeInterface bridge;
    private int id;
    private int fromFlag;
    private int isLinkShare;
    private int cId;
    private String requestId;
    private Content content;
    /**
     * Pending file-chooser callbacks: the single-Uri form is set by the openFileChooser overloads,
     * the array form by onShowFileChooser; each is answered once in onActivityResult and then
     * cleared.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    private ImageView mBtnShare;
    private ImageView mBtnShareTransparent;
    /**
     * URL actually loaded first, after user parameters and the hide-header flag are added;
     * onClickShare compares against it to choose between Content share data and the current page.
     */
    private String firstLoadUrl;
    private KeyboardInfo keyboardInfo;
    /**
     * Latest page title, from onReceivedTitle or onPageFinished; it is the share title when the
     * Content has none.
     */
    private String mWebTitle;
    private MyWebViewClient webViewClient;
    private final WebJsDialogHelper jsDialogHelper = new WebJsDialogHelper(this);
    /**
     * Set from the page's openLoginPage request; after a successful LOGIN event, the bind-phone
     * screen opens only if this is true and the user has no bound phone.
     */
    private boolean needBindPhone = false;
    /**
     * True while a login started here is pending; the next LoginEvent clears it and reloads the
     * page through loadData.
     */
    private boolean needRefreshAfterLogin = false;
    /**
     * Holds at most one web microphone request awaiting the runtime-permission result; the
     * in-flight flag makes further requests be denied until finishWebAudioPermissionRequest runs.
     */
    private PermissionRequest pendingAudioPermissionRequest;
    private boolean audioPermissionRequestInFlight;
    /**
     * Created before the first loadUrl, because loadUrl, notGoBack and onDestroy use it to cache
     * cookies for the URL being left and to sync cookies for the URL being opened.
     */
    private CookiesHelper cookiesHelper;

    @ViewInject(R.id.top)
    private View top;
    @ViewInject(R.id.top_transparent)
    private View topTransparent;
    @ViewInject(R.id.soft_keyboard)
    private View softKeyboardView;
    @ViewInject(R.id.line_top)
    private View lineTop;

    /**
     * While this is false, startProgress, stopProgress and updateProgress do nothing, so the
     * progress bar never changes even though the clients still call them.
     */
    private static final boolean ENABLE_PROGRESS = false;

    private void startProgress() {
        if (ENABLE_PROGRESS && progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void stopProgress() {
        if (ENABLE_PROGRESS && progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void updateProgress(int value) {
        if (ENABLE_PROGRESS && progressBar != null) {
            progressBar.setProgress(value);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_bridge_link;
    }

    @Override
    protected void initEventAndData() {
        // Keyboard listening starts first so the spacer view follows the soft keyboard from the
        // start.
        initKeyboardInfo();
        EventBus.getDefault().register(this);
        mBtnShare = findViewById(R.id.btn_share);
        mBtnShareTransparent = findViewById(R.id.btn_share_transparent);
        // Both share buttons open the same dialog; the transparent variant belongs to the top bar
        // shown for URLs that hide the normal navigation.
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickShare(view);
                ClickTracker.trackViewOnClick(view);
            }
        });
        mBtnShareTransparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickShare(view);
                ClickTracker.trackViewOnClick(view);
            }
        });
        // The normal back button first hides the soft keyboard, then steps back in web history,
        // and only closes when notGoBack reports nothing to go back to.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
                ClickTracker.trackViewOnClick(view);
            }
        });
        // The transparent-bar back button skips web history and goes straight to onBackPressed,
        // which still dismisses a fullscreen video first.
        findViewById(R.id.btn_back_transparent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickClose(view);
                ClickTracker.trackViewOnClick(view);
            }
        });

        mLayout = findViewById(R.id.fl_video);

        // Missing extras fall back to 0 or null; a null Content makes getLinkUrl return an empty
        // string.
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        fromFlag = getIntent().getIntExtra(EXTRA_fromFlag, 0);
        cId = getIntent().getIntExtra(EXTRA_cId, 0);
        requestId = getIntent().getStringExtra(EXTRA_REQUEST_ID);
        content = (Content) getIntent().getSerializableExtra(EXTRA_Content);

        // The client is created before any load, because its redirect counter and URL stack are
        // read by notGoBack.
        webViewClient = new MyWebViewClient(web);
        web.setWebViewClient(webViewClient);
        // Every finger-down records a touch time so shouldOverrideUrlLoading can tell a
        // click-driven navigation from a delayed one; returning false lets the WebView still
        // handle the touch.
        web.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    webViewClient.onUserTouch();
                }
                return false;
            }
        });
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true); //设置可以支持缩放
        settings.setBuiltInZoomControls(true); //设置出现缩放工具
        settings.setDisplayZoomControls(false);//不显示缩放缩放按钮
        settings.setUseWideViewPort(true);//扩大比例的缩放
        settings.setLoadWithOverviewMode(true);
        String userAgent = settings.getUserAgentString();
        settings.setUserAgentString(Config.getUserAgent(this, userAgent));
        bridge = new JSBridgeInterface(this, web);
        // Exposes JSBridgeInterface to page scripts under the name `java`; only its
        // @JavascriptInterface methods, such as setPath, are callable from JavaScript.
        web.addJavascriptInterface(bridge, "java");
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setGeolocationEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // With multiple windows off and onCreateWindow returning false, pages cannot open pop-up
        // windows.
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setBlockNetworkImage(false);
        web.setWebChromeClient(new MyWebChromeClient());
        String currentUrl = getLinkUrl();
        // The helper is given the starting URL before anything loads, so the first loadUrl can
        // sync cookies for it.
        cookiesHelper = new CookiesHelper(this, web, currentUrl);

        // A URL flagged to hide the top navigation gets the transparent overlay bar; the other bar
        // is hidden. Either bar is offset by the status bar height.
        if (UrlHandler.isHideTopNav(currentUrl)) {
            initTopTransparent();
            topTransparent.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
        } else {
            initTop();
            top.setVisibility(View.VISIBLE);
            topTransparent.setVisibility(View.GONE);
        }

        // Share is hidden when AppConfigKeep.isFirstOpen(true) or the URL says so; the normal
        // button goes INVISIBLE to keep its layout space, the transparent one and the divider go
        // GONE.
        boolean hideBtnShare = AppConfigKeep.isFirstOpen(true) || UrlHandler.isHideShare(currentUrl);
        mBtnShare.setVisibility(hideBtnShare ? View.INVISIBLE : View.VISIBLE);
        mBtnShareTransparent.setVisibility(hideBtnShare ? View.GONE : View.VISIBLE);
        lineTop.setVisibility(hideBtnShare ? View.GONE : View.VISIBLE);

        // For a URL that requires login while logged out, loading is deferred: the login screen
        // opens and onEventMainThread calls loadData once a login event arrives.
        if (UrlHandler.isCheckLogin(currentUrl) && !User.isAlreadyLogined()) {
            needRefreshAfterLogin = true;
            ToastUtils.showToast("请先登录");
            OpenHandler.openUserLoginActivity(this);
        } else {
            loadData();
        }
    }

    /**
     * Returns an empty string when no Content was passed, which UrlHandler checks and loadData
     * then receive.
     */
    private String getLinkUrl() {
        return content != null ? content.getLinkUrl() : "";
    }

    /**
     * Pushes the opaque bar's content below the status bar by setting its top padding to the
     * status bar height.
     */
    private void initTop() {
        top.setPadding(top.getPaddingLeft(), ImmersionBar.getStatusBarHeight(this),
                top.getPaddingRight(), top.getPaddingBottom());
    }

    /**
     * Offsets the transparent bar by a top margin instead of padding; params that are not margin
     * params are wrapped in new MarginLayoutParams so the margin can be set.
     */
    private void initTopTransparent() {
        ViewGroup.LayoutParams lp = topTransparent.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            mlp = (ViewGroup.MarginLayoutParams) lp;
        } else {
            mlp = new ViewGroup.MarginLayoutParams(lp);
        }
        mlp.topMargin = ImmersionBar.getStatusBarHeight(this);
        topTransparent.setLayoutParams(mlp);
    }

    private boolean isAvaiableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * Always clears the in-flight flag first, so a canceled request, where the pending field is
     * already null, still frees the slot for the next microphone request.
     */
    private void finishWebAudioPermissionRequest(boolean granted) {
        audioPermissionRequestInFlight = false;
        PermissionRequest request = pendingAudioPermissionRequest;
        pendingAudioPermissionRequest = null;
        if (request == null) {
            return;
        }
        // Only audio capture is granted, whatever else the page asked for, and only while the
        // activity is alive; otherwise the request is denied, and a hint toast appears only if the
        // activity is still alive.
        if (!isFinishing() && !isDestroyed() && granted) {
            request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
        } else {
            request.deny();
            if (!isFinishing() && !isDestroyed()) {
                showToast("请在系统设置中允许示例新闻使用麦克风后重试");
            }
        }
    }

    /**
     * A second custom view arriving while one is shown is refused at once by telling its callback
     * it was hidden.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        this.mCustomView = view;
        this.mCustomView.setVisibility(View.VISIBLE);
        this.mCustomViewCallback = callback;
        mLayout.addView(mCustomView);
        mLayout.setVisibility(View.VISIBLE);
        mLayout.bringToFront();
        setFullScreenMode(true);
    }

    /**
     * Landscape is forced only when entering fullscreen on a URL that UrlHandler marks as
     * landscape video; every other case, exiting included, forces portrait. The orientation is
     * only requested when it differs.
     */
    private void setFullScreenMode(boolean full) {
        boolean isVideo = UrlHandler.isLandscapeVideo(web.getUrl());
        if (full && isVideo) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        Window window = getWindow();
        // On API 30 and later the system bars are hidden or shown through the insets controller;
        // older releases toggle FLAG_FULLSCREEN on the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                if (full) {
                    controller.hide(WindowInsets.Type.systemBars());
                } else {
                    controller.show(WindowInsets.Type.systemBars());
                }
            }
        } else {
            if (full) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Returns true only when a custom view was actually removed, which lets onBackPressed use the
     * back press to leave fullscreen instead of closing.
     */
    private boolean hideCustomView() {
        if (mCustomView == null) {
            return false;
        }
        mCustomView.setVisibility(View.GONE);
        mLayout.removeView(mCustomView);
        mCustomView = null;
        mLayout.setVisibility(View.GONE);
        // The field is cleared before the callback runs, so an exception from the callback cannot
        // leave stale fullscreen state, and the window is still restored below.
        try {
            mCustomViewCallback.onCustomViewHidden();
        } catch (Exception e) {
        }
        setFullScreenMode(false);
        return true;
    }

    /**
     * Opens a generic picker for any openable type; the result comes back in onActivityResult
     * under FILECHOOSER_RESULTCODE.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");// 设置文件类型
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
    }

    private void onClickBack(View view) {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        } else if (notGoBack()) {
            onBackPressed();
        }
    }

    private void onClickClose(View view) {
        onBackPressed();
    }

    private void onClickRefresh(View view) {
        web.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns true when the caller should leave the activity, false when it has already called
     * goBack. Cookies for the current page are cached first so they survive either outcome.
     */
    private boolean notGoBack() {
        if (web == null) {
            Log.w(TAG, "notGoBack: web is null, exit");
            return true;
        }
        if (cookiesHelper != null) {
            cookiesHelper.cacheCookies(web.getUrl());
        }
        String curUrl = web.getUrl();
        boolean canGoBack = web.canGoBack();
        Log.i(TAG, "notGoBack: currentUrl:" + curUrl + " canGoBack:" + canGoBack + " stackSize:" + webViewClient.mFinishUrls.size());
        // A pending redirect means the history still holds intermediate pages, so back leaves the
        // activity instead of walking through them.
        if (webViewClient.mRedirectDepth > 0) {
            Log.w(TAG, "notGoBack: redirect in progress (depth=" + webViewClient.mRedirectDepth + "), exit activity");
            return true;
        }
        // The history loop and the previous-URL lookup only feed the log; the step that matters is
        // goBack followed by returning false.
        if (canGoBack) {
            WebBackForwardList history = web.copyBackForwardList();
            int idx = history.getCurrentIndex();
            Log.i(TAG, "notGoBack: WebView history size:" + history.getSize() + " curIdx:" + idx);
            for (int i = 0; i < history.getSize(); i++) {
                Log.i(TAG, "  history[" + i + "]" + (i == idx ? " <--current" : "") + ": " + history.getItemAtIndex(i).getUrl());
            }
            String prevUrl = idx > 0 ? history.getItemAtIndex(idx - 1).getUrl() : "none";
            Log.i(TAG, "notGoBack: goBack from [" + curUrl + "] -> [" + prevUrl + "]");
            web.goBack();
            return false;
        } else {
            Log.i(TAG, "notGoBack: cannot go back, exit activity");
            return true;
        }
    }

    /**
     * The hardware back key is always consumed here, so the default back handling only runs
     * through onBackPressed once notGoBack allows it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i(TAG, "onKeyDown: BACK key pressed, curUrl:" + (web != null ? web.getUrl() : "null"));
            if (notGoBack()) {
                Log.i(TAG, "onKeyDown: notGoBack=true -> onBackPressed");
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bridge variant of share: takes JSON with title, info, shareUrl and imageUrl from the page;
     * any JSONException while reading it leaves the dialog unopened.
     */
    private void onClickShare(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String title = jsonObject.getString("title");
            String content = jsonObject.getString("info");
            String linkUrl = jsonObject.getString("shareUrl");
            String sharePic = jsonObject.getString("imageUrl");
            OpenHandler.openShareDialog(this, ShareableImpl.create(title, content, sharePic, linkUrl, 0, 0, "", "", "", "", 0, ""),
                    ShareItem.getSimpleShareList());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toolbar share: does nothing without a Content, a current URL or a first-load URL, and
     * otherwise chooses its data by comparing the current page with the first-loaded one.
     */
    private void onClickShare(View view) {
        if (content == null) {
            return;
        }
        String currentUrl = web.getUrl();
        if (currentUrl == null) {
            return;
        }
        if (firstLoadUrl == null) {
            return;
        }
        if (currentUrl.split("#")[0].equals(firstLoadUrl.split("#")[0])) {
            String title = content.getTitle();
            if (StringUtil.isEmpty(title)) {
                // Title fallback order: Content title, then the last web title, then a fixed app
                // name.
                title = StringUtil.isEmpty(mWebTitle) ? "示例新闻" : mWebTitle;
            }
            OpenHandler.openShareDialog(this, ShareableImpl.create(
                    title,
                    content.getSummary(),
                    content.getShareImg(),
                    content.getShareUrl(),
                    0, 0, "", "", "", "", 0, ""
            ), ShareItem.getSimpleShareList());
        } else {
            // After navigating away from the first page, the share uses the page's own title and
            // URL with no summary or image.
            OpenHandler.openShareDialog(this, ShareableImpl.create(
                    web.getTitle(),
                    "",
                    "",
                    web.getUrl(),
                    0, 0, "", "", "", "", 0, ""
            ), ShareItem.getSimpleShareList());
        }

    }

    /**
     * Hands the picked file back to whichever WebView callback is waiting and nulls it, so each
     * page request is answered exactly once; a cancel delivers null to both.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null != uploadFile) {
                    Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                    // The array callback receives a one-element array, or null when no Uri came
                    // back, which the WebView treats as no file chosen.
                    uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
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

    /**
     * Builds the real URL by adding user parameters and the hide-header flag, registers the bridge
     * handlers, then loads. It can run again after login, so handlers are registered again and the
     * URL is rebuilt with the new user.
     */
    private void loadData() {
        String url = UrlHandler.insertHideHeader(WebLinkUtils.setWebLinkWithUser(getLinkUrl()));
        firstLoadUrl = url;
        // Replies through a separate page handler, getStatusBarHeight, with the height converted
        // from pixels to dp as a string, rather than through the supplied callback.
        web.registerHandler("statusBarHeight", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                int statusHeight = ImmersionBar.getStatusBarHeight(WebBridgeLinkActivity.this);
                statusHeight = ScreenUtils.px2dp(context, statusHeight);
                web.callHandler("getStatusBarHeight", statusHeight + "", null);
            }

        });

        web.registerHandler("openNewWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                OpenHandler.openWeb(WebBridgeLinkActivity.this, data);
            }

        });

        web.registerHandler("openByAi", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                openByAi(data);
            }
        });

        web.registerHandler("setShareInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("tjTag", data);
                onClickShare(data);
            }
        });

        // Missing fields become empty strings through optString, and any exception while parsing
        // or launching is swallowed, so a bad payload does nothing.
        web.registerHandler("launchWXMini", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(data);
                    String miniId = object.optString("miniId");
                    String miniPath = object.optString("miniPath");
                    OpenHandler.goToWXMiniProgram(context, miniId, miniPath);
                } catch (Exception e) {
                }
            }
        });

        // These four handlers are registered only when the loaded URL is recognised as a
        // third-platform activity page.
        if (TJHuodongProviderImplWrap.getInstance().isThirdPlatformHuodong(url)) {
            web.registerHandler("openContentShare", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    openContentShare(data);
                }
            });

            web.registerHandler("getAppUserInfo", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    // User info is sent only when the page currently shown passes
                    // UrlHandler.isTrustedUrl; otherwise the request gets no reply.
                    if (!UrlHandler.isTrustedUrl(web.getUrl())) {
                        return;
                    }
                    String userInfo = TJHuodongProviderImplWrap.getInstance().getAppUserInfo();
                    web.callHandler("setAppUserInfo", userInfo, null);
                }
            });

            web.registerHandler("openLoginPage", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        JSONObject json = new JSONObject(data);
                        // A missing isLogin field counts as false, so the login opens without the
                        // later bind-phone step.
                        boolean isLogin = json.optBoolean("isLogin", false);
                        openLoginPage(isLogin);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            web.registerHandler("openBindPage", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    openBindPhonePage();
                }
            });
        }

        // Loaded before the title and user info are set, so the Content title can appear right
        // away and be replaced later by onReceivedTitle.
        loadUrl(url);

        if (content != null && !TextUtils.isEmpty(content.getTitle())) {
            titleText.setText(content.getTitle());
        }

        // Sends the current user's id, name and phone to the page, or empty strings when logged
        // out.
        bridge.setUserInfo();
    }

    /**
     * Sizes the softKeyboardView spacer to each keyboard height the listener reports;
     * destroyKeyboardInfo stops the listener in onDestroy.
     */
    private void initKeyboardInfo() {
        keyboardInfo = KeyboardInfo.from(this);
        keyboardInfo.setOnKeyboardChangeListener(new KeyboardInfo.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyboardStateChanged(boolean isOpen, int height) {
                ViewGroup.LayoutParams layoutParams = softKeyboardView.getLayoutParams();
                layoutParams.height = height;
                softKeyboardView.setLayoutParams(layoutParams);
            }
        });
        keyboardInfo.startListening();
    }

    private void destroyKeyboardInfo() {
        if (keyboardInfo != null) {
            keyboardInfo.stopListening();
            keyboardInfo = null;
        }
    }

    private void openByAi(String str) {
        OpenHandler.openByAi(this, str);
    }

    /**
     * Shares activity content described by page JSON; an id of 0 or less, which includes a missing
     * id, ends without a dialog. Only two share targets are offered.
     */
    private void openContentShare(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            int id = jsonObject.optInt("id");
            if (id <= 0) {
                return;
            }
            String title = jsonObject.optString("title");
            String desc = jsonObject.optString("desc");
            String logo = jsonObject.optString("logo");
            String shareUrl = jsonObject.optString("shareUrl");
            // contentType falls back to the NEWS type value when the page omits it.
            int contentType = jsonObject.optInt("contentType", Content.Type.NEWS.value());

            List<ShareItem> shareItemList = new ArrayList<>();
            shareItemList.add(ShareItem.WX());
            shareItemList.add(ShareItem.CIRCLE());
            OpenHandler.openShareDialog(this, ShareableImpl.create(title, desc, "", shareUrl, id, contentType, logo, "", "", "", 0, ""),
                    shareItemList).setOnShareTypeClickListener(new OnShareTypeClickListener() {
                @Override
                public boolean onShareTypeClick(int shareType) {
                    // Each share-type tap reports the content id to the server before the share
                    // proceeds.
                    Api.saveActivityContentMemberShareInfo(id);
                    return false;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles login results on the main thread; registration happens in initEventAndData and
     * unregistration in onDestroy.
     */
    @Subscribe
    public void onEventMainThread(LoginEvent loginEvent) {
        // Cancelling login on a page that requires it closes the activity, since the page was
        // never loaded; this is checked before the pending-refresh flag.
        if (UrlHandler.isCheckLogin(getLinkUrl()) && loginEvent.state == LoginEvent.LOGIN_CANCEL) {
            finish();
            return;
        }
        if (!needRefreshAfterLogin) {
            return;
        }
        needRefreshAfterLogin = false;
        // A third-platform login only reloads; a regular LOGIN reloads and then may open phone
        // binding. Other states just clear the pending flag.
        if (loginEvent.state == LoginEvent.THIRD_PLATFORM_LOGIN) {
            loadData();
        } else if (loginEvent.state == LoginEvent.LOGIN) {
            loadData();
            if (!needBindPhone) {
                return;
            }
            if (!User.getInstance().isBindPhone()) {
                openBindPhonePage();
            }
        }
    }

    /**
     * Marks the refresh-after-login and bind-phone wishes before launching login, so the resulting
     * LoginEvent knows what to do.
     */
    private void openLoginPage(boolean isNeedBindPhone) {
        needRefreshAfterLogin = true;
        needBindPhone = isNeedBindPhone;

        TJAppProviderImplWrap.getInstance().launchUserLogin(this);
    }

    private void openBindPhonePage() {
        TJAppProviderImplWrap.getInstance().launchBindPhone(this);
    }

    /**
     * Teardown order: dismiss dialogs and deny any pending microphone request while the WebView
     * still exists, then cache cookies before all cookies are removed, then detach the clients and
     * destroy the view.
     */
    @Override
    protected void onDestroy() {
        jsDialogHelper.dismiss();
        if (pendingAudioPermissionRequest != null) {
            pendingAudioPermissionRequest.deny();
            pendingAudioPermissionRequest = null;
        }
        destroyKeyboardInfo();
        EventBus.getDefault().unregister(this);
        if (web != null) {
            if (cookiesHelper != null) {
                cookiesHelper.cacheCookies(web.getUrl());
            }
            CookieManager.getInstance().removeAllCookie();
            web.setWebChromeClient(null);
            // A plain WebViewClient replaces the custom one, so redirect handling and bridge logic
            // no longer run during destruction.
            web.setWebViewClient(new WebViewClient());
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }

    /**
     * Native object injected as `java`; setPath is callable from page scripts, while setUserInfo
     * is called from Java and pushes data into the page through invokeJs.
     */
    class JSBridgeInterface extends JSTool {
        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        public void setUserInfo() {
            User user = User.getInstance();
            invokeJs("setUserInfo", user.isLogined() ? user.getUserId() : "", user.isLogined() ? user.getUsername() : "",
                    user.isLogined() ? user.getPhone() : "");
        }

        /**
         * An empty video URL shows a toast instead of opening the player.
         */
        @JavascriptInterface
        public void setPath(String videoUrl) {
            if (TextUtils.isEmpty(videoUrl)) {
                ToastUtils.showToast("没有视频地址");
                return;
            }
            OpenHandler.openVideoPlayer(WebBridgeLinkActivity.this, "", videoUrl);
        }
    }

    /**
     * Cookies for the page being left are cached before cookies for the target are synced, so a
     * session set on the current page carries into the next load.
     */
    private void loadUrl(String url) {
        String curUrl = web != null ? web.getUrl() : "null";
        Log.i(TAG, "loadUrl: from[" + curUrl + "] -> [" + url + "]");
        if (web != null && curUrl != null && cookiesHelper != null) {
            cookiesHelper.cacheCookies(curUrl);
        }
        if (cookiesHelper != null) {
            cookiesHelper.syncCookies(url);
        }
        if (web != null) {
            web.loadUrl(url);
        }
    }

    /**
     * A press first leaves fullscreen video when one is shown; only a press with no custom view
     * reaches the default handling that closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (hideCustomView()) {
            Log.i(TAG, "onBackPressed: hideCustomView, skip");
            return;
        }
        Log.i(TAG, "onBackPressed: super.onBackPressed -> exit activity");
        super.onBackPressed();
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return jsDialogHelper.showAlert(url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return jsDialogHelper.showConfirm(url, message, result);
        }

        /**
         * Grants the microphone only to the fixed HTTPS origin on its default or 443 port, only
         * for requests that include audio capture, and only when no other request is pending;
         * every other request is denied at once.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            Uri origin = request.getOrigin();
            boolean sameOrigin = origin != null
                    && "https".equalsIgnoreCase(origin.getScheme())
                    && "news.example".equalsIgnoreCase(origin.getHost())
                    && (origin.getPort() == -1 || origin.getPort() == 443);
            boolean audioRequest = false;
            String[] resources = request.getResources();
            for (String resource : resources) {
                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                    audioRequest = true;
                    break;
                }
            }
            if (!sameOrigin
                    || !audioRequest
                    || isFinishing()
                    || isDestroyed()
                    || audioPermissionRequestInFlight) {
                request.deny();
                return;
            }

            // The request is stored before asking for the runtime permission, because the grant or
            // deny happens later in finishWebAudioPermissionRequest.
            pendingAudioPermissionRequest = request;
            audioPermissionRequestInFlight = true;
            PermissionHelper.webAudioRequest(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    // Even on the granted path, RECORD_AUDIO is checked again before the grant is
                    // passed on to the page.
                    finishWebAudioPermissionRequest(
                            PermissionUtils.isGranted(android.Manifest.permission.RECORD_AUDIO));
                }

                @Override
                public void onDenied() {
                    finishWebAudioPermissionRequest(false);
                }
            });
        }

        /**
         * Drops the stored request when the page cancels it; the in-flight flag stays set until
         * the runtime-permission callback arrives and runs finishWebAudioPermissionRequest.
         */
        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            if (pendingAudioPermissionRequest == request) {
                pendingAudioPermissionRequest = null;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG, "onReceivedTitle " + title);
            if (titleText != null && title != null) {
                mWebTitle = title;
                titleText.setText(mWebTitle);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            updateProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // 屏蔽所有通过 onCreateWindow 发起的弹窗/新窗口
            Log.w(TAG, "onCreateWindow blocked. isDialog:" + isDialog + " isUserGesture:" + isUserGesture);
            // Returning false refuses every new-window request; with multiple windows turned off
            // as well, no second WebView is ever created.
            return false;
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

        /**
         * Returning true takes ownership of filePathCallback, which onActivityResult must answer
         * to finish the page's file request.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4" + ":" + filePathCallback.toString());
            uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;
        }

        /**
         * The superclass runs first, then the view is placed in fl_video and fullscreen is
         * applied.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            hideCustomView();
        }
    }

    /**
     * Hands every download URL to an external VIEW intent instead of downloading in-app; a failure
     * such as an unparsable URL or no matching activity is only printed.
     */
    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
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
     * Navigation policy: automatic or late navigations are counted in mRedirectDepth, reloaded
     * through loadUrl, and their history is cleared once the final page finishes, so back does not
     * return through redirect hops.
     */
    class MyWebViewClient extends BridgeWebViewClient {
        /**
         * URLs of finished pages, with no two equal entries adjacent; each history clear resets it
         * to just the current URL, and notGoBack logs its size.
         */
        private final Stack<String> mFinishUrls = new Stack<>();
        /**
         * Gesture flag of the latest request seen by the request overload; the String overload
         * also reads it, so it relies on that overload having run first.
         */
        private boolean mLastNavigationHasGesture = true;
        // redirect 加载中计数器，>0 时返回键直接退出 activity
        private int mRedirectDepth = 0;
        // 当前页面由自动跳转加载，且尚未收到过 onUserTouch
        private boolean mPageLoadedViaRedirect = false;
        // 用户最近一次触摸屏幕的时间（SystemClock.elapsedRealtime），用于判断打开源头
        private long mLastUserTouchTime = 0L;
        // 用户触摸到导航发起的时间阈值（毫秒），超过则视为延迟跳转
        private static final long CAPTCHA_NAV_DELAY_MS = 500L;

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap facIcon) {
            Log.i(TAG, "onPageStarted url:" + url + " redirectDepth:" + mRedirectDepth + " hasGesture:" + mLastNavigationHasGesture);
            startProgress();
            super.onPageStarted(view, url, facIcon);
        }

        /**
         * Three outcomes: finishing a counted redirect, finishing the special share page, or
         * finishing a normal page that is pushed onto the stack and handed to the bridge client.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            stopProgress();
            mWebTitle = view.getTitle();
            Log.i(TAG, "onPageFinished title:" + mWebTitle + " url:" + url + " redirectDepth:" + mRedirectDepth + " stackSize:" + mFinishUrls.size() + " canGoBack:" + view.canGoBack());
            if (mRedirectDepth > 0) {
                // 中间环节页面（redirect 中转）加载完成，--计数器
                // 每个 redirect 中间环节都计入 depth，确保 canGoBack=false（获得正确返回行为）
                mRedirectDepth--;
                Log.w(TAG, ">>> clearHistory on redirect finish, url:" + url + " depth:" + mRedirectDepth + " stackBefore:" + mFinishUrls.size());
                // Clearing history at each finished hop and resetting the stack to this URL leaves
                // the landing page as the only history entry.
                web.clearHistory();
                web.scrollTo(0, 0);
                mFinishUrls.clear();
                mFinishUrls.push(url);
                // 只有最终页（mRedirectDepth=0）才进行 JSBridge 注入
                if (mRedirectDepth == 0) {
                    // Bridge setup through super runs only on the last hop. History is cleared
                    // again afterwards in case that setup added an entry.
                    Log.i(TAG, ">>> final page, inject JSBridge then re-clearHistory");
                    super.onPageFinished(view, url);
                    // JSBridge 初始化完成后再次清除历史，确保中间页不进入历史栈
                    web.clearHistory();
                    mFinishUrls.clear();
                    mFinishUrls.push(url);
                }
                Log.w(TAG, "<<< clearHistory done, canGoBack now:" + view.canGoBack() + " stackSize:" + mFinishUrls.size());
                return;
            }
            // 该页面是导航流转的中间 index_share/12 页，不应出现在 WebView 回退历史中
            if (url.contains("/hbrbsharenew/index_share/12")) {
                // Pages whose URL contains this path get their history cleared and the stack
                // reset, and return before super, so the bridge setup is not run for them.
                Log.w(TAG, ">>> clearHistory for index_share/12, url:" + url);
                web.clearHistory();
                web.scrollTo(0, 0);
                mFinishUrls.clear();
                mFinishUrls.push(url);
                Log.w(TAG, "<<< clearHistory done, canGoBack now:" + view.canGoBack());
                return;
            }
            // 只有当url不在最后一个元素中时，才添加url到整个页面完成栈中,不能重复添加当前界面
            if (mFinishUrls.isEmpty()) {
                // Repeated finishes of the same URL, such as a reload, push only once because only
                // the top entry is compared.
                mFinishUrls.push(url);
                Log.i(TAG, "mFinishUrls push(first): " + url + " -> size:" + mFinishUrls.size());
            } else {
                String topUrl = mFinishUrls.peek();
                if (!TextUtils.equals(topUrl, url)) {
                    mFinishUrls.push(url);
                    Log.i(TAG, "mFinishUrls push: " + url + " -> size:" + mFinishUrls.size() + " prevPeek:" + topUrl);
                } else {
                    Log.i(TAG, "mFinishUrls skip(same): " + url + " peek:" + topUrl);
                }
            }
            // A normal finish resets the redirect count, so a stale count cannot keep back closing
            // the activity.
            mRedirectDepth = 0;
            super.onPageFinished(view, url);
        }

        /**
         * 记录用户触摸时间，用于区分站内用户点击和延迟 redirect。
         * Activity 通过 OnTouchListener 调用此方法。
         */
        public void onUserTouch() {
            // Elapsed real time is used because it keeps counting through sleep and cannot be
            // changed by clock adjustments, keeping touch-to-navigation gaps comparable.
            mLastUserTouchTime = SystemClock.elapsedRealtime();
            Log.i(TAG, "onUserTouch recorded time:" + mLastUserTouchTime + " pageLoadedViaRedirect:" + mPageLoadedViaRedirect);
            // 用户触摸后解除 redirect 页面标记，允许普通链接点击正常工作
            if (mPageLoadedViaRedirect) {
                mPageLoadedViaRedirect = false;
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Recorded before anything else, because the String overload below reads it for the
            // same navigation.
            mLastNavigationHasGesture = request.hasGesture();
            Log.i(TAG, "shouldOverrideUrlLoading url:" + url + " hasGesture:" + mLastNavigationHasGesture + " isRedirect:" + request.isRedirect());
            if (url.startsWith("yy://")) {
                Log.i(TAG, "  -> yy:// jsbridge, pass through");
                return super.shouldOverrideUrlLoading(view, request);
            } else {
                // 非用户手势触发的自动跳转：阻断所有自定义scheme，立即重定向 HTTP 跳转
                if (!mLastNavigationHasGesture && UrlHandler.isSchemeUriNotHttp(url)) {
                    Log.w(TAG, "block non-gesture scheme: " + url);
                    return true;
                }
                if (!mLastNavigationHasGesture && url.startsWith("intent://")) {
                    Log.w(TAG, "block non-gesture intent://: " + url);
                    return true;
                }
                // 非用户手势的服务器/JS 自动跳转：拦截原始跳转并标记 redirect 深度，再异步加载，
                // 目标页面加载完成后在 onPageFinished 中清除历史
                if (!mLastNavigationHasGesture && isAvaiableUrl(url)) {
                    Log.w(TAG, "mark clearHistory on auto-redirect to: " + url);
                    // Without a gesture, an HTTP(S) target is not loaded by the WebView directly;
                    // it is counted as a redirect and reloaded on a later message through loadUrl,
                    // which also moves cookies.
                    mRedirectDepth++;
                    mPageLoadedViaRedirect = true;
                    final String loadUrl = UrlHandler.insertHideHeader(url);
                    // 通过 web.post 异步执行，不阻塞当前 shouldOverrideUrlLoading 调用栈
                    web.post(() -> loadUrl(loadUrl));
                    return true;
                }
                // Gesture-driven navigations and non-HTTP URLs that survived the checks above go
                // through the String overload's full rule set.
                return shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "shouldOverrideUrlLoading(String) url:" + url + " hasGesture:" + mLastNavigationHasGesture);
            if (url.startsWith("yy://")) {
                Log.i(TAG, "  -> yy:// jsbridge, delegate to super");
                return super.shouldOverrideUrlLoading(view, url);
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                // A payment-app URL is sent to an external app; if starting it throws, a dialog
                // offers a download page instead. Either way the WebView does not load it.
                Log.i(TAG, "  -> alipay scheme, starting activity: " + url);
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(WebBridgeLinkActivity.this)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    ClickTracker.trackDialog(dialog, which);
                                }
                            }).setNegativeButton("取消", null).show();
                }
                return true;
            } else if (url.contains(".pdf")) {
                // Any URL containing ".pdf" anywhere, query strings included, is opened through an
                // online document viewer with the original URL encoded as a parameter.
                Log.i(TAG, "  -> pdf url, load google viewer: " + url);
                loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
                return true;
            } else if (url.startsWith("intent://")) {
                // 阻断非用户手势触发的 intent://，防止 redirect chain 结束后自动启动外部应用
                if (!mLastNavigationHasGesture) {
                    Log.w(TAG, "  -> BLOCK non-gesture intent://: " + url);
                    return true;
                }
                Log.i(TAG, "  -> ALLOW gesture intent://: " + url);
            }
            // URLs that OpenHandler recognises as app content open a native screen, and the
            // WebView does not load them.
            if (OpenHandler.openContent(WebBridgeLinkActivity.this, url)) {
                Log.i(TAG, "  -> handled by OpenHandler.openContent: " + url);
                return true;
            } else if (isAvaiableUrl(url)) {
                // 用「用户触摸到导航发起的时间差」区分站内点击与延迟 redirect：
                // 有手势但时间差 > CAPTCHA_NAV_DELAY_MS 的 → 当作 redirect，标记 clearHistory
                if (!mLastNavigationHasGesture) {
                    // This branch runs only when the String overload is reached without the
                    // request overload's early exits, for example when the recorded flag is
                    // already false.
                    Log.w(TAG, "  -> auto-redirect HTTP, mark clearHistory: " + url);
                    mRedirectDepth++;
                    mPageLoadedViaRedirect = true;
                    final String redirectLoadUrl = UrlHandler.insertHideHeader(url);
                    web.post(() -> loadUrl(redirectLoadUrl));
                } else {
                    // A gesture more than 500 ms after the last touch counts as a delayed
                    // redirect: a touch at 10,000 ms and navigation at 10,300 ms gives 300 and
                    // loads normally, while 10,800 ms gives 800 and is treated as a redirect. With
                    // no touch yet, the time is 0 and the gap is the whole uptime.
                    long elapsedMs = SystemClock.elapsedRealtime() - mLastUserTouchTime;
                    if (elapsedMs > CAPTCHA_NAV_DELAY_MS) {
                        // 用户触摸后超过阈值才触发导航 → 延迟 redirect → 标记 clearHistory
                        Log.w(TAG, "  -> captcha-delay HTTP, mark clearHistory (elapsed=" + elapsedMs + "ms): " + url);
                        mRedirectDepth++;
                        mPageLoadedViaRedirect = true;
                        final String redirectLoadUrl = UrlHandler.insertHideHeader(url);
                        web.post(() -> loadUrl(redirectLoadUrl));
                    } else {
                        // 用户触摸后立即触发的导航（站内链接） → 正常 loadUrl
                        Log.i(TAG, "  -> user-click HTTP, loadUrl (elapsed=" + elapsedMs + "ms): " + url);
                        // A prompt click loads directly with the hide-header flag and keeps normal
                        // history, so back returns to the page that was clicked.
                        loadUrl(UrlHandler.insertHideHeader(url));
                    }
                }
                return true;
            } else if (UrlHandler.isSchemeUriNotHttp(url)) {
                // redirect 加载页禁止启动自定义 scheme（用户未触摸），防止自动跳出页面
                if (mPageLoadedViaRedirect) {
                    // A page reached by redirect cannot launch external schemes until the user
                    // touches it, because onUserTouch is what clears mPageLoadedViaRedirect.
                    Log.w(TAG, "  -> BLOCK scheme from redirect-loaded page (no user touch): " + url);
                    return true;
                }
                if (!mLastNavigationHasGesture) {
                    Log.w(TAG, "  -> BLOCK non-gesture scheme: " + url);
                    return true;
                }
                Log.i(TAG, "  -> ALLOW gesture scheme, startActivity: " + url);
                // A missing handler app is only logged; returning true in both paths keeps the
                // WebView from trying to load the scheme as a page.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    Log.i(TAG, "  -> scheme activity started: " + url);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "  -> scheme ActivityNotFoundException: " + url);
                    return true;
                }
            } else {
                // Everything else, such as about: or data: URLs, gets the bridge client's default
                // decision.
                Log.i(TAG, "  -> fallthrough to super.shouldOverrideUrlLoading: " + url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

}
