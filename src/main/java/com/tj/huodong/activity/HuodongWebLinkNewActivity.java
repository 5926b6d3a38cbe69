/*
 * Hosts an H5 activity page in a JS-bridge WebView and connects the page's calls to native login,
 * live-content opening, sharing, raffle pages and file picking. initEventAndData reads the launch
 * extras, places the top buttons below the status bar, configures the WebView and calls
 * loadData(false), which registers the bridge handlers and loads the URL. A later LoginEvent calls
 * loadData(true), which reloads the page and re-registers the user-info handler with fresh data.
 * File choosing runs in two halves: the chrome client stores the page's ValueCallback in
 * uploadMessage or uploadMessageAboveL and starts a chooser, then onActivityResult hands the
 * picked or captured Uri back and clears that field. The activity detail JSON sent by the page is
 * kept and reported in onStop, together with the time taken in onResume.
 */
package com.tj.huodong.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.huodong.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserInformationBean;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.UrlHandler;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * 活动H5新链接(活动页面使用)
 *
 */
public class HuodongWebLinkNewActivity extends JBaseActivity {

    public static final String TAG = "HuodongWebLinkNewActivity";

    private BridgeWebView web;
    private String mExternalLinkURL;   //页面跳转链接
    /**
     * Content id from the launch intent, 0 when the extra is missing; it goes to both
     * burying-point calls with requestId, and only values above 0 make onClickShare rewrite the
     * share URL.
     */
    private int contentId;
    private String requestId;
    private View mStatusBarView;
    private FrameLayout flVideo;
    private int mStatusBarHeight;
    private View line_top;
    private ActivitySource activitySource;
    private SensorManager mSensorManager;
    private WebSettings settings;
    private View mBtnShare;
    private int isLinkShare = 0; // 是否只分享链接，默认 0
    private String mName; // 分享标题
    private String mSummary;  // 分享描述

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_web_link;
    }

    /**
     * 得到状态栏高度
     */
    private int countStatusBarHeight() {
        // Looks the platform dimen up by name; when it is not found the id is 0 and the method
        // returns 0, so callers get a zero height rather than an exception.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Container for the full-screen video view; initEventAndData points it at the same FrameLayout
     * as flVideo.
     */
    private FrameLayout mLayout;
    /**
     * Non-null while a full-screen view is showing; onShowCustomView and onHideCustomView use it
     * as the only "is full screen" flag.
     */
    private View mCustomView;
    /**
     * Callback from the full-screen request, told when the view is hidden in onHideCustomView.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Milliseconds set at every onResume and sent as the entry time when onStop reports the
     * activity detail.
     */
    private long inTime;
    /**
     * Stays null until the page calls activityDetailView, and is set back to null when that data
     * is not valid JSON; onStop reports only while it is non-null.
     */
    private JSONObject h5ActivityInfo; //活动详情信息
    /**
     * The user payload last built by getUserData and serialized for the page.
     */
    private UserInformationBean.DataBean mDataBean;

    @Override
    protected void initEventAndData() {
        // Unregistered in onDestroy; the two calls must stay paired so this activity stops
        // receiving LoginEvent once destroyed.
        EventBus.getDefault().register(this);
        line_top = findViewById(R.id.line_top);

        mLoadingLayout = findViewById(R.id.loading_layout);
        mStatusBarView = findViewById(R.id.status_bar_view);
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.top);  //得到父布局
        mStatusBarHeight = countStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A height below 50 is treated as dp and converted to px, otherwise it is used as px: 24
        // becomes dp2px(24), 72 px at density 3, while 72 stays 72. The right margin is a fixed 8
        // dp.
        layoutParams.setMargins(0, mStatusBarHeight < 50 ? DisplayUtils.INSTANCE.dp2px(mContext, mStatusBarHeight) : mStatusBarHeight, DisplayUtils.INSTANCE.dp2px(mContext, 8), 0);
        // These are RelativeLayout params, so they apply only while the parent of R.id.top is a
        // RelativeLayout; the buttons are pinned to its right edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        topLayout.setLayoutParams(layoutParams);
        // Dark status-bar icons, and mStatusBarView is handed to ImmersionBar as the status-bar
        // area.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mStatusBarView)
                .init();

        flVideo = (FrameLayout) findViewById(R.id.fl_video);
        mLayout = flVideo;

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });

        mBtnShare = findViewById(R.id.btn_share);
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reply callback is empty; the share dialog opens only from the setShareInfo
                // handler registered in loadData, which calls onClickShare.
                web.callHandler("getShareInfo", "123", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
                ClickTracker.trackViewOnClick(view);
            }
        });
        // A missing source falls back to OTHER, so onStop's non-null check on activitySource
        // passes.
        activitySource = (ActivitySource) getIntent().getSerializableExtra("activitySource");//活动来源
        if (activitySource == null) {
            activitySource = ActivitySource.OTHER;
        }
        // The page URL; loadData passes it through UrlHandler.insertHideHeader before loading.
        mExternalLinkURL = getIntent().getStringExtra("externalLinkURL");

        isLinkShare = getIntent().getIntExtra("isLinkShare", 0); // 是否只分享链接，默认 0
        mName = getIntent().getStringExtra("name");
        mSummary = getIntent().getStringExtra("summary");
        // Defaults to 0 when absent, which skips the share URL rewrite in onClickShare.
        contentId = getIntent().getIntExtra("contentId", 0);
        requestId = getIntent().getStringExtra("requestId");
        // 为 WebView 设置设置
        web = (BridgeWebView) findViewById(R.id.webview);
        settings = web.getSettings();

        // The WebView's default UA is read first and passed to Config.getUserAgent, whose result
        // replaces it.
        String userAgent = settings.getUserAgentString();
        userAgent = Config.getUserAgent(this, userAgent);

        settings.setUserAgentString(userAgent); // 添加 UA
        // 允许使用 js
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 当url为https，内部的资源分别是http或https时加载webview的问题
        int sdkInt = Build.VERSION.SDK_INT;
        // MIXED_CONTENT_COMPATIBILITY_MODE exists from API 21, so older versions skip the call.
        if (sdkInt >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 是否阻塞加载网络图片  协议http or https
        settings.setBlockNetworkImage(false);

        // 监控加载动态
        MyWebChromeClient webChromeClient = new MyWebChromeClient();
        web.setWebChromeClient(webChromeClient);
        // MyWebViewClient extends BridgeWebViewClient and its overrides call super first, so
        // bridge message handling stays in place.
        web.setWebViewClient(new MyWebViewClient(web));
        // Records a view before the page loads; loadData(false) then registers the handlers and
        // loads the URL.
        BuryingPointHelper.view(contentId, requestId);
        loadData(false);
    }

    /**
     * web js 调起图片Activity
     */
    private void chooseImage() {
        // Camera target file under the public Pictures directory, named IMG_ plus a yyyyMMddhhmmss
        // timestamp with the .jpg suffix.
        String fileDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        String timeStamp = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)).toString();
        String fileName = "IMG_" + timeStamp + ".jpg";
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 兼容7.0
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a FileProvider content Uri is used with authority packageName +
            // ".fileProvider"; that authority must match a provider declared for the app, or
            // getUriForFile throws.
            imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", new File(fileDir + fileName));
        } else {
            imageUri = Uri.fromFile(new File(fileDir + fileName));
        }
        // Kept in imageUri because when the result intent is null, chooseBelow and chooseAbove
        // return this Uri instead of the intent's data.
        capture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(intent, "图片选择");
        // The camera capture is offered as an extra entry beside the gallery pick in one chooser;
        // both return under FILE_CHOOSER_RESULT_CODE.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{capture});
        startActivityForResult(chooser, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * web js 调起视频Activity
     */
    private void chooseVideo() {
        Intent movie = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // EXTRA_VIDEO_QUALITY 1 requests high quality recording.
        movie.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(intent, "视频选择");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{movie});
        startActivityForResult(chooser, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * web js 调起音频Activity
     */
    private void chooseAudio() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(intent, "音频选择");
        // Empty initial-intents array: audio offers only the pick option, with no recorder entry.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{});
        startActivityForResult(chooser, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Created on the first share and reused for later ones.
     */
    private DialogShare dialogShare;

    private void onClickShare(String data) {
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, ShareEnum.getSimpleShareList(), new ShareUtilCustomMeanCallBack() {  // 提供自定义分享
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    //点击自定义分享回调
                    ShareHandler.loadAddScoreByShareContent(0, 0, mName);   //分享内容积分
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(HuodongWebLinkNewActivity.this, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(HuodongWebLinkNewActivity.this, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(HuodongWebLinkNewActivity.this, "分享取消");
                }
            });
        }
        // Recorded before parsing, so the share is counted even when the page's JSON is malformed.
        BuryingPointHelper.share(contentId, requestId);
        try {
            // Reads title, info, shareUrl and imageUrl; any JSONException from parsing or reading
            // these keys is logged and the dialog is not shown.
            JSONObject jsonObject = new JSONObject(data);
            String title = jsonObject.getString("title");
            String info = jsonObject.getString("info");
            String shareUrl = jsonObject.getString("shareUrl");
            String imageUrl = jsonObject.getString("imageUrl");
            // For content ids above 0 the provider rewrites the URL with type 1; with contentId 0
            // the page's shareUrl is used exactly as sent.
            if (contentId > 0) {
                //处理分享URL（添加分享具体信息）
                shareUrl = TJAppProviderImplWrap.getInstance().handleShareUrl(contentId, 1, shareUrl);
            }
            dialogShare.showDialog(title, info, imageUrl, shareUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // Only LOGIN and THIRD_PLATFORM_LOGIN trigger a reload; other login states are ignored.
        if (event.state == LoginEvent.LOGIN || event.state == LoginEvent.THIRD_PLATFORM_LOGIN) {
            loadData(true);
        }
    }

    /**
     * 加载数据
     *
     * @param isLogin 是否是登录后加载
     */
    private void loadData(boolean isLogin) {
        // After login the page is only reloaded; the handlers from the first call stay on the
        // bridge, and getAndroidUserInfoAPP below is registered again so it answers with the user
        // data read now.
        if (isLogin) {
            web.reload();
        } else {
            // Stores the page's activity detail for onStop; invalid JSON clears the field so older
            // data is not reported.
            web.registerHandler("activityDetailView", new BridgeHandler() { //活动详情信息
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        h5ActivityInfo = new JSONObject(data);
                    } catch (org.json.JSONException e) {
                        h5ActivityInfo = null;
                    }

                }
            });
            web.loadUrl(UrlHandler.insertHideHeader(mExternalLinkURL));
            // A successful login comes back as a LoginEvent, which reloads this page through
            // onEventMainThread.
            web.registerHandler("appToLogin", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    appToLogin();
                }
            });
            web.registerHandler("toLiveDetail", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    Log.i("tjTag", data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Opens the live content as BaseContent(id, cId, 4, 0); if parsing or
                        // reading either value fails with JSONException, nothing opens.
                        int id = jsonObject.getInt("id");
                        int cId = jsonObject.getInt("cId");
                        BaseContent baseContent = new BaseContent(id, cId, 4, 0);
                        TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, baseContent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            web.registerHandler("setShareInfo", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    Log.i("tjTag", data);
                    onClickShare(data);
                }
            });
            web.registerHandler("toRaffleDetail", new BridgeHandler() {  //抽奖
                @Override
                public void handler(String data, CallBackFunction function) {
                    Log.i("tjTag", data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // contentType, freeFlag, drawRaffleId and type are read with getInt, while
                        // the three raffle values below use optInt instead. Config.buildShakeUrl
                        // composes the raffle URL, which opens in WebShakeActivity under the same
                        // externalLinkURL extra this activity reads.
                        int contentType = jsonObject.getInt("contentType");
                        int freeFlag = jsonObject.getInt("freeFlag");
                        int drawRaffleId = jsonObject.getInt("drawRaffleId");
                        int type = jsonObject.getInt("type");
                        int raffleType = jsonObject.optInt("raffleType");   // 抽奖类型
                        int raffleFromContentId = jsonObject.optInt("raffleFromContentId");
                        int raffleContentType = jsonObject.optInt("raffleContentType");

                        String url = Config.buildShakeUrl(contentType, drawRaffleId, freeFlag, type, raffleType, raffleFromContentId, raffleContentType);
                        Log.e(TAG, "抽奖分享地址: "+url);
                        Intent intent = new Intent(mContext, WebShakeActivity.class);
                        intent.putExtra("externalLinkURL", url);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Read once for each loadData call and captured by the handler below, so the page sees the
        // user data from that moment until the next login reload.
        String userData = getUserData();

        web.registerHandler("getAndroidUserInfoAPP", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies only while the WebView's current URL passes UrlHandler.isTrustedUrl;
                // otherwise the callback is never invoked and the page gets no answer.
                if (!UrlHandler.isTrustedUrl(web.getUrl())) {
                    return;
                }
                function.onCallBack(userData);
            }
        });
    }

    /**
     * One request code shared by the image, video and audio choosers; onActivityResult tells the
     * two callback styles apart by which field is set.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 128;
    /**
     * Set by the openFileChooser overloads and answered with one Uri in chooseBelow.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Set by onShowFileChooser and answered with a Uri array in chooseAbove.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Camera output target set by chooseImage; updatePhotos also sends it to the media scanner. It
     * stays null when no image chooser has run in this activity.
     */
    private Uri imageUri;

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    /**
     * 自定义web H5与Android交互
     */
    private class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // The overlay shows on every page start, reloads included, and onPageFinished hides
            // it.
            mLoadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            mLoadingLayout.setVisibility(View.GONE);
            // The overlay is hidden for any URL, but user info is pushed only to pages that pass
            // UrlHandler.isTrustedUrl.
            if (!UrlHandler.isTrustedUrl(s)) {
                return;
            }
            // Sends the getUserInfo JSON, which is an empty object when logged out; the page's
            // reply is only logged.
            web.callHandler("getUserInfo", getUserInfo(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    Log.e(TAG, "onCallBack: " + data);
                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String description, String failingUrl) {
            super.onReceivedError(webView, i, description, failingUrl);
        }
    }

    /**
     * 自定义chrome web客户端
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public Bitmap getDefaultVideoPoster() {
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.tjbase_default_round_bg);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage cmsg) {
            if (cmsg.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                if (cmsg.message().contains("Uncaught SyntaxError")) {

                }
            }
            return super.onConsoleMessage(cmsg);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            Log.i(TAG, "onReceivedTitle " + title);
            if (title != null) {
                if (title.contains("404")) {
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /**
         * 旧版 WebView 文件选择回调
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            uploadMessage = valueCallback;
        }

        /**
         * 旧版 WebView 文件选择回调
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            Log.i("test", "openFileChooser 2");
            uploadMessage = uploadFile;
        }

        /**
         * 旧版 WebView 文件选择回调
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            uploadMessage = valueCallback;
        }

        @Override
        public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            super.onShowFileChooser(webview, valueCallback, fileChooserParams);
            Log.i("test", "openFileChooser 4:" + valueCallback.toString());
            uploadMessageAboveL = valueCallback;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            // Only the first accept type is checked: an image type opens the image or camera
            // chooser, a video type the video chooser, and any other type the audio picker.
            String accept = acceptTypes[0];
            if (accept.contains("image")) {
                chooseImage();
            } else if (accept.contains("video")) {
                chooseVideo();
            } else {
                chooseAudio();
            }
            // Returning true tells WebView the callback will be answered later, which chooseAbove
            // does once the chooser result arrives.
            return true;
        }

        // 播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one full-screen view at a time; a second request is dismissed straight away
            // through its own callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            // The view goes into flVideo, which is made visible and raised above the WebView.
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // 视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null) {
                return;
            }

            mCustomView.setVisibility(View.GONE);
            // Clearing mCustomView lets the next onShowCustomView proceed. Errors from the
            // callback are caught and logged, so the orientation call after the try still runs.
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 退出全屏后保持竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private View mLoadingLayout;

    /**
     * 跳转登录
     */
    private void appToLogin() {
        // The result of the login flow arrives as a LoginEvent, not through this call.
        TJAppProviderImplWrap.getInstance().launchUserLogin(this);
    }

    /**
     * 返回用户信息及 token
     */
    private String getUserData() {
        // Cached user JSON from SharedPreferences; when it is empty a blank DataBean is used, so
        // the page always gets an object with accessToken and statusBarHeight set.
        String userInformationNewsBean = SPUtils.getString(mContext, "user_information_news_integration", "");
        UserInformationBean userInformation = new UserInformationBean();
        if (!StringUtil.isEmpty(userInformationNewsBean)) {
            userInformation.setData(new Gson().fromJson(userInformationNewsBean, UserInformationBean.class).getData());
        }
        mDataBean = userInformation.getData();
        if (mDataBean == null) {
            mDataBean = new UserInformationBean.DataBean();
        }
        String nv_token = SPUtils.getString(mContext, "user_access_token_news_integration", "");
        mDataBean.setAccessToken(nv_token);
        // The reverse of the margin rule in initEventAndData: heights of 50 or more are taken as
        // px and converted to dp, so 72 px at density 3 becomes 24, while 24 is sent as it is.
        mDataBean.setStatusBarHeight(mStatusBarHeight >= 50 ? DisplayUtils.INSTANCE.px2dp(mContext, mStatusBarHeight) : mStatusBarHeight);
        return new Gson().toJson(mDataBean);
    }

    /**
     * 返回登录用户 token 信息
     */
    private String getUserInfo() {
        // A logged-out user gets "{}"; expires_in is the fixed string "40000", not a stored value.
        org.json.JSONObject member = new org.json.JSONObject();
        User user = User.getInstance();
        if (user.isLogined()) {
            try {
                member.put("memberId", user.getUserId());
                member.put("access_token", SPUtils.getString(this, "user_access_token_news_integration", ""));
                member.put("expires_in", "40000");
                member.put("refresh_token", SPUtils.getString(this, "user_refresh_token_news_integration", ""));
            } catch (org.json.JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return member.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the activity instead of stepping back through the WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removes all of the app's WebView cookies, not only this page's, then detaches the
        // clients, turns off JavaScript and clears history and cache before destroying the
        // WebView.
        if (web != null) {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            web.setWebChromeClient(null);
            web.setWebViewClient(new WebViewClient());
            web.getSettings().setJavaScriptEnabled(false);
            web.clearHistory();
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The single-Uri callback wins if set, then the array callback; when neither is set, a
        // toast reports the error.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null != uploadMessage) {
                chooseBelow(resultCode, intent);
            } else if (null != uploadMessageAboveL) {
                chooseAbove(resultCode, intent);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        } else if (null != uploadMessage || uploadMessageAboveL != null) {
            //清空记录用户选择的路径
            uploadMessage = null;
            uploadMessageAboveL = null;
        }
    }

    /**
     * 处理单个 Uri 的文件选择回调
     */
    private void chooseBelow(int resultCode, Intent intent) {
        Log.e("tjTag", "返回调用方法--chooseBelow");
        // Cancel or failure answers null; the field is cleared at the end in every case so the
        // next chooser request starts empty.
        if (RESULT_OK == resultCode) {
            updatePhotos();
            // A null result intent is taken as a camera capture and imageUri is returned; a
            // non-null intent without data returns null.
            if (null != intent) {
                Uri result = intent.getData();
                if (result != null) {
                    Log.e("tjTag", "系统返回URI：" + result.toString());
                    uploadMessage.onReceiveValue(result);
                } else {
                    uploadMessage.onReceiveValue(null);
                }
            } else {
                Log.e("tjTag", "自定义结果：" + imageUri.toString());
                uploadMessage.onReceiveValue(imageUri);
            }
        } else {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = null;
    }

    /**
     * 处理 Uri 数组的文件选择回调
     */
    private void chooseAbove(int resultCode, Intent intent) {
        Log.e("tjTag", "返回调用方法--chooseAbove");
        // Same flow as chooseBelow but with a one-element array: a gallery pick gives [picked
        // Uri], a null intent gives [imageUri], and an intent without data gives [imageUri], or
        // null when imageUri was never set.
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (null != intent) {
                Uri result = intent.getData();
                if (result != null) {
                    Uri[] results = new Uri[]{result};
                    for (int i = 0; i < results.length; i++) {
                        Log.e("tjTag", "系统返回URI：" + results[i].toString());
                    }
                    uploadMessageAboveL.onReceiveValue(results);
                } else {
                    uploadMessageAboveL.onReceiveValue(imageUri != null ? new Uri[]{imageUri} : null);
                }
            } else {
                Log.e("tjTag", "自定义结果：" + imageUri.toString());
                uploadMessageAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            uploadMessageAboveL.onReceiveValue(null);
        }
        uploadMessageAboveL = null;
    }

    /**
     * Runs on every OK result, gallery picks included, with whatever imageUri holds at that time.
     */
    private void updatePhotos() {
        // 该广播即使多发（即选取照片成功时也发送）对结果也无影响
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs at every stop, not only on exit, with the latest inTime from onResume. The fifth
        // value is fixed at 0 and isSupportApply is sent as 1 or 0; a JSONException from any read
        // drops the report.
        if (activitySource != null && h5ActivityInfo != null) {
            try {
                TJAppProviderImplWrap.getInstance().QianChuanActiveDetailView(
                        h5ActivityInfo.getInt("id"),   //活动id
                        h5ActivityInfo.getString("startTime"),   //活动开始时间
                        h5ActivityInfo.getString("endTime"),      //活动结束时间
                        h5ActivityInfo.getInt("status"),        //活动状态
                        0,
                        h5ActivityInfo.getBoolean("isSupportApply") ? 1 : 0,   //是否支持报名
                        inTime,   //进入时间 时间戳
                        h5ActivityInfo.getInt("applyCount"),   //报名人数
                        h5ActivityInfo.getString("activityName"), activitySource);    //活动名称
            } catch (org.json.JSONException ignored) {

            }
        }
    }
}
