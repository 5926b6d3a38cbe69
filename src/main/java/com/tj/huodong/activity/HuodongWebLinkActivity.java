/*
 * Shows an H5 activity page in a jsbridge BridgeWebView for logged-in users and connects the page
 * to native sharing, content screens, raffle pages and file pickers. initEventAndData reads the
 * intent extras and configures the WebView, then either calls loadData at once or opens the login
 * screen and waits for a LoginEvent to load the page or close the screen. loadData registers the
 * bridge handlers the page calls and loads the URL, and MyWebViewClient pushes the user info to
 * the page after each finished load. File uploads pass from onShowFileChooser through a system
 * picker and onActivityResult into chooseAbove or chooseBelow, which share the upload callback
 * fields and imageUri. onStop reports the page-supplied activity info, and onDestroy clears
 * cookies and destroys the WebView.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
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
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.UrlHandler;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class HuodongWebLinkActivity extends JBaseActivity {
    /**
     * Request code for every picker started by chooseImage, chooseVideo and chooseAudio;
     * onActivityResult passes a chosen file to the page only under this code and drops both upload
     * callbacks under any other code.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 128;

    private BridgeWebView web;
    private WebSettings settings;

    private String mExternalLinkURL;//webURL
    /**
     * Read from the isLinkShare extra and 0 when the extra is absent.
     */
    private int isLinkShare;//是否是链接分享
    private String mName; // 标题
    private String mSummary; // 简介
    private View mBtnShare; //分享按钮
    /**
     * Content id from the intent, 0 when absent; used for the view and share burying points and,
     * when positive, to rewrite the share URL in onClickShare.
     */
    private int contentId;
    private String requestId;

    /**
     * Single-Uri upload callback stored by the openFileChooser overloads; when it is set,
     * onActivityResult answers through chooseBelow, which then nulls it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Multi-Uri upload callback stored by onShowFileChooser; chooseAbove answers it and then sets
     * it back to null.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Output Uri that chooseImage builds for a camera capture; used as the fallback result when
     * the picker returns no Uri and as the target of updatePhotos.
     */
    private Uri imageUri;

    private View mLoadingLayout;
    private View mStatusBarView;
    private FrameLayout flVideo;
    private View line_top;
    public final static String TAG = "HuodongWebLinkActivity";

    private DialogShare dialogShare;

    /**
     * User data sent to the page through getAndroidUserInfoAPP, built in loadData from cached JSON
     * plus the stored access token and the status bar height.
     */
    private UserInformationBean.DataBean mDataBean;

    /**
     * Raw status bar height from countStatusBarHeight; the top bar margin and the value sent to
     * the page both read it through the same threshold of 50.
     */
    private int mStatusBarHeight;
    private SensorManager mSensorManager;

    /**
     * Fullscreen view handed over by onShowCustomView; while it is non-null a second fullscreen
     * request is refused, until onHideCustomView clears it.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_web_link;
    }

    // 获取手机状态栏高度
    private int countStatusBarHeight() {

        // getIdentifier returns 0 when the platform has no status_bar_height dimen, so the height
        // then stays 0.
        int statusBarHeight = 0;

        // 获取status_bar_height资源的ID
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    /**
     * Where this screen was opened from, taken from the intent and defaulting to OTHER; passed
     * with the activity report in onStop.
     */
    private ActivitySource activitySource;

    @Override
    protected void initEventAndData() {
        // Registered before the login screen can be launched below, so the LoginEvent it produces
        // reaches onEventMainThread; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        line_top = findViewById(R.id.line_top);
        mLoadingLayout = findViewById(R.id.loading_layout);
        mStatusBarView = findViewById(R.id.status_bar_view);
        LinearLayout top = findViewById(R.id.top);
        mStatusBarHeight = countStatusBarHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Heights under 50 are treated as dp and converted to px, and larger ones are taken as px
        // already: 24 becomes dp2px(24), while 72 is used unchanged. The right margin is a fixed
        // 8dp.
        params.setMargins(0, mStatusBarHeight < 50 ? DisplayUtils.INSTANCE.dp2px(mContext, mStatusBarHeight) : mStatusBarHeight, DisplayUtils.INSTANCE.dp2px(mContext, 8f), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        top.setLayoutParams(params);
        // mStatusBarView is passed to ImmersionBar as the status bar view, with dark status bar
        // icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mStatusBarView)
                .init();
        flVideo = findViewById(R.id.fl_video);
        // mLayout is the container that onShowCustomView and onHideCustomView add the fullscreen
        // video view to and remove it from.
        mLayout = flVideo;
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes at once, unlike the back key in onKeyDown, which first
                // steps back through the WebView history.
                HuodongWebLinkActivity.this.finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        mBtnShare = findViewById(R.id.btn_share);
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the page's getShareInfo handler. The reply callback does nothing, so the
                // share dialog opens only when the page calls the setShareInfo handler registered
                // in loadData.
                web.callHandler("getShareInfo", "123", new CallBackFunction() {

                    @Override
                    public void onCallBack(String data) {

                    }
                });
                ClickTracker.trackViewOnClick(v);
            }
        });

        Intent intentContent = getIntent();
        // Null when the caller passes no source; it is then replaced by OTHER.
        activitySource = (ActivitySource) intentContent.getSerializableExtra("activitySource");
        if (activitySource == null) {
            activitySource = ActivitySource.OTHER;
        }

        // The page URL; loadData passes it through UrlHandler.insertHideHeader before loading it.
        mExternalLinkURL = getIntent().getStringExtra("externalLinkURL");
        isLinkShare = getIntent().getIntExtra("isLinkShare", 0);
        mName = getIntent().getStringExtra("name");
        mSummary = getIntent().getStringExtra("summary");
        contentId = getIntent().getIntExtra("contentId", 0);
        requestId = getIntent().getStringExtra("requestId");
        web = findViewById(R.id.webview);
        settings = web.getSettings();
        String userAgentString = settings.getUserAgentString();
        // The user agent becomes Config.getUserAgent's result, built from the WebView's default
        // string.
        settings.setUserAgentString(Config.getUserAgent(this, userAgentString));
        // Enables DOM storage so the page can use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        // Compatibility mixed-content mode lets an HTTPS page load some HTTP subresources; the
        // setting exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 开启混合内容加载
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setBlockNetworkImage(false);
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
        web.setWebChromeClient(myWebChromeClient);
        // The client extends BridgeWebViewClient, which carries the jsbridge messages between the
        // page and the handlers registered in loadData.
        MyWebViewClient myWebViewClient = new MyWebViewClient(web);
        web.setWebViewClient(myWebViewClient);
        // Bridge messages the page sends without a handler name go to DefaultHandler.
        web.setDefaultHandler(new DefaultHandler());
        // Without a login the page is not loaded. The login screen opens instead, and
        // onEventMainThread later loads the page after a successful login or closes this screen on
        // cancel.
        if (User.isAlreadyLogined()) {
            // Records a view burying point for the content and request ids from the intent before
            // the page loads.
            BuryingPointHelper.view(contentId, requestId);
            loadData();
        } else {
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
        }
    }

    //选择图片
    private void chooseImage() {
        //系统常量， 获取存储卡路径
        String filePath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_PICTURES + File.separator;
        //定义文件名为年月日时分秒
        String name = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)).toString();
        //图片名
        String IMG = "IMG_";
        // The file name is IMG_ followed by a yyyyMMddhhmmss timestamp and .jpg, saved under the
        // public Pictures directory.
        String fileName = IMG + name + ".jpg";

        //使用隐式意图调用相机
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //AndroidN使用FileProvider封装共享Uri
            //第二参数为 清单文件中的 authorities 属性
            imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider"
                    , new File(filePath + fileName));
        } else {
            //拍照后 存储的路径
            imageUri = Uri.fromFile(new File(filePath + fileName));
        }
        //指定图片存储路径， 这样就可以返回原图， 不指定的话返回一张缩略图
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Lets the camera app write into the provider Uri. The gallery pick is the chooser's main
        // intent and the camera capture is added as an extra option, so one dialog offers both;
        // the result returns to onActivityResult under FILE_CHOOSER_RESULT_CODE.
        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        //调用 系统相册
        Intent intentPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        //初始化 Intent
        Intent chooserIntent = Intent.createChooser(intentPhoto, "图片选择");
        //添加 照相功能
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intentCamera});
        //调起系统选择功能
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
    }

    //选择视频
    private void chooseVideo() {
        //设置视频质量
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks for high-quality recording. No output Uri is set, so the recording's Uri
        // comes back as the result intent's data; the gallery video pick is the chooser's main
        // option.
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        //调用相册
        Intent intentCamera = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        //初始化 Intent
        Intent chooserIntent = Intent.createChooser(intentCamera, "视频选择");

        //添加 录像功能
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takeVideoIntent});

        //调起系统选择功能
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Offers only the audio library pick; the result reaches onActivityResult under the same
     * request code as the image and video pickers.
     */
    private void chooseAudio() {
        //调用音频库
        Intent intentCamera = new Intent(Intent.ACTION_PICK,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);

        //初始化 Intent
        Intent chooserIntent = Intent.createChooser(intentCamera, "音频选择");

        // The empty array adds no extra option to the chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{});

        //调起系统选择功能
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * 点击分享
     */

    private void onClickShare(String json) {
        // The dialog is built once and reused. Its callbacks only show toasts for success, failure
        // and cancel, except customMenu, which calls ShareHandler.loadAddScoreByShareContent with
        // mName.
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, ShareEnum.getSimpleShareList(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    ShareHandler.loadAddScoreByShareContent(0, 0, mName);
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(HuodongWebLinkActivity.this, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(HuodongWebLinkActivity.this, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(HuodongWebLinkActivity.this, "分享取消");
                }
            });
        }
        // The share burying point is recorded before parsing, so it counts even when the JSON is
        // bad and no dialog appears.
        BuryingPointHelper.share(contentId, requestId);
        try {
            // Reads title, info, shareUrl and imageUrl from the page's JSON; a JSONException is
            // only printed, and then no dialog is shown.
            JSONObject jsonObject = new JSONObject(json);
            String title = jsonObject.getString("title");
            String info = jsonObject.getString("info");
            String shareUrl = jsonObject.getString("shareUrl");
            String imageUrl = jsonObject.getString("imageUrl");
            // With a positive contentId the page's share URL goes through
            // handleShareUrl(contentId, 1, url); with 0 it is shared as given.
            shareUrl = contentId > 0 ? TJAppProviderImplWrap.getInstance().handleShareUrl(contentId, 1, shareUrl) : shareUrl;
            dialogShare.showDialog(title, info, imageUrl, shareUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Either login kind, normal or third-party, loads the page. A cancelled login closes the
     * screen, because the page is never loaded without a user. Other states are ignored.
     */
    @Subscribe
    public void onEventMainThread(LoginEvent loginEvent) {
        if (loginEvent.state == LoginEvent.LOGIN
                || loginEvent.state == LoginEvent.THIRD_PLATFORM_LOGIN) { // 登录成功
            loadData();
        } else if (loginEvent.state == LoginEvent.LOGIN_CANCEL) {
            finish();
        }
    }

    /**
     * Activity details posted by the page through activityDetailView; null until then or after
     * unparseable data, and onStop reports only while it is set.
     */
    private JSONObject h5ActivityInfo;

    private void loadData() {

        // Each call replaces the stored details, and bad JSON resets them to null so onStop skips
        // the report.
        web.registerHandler("activityDetailView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    h5ActivityInfo = new JSONObject(data);
                } catch (JSONException e) {
                    h5ActivityInfo = null;
                }
            }
        });

        // Handlers registered before this point are available when the page loads; the rest are
        // registered right after the call.
        web.loadUrl(UrlHandler.insertHideHeader(mExternalLinkURL));

        // Cached user information JSON; when the string is empty a blank UserInformationBean is
        // used instead.
        String info = SPUtils.getString(mContext, "user_information_news_integration", "");
        UserInformationBean userInformationBean = new UserInformationBean();
        if (!StringUtil.isEmpty(info)) {
            String content = info;
            Gson gson = new Gson();
            UserInformationBean bean = gson.fromJson(content, UserInformationBean.class);
            userInformationBean.setData(bean.getData());

        }
        // The parsed data object is then given the stored access token and a status bar height
        // before serialization.
        mDataBean = userInformationBean.getData();
        mDataBean.setAccessToken(SPUtils.getString(mContext, "user_access_token_news_integration", ""));
        // The margin rule in initEventAndData run the other way: heights of 50 or more are px and
        // are converted to dp, and smaller ones are sent unchanged, so 72 becomes px2dp(72) while
        // 24 stays 24.
        mDataBean.setStatusBarHeight(mStatusBarHeight >= 50 ? DisplayUtils.INSTANCE.px2dp(mContext, mStatusBarHeight) : mStatusBarHeight);
        Gson g = new Gson();
        // Serialized once here; every later getAndroidUserInfoAPP reply sends this same snapshot.
        String userData = g.toJson(mDataBean);
        Log.e(TAG, "userData prepared");
        web.registerHandler("getAndroidUserInfoAPP", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // Replies only while UrlHandler.isTrustedUrl accepts the WebView's current URL;
                // otherwise the callback is never called and the page gets no answer.
                if (!UrlHandler.isTrustedUrl(web.getUrl())) {
                    return;
                }
                callBackFunction.onCallBack(userData);
            }
        });
        // Opens a content screen from the page's id and cId, built as BaseContent(id, cId, 4, 0).
        // The local contentId here shadows the field of the same name.
        web.registerHandler("toLiveDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("tjTag", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int contentId = jsonObject.getInt("id");
                    int channelId = jsonObject.getInt("cId");
                    BaseContent baseContent = new BaseContent(contentId, channelId, 4, 0);
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, baseContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The page's share JSON goes straight to onClickShare, which opens the dialog.
        web.registerHandler("setShareInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("tjTag", data);
                onClickShare(data);
            }
        });
        web.registerHandler("toRaffleDetail", new BridgeHandler() {
            @Override
            public void handler(String json, CallBackFunction function) {
                Log.i("tjTag", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // contentType, freeFlag, drawRaffleId and type are read with getInt, so a
                    // missing one ends in a printed JSONException and nothing opens; the three
                    // raffle fields use optInt and default to 0.
                    int contentType = jsonObject.getInt("contentType");
                    int freeFlag = jsonObject.getInt("freeFlag");
                    int drawRaffleId = jsonObject.getInt("drawRaffleId");
                    int type = jsonObject.getInt("type");
                    int raffleType = jsonObject.optInt("raffleType");
                    int raffleFromContentId = jsonObject.optInt("raffleFromContentId");
                    int raffleContentType = jsonObject.optInt("raffleContentType");

                    // The URL built by Config.buildShakeUrl is opened in WebShakeActivity as its
                    // externalLinkURL extra.
                    String externalLinkURL = Config.buildShakeUrl(contentType, drawRaffleId, freeFlag, type, raffleType, raffleFromContentId, raffleContentType);
                    Log.e(TAG, "抽奖分享地址: " + externalLinkURL);
                    startActivity(new Intent(mContext, WebShakeActivity.class)
                            .putExtra("externalLinkURL", externalLinkURL));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @return json字符串 {"memberId":"","access_token":"","refresh_token":"","expires_in":""}
     */
    private String getUserInfo() {
        // Returns "{}" when no user is logged in. Otherwise it holds memberId, the access and
        // refresh tokens from SPUtils and a fixed expires_in string. A JSONException from put is
        // rethrown unchecked. onPageFinished sends the result to the page.
        org.json.JSONObject json = new org.json.JSONObject();
        User user = User.getInstance();
        if (user.isLogined()) {
            try {
                json.put("memberId", user.getUserId());
                json.put("access_token", SPUtils.getString(this, "user_access_token_news_integration", ""));
                json.put("refresh_token", SPUtils.getString(this, "user_refresh_token_news_integration", ""));
                json.put("expires_in", "40000");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return json.toString();
    }

    /**
     * Handles the page's chrome events: the video poster, file chooser requests and fullscreen
     * custom views. The console, title and progress overrides add nothing beyond the base calls
     * and a log line.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public Bitmap getDefaultVideoPoster() {
            // A bundled bitmap serves as the poster for video elements before playback starts.
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.tjbase_default_round_bg);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR && consoleMessage.message().contains("Uncaught SyntaxError")) {
            }
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG, "onReceivedTitle " + title);

            if (title != null && title.contains("404")) {
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /**
         * The openFileChooser overloads are not overrides; they only store the single-Uri callback
         * that onActivityResult later hands to chooseBelow.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            uploadMessage = valueCallback;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
            Log.i("test", "openFileChooser 2");
            uploadMessage = uploadMsgs;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            uploadMessage = uploadMsg;
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            super.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            uploadMessageAboveL = filePathCallback;
            String mediaType = fileChooserParams.getAcceptTypes()[0];
            if(mediaType.contains("image")){
                chooseImage();
            }else if(mediaType.contains("video")){
                chooseVideo();
            }else{
                chooseAudio();
            }
            // Returning true tells WebView the callback will be answered, which chooseAbove does
            // once the picker returns.
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second fullscreen request while one is showing is declined at once through its own
            // callback.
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
            // Portrait orientation is requested both when entering and when leaving fullscreen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Does nothing when no view is showing. Otherwise it removes the view, hides the
            // container and notifies WebView through the saved callback; an exception from that
            // callback is only printed.
            if (mCustomView == null)
                return;
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private FrameLayout mLayout;

    /**
     * Keeps the jsbridge message handling of its parent and adds the loading overlay and the user
     * info push after each load.
     */
    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The overlay is shown at every page start and hidden at every finish, including for
            // pages the URL check below rejects.
            mLoadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mLoadingLayout.setVisibility(View.GONE);
            if (!UrlHandler.isTrustedUrl(url)) {
                return;
            }

            // Sends getUserInfo() to the page's getUserInfo handler after every finished load that
            // isTrustedUrl accepts; the page's reply is only logged.
            web.callHandler("getUserInfo", getUserInfo(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    Log.e(TAG, "onCallBack: " + data);
                }
            });
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Delegates to BridgeWebViewClient, which intercepts the bridge's message URLs here,
            // so the super call must stay.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * 销毁Webview
     */
    @Override
    protected void onDestroy() {

        // All cleanup, including the EventBus unregister, runs only when web is non-null.
        // CookieManager is process-wide, so removeAllCookie clears cookies for every WebView in
        // the app, not just this page.
        if (web != null) {
            EventBus.getDefault().unregister(this);
            //在Activity销毁的时候 要同时将cookie清空
            //1. 移除同步标签（同步cookie的不一致性）：
            CookieSyncManager.createInstance(this);
            //2. 将cookie中的信息清除
            CookieManager.getInstance().removeAllCookie();
            //3. 将更改的cookie的信息同步到内存中
            CookieSyncManager.getInstance().sync();
            // Clients are detached and JavaScript is disabled before destroy so no further page
            // callback reaches the finishing activity.
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.getSettings().setJavaScriptEnabled(false);

            // Passing true also deletes the cached files on disk.
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The callback that is set picks the reply form. The single-Uri one wins if both are set,
        // and a toast shows when neither is set.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null != uploadMessage) {
                chooseBelow(resultCode, intent);
            } else if (null != uploadMessageAboveL) {
                chooseAbove(resultCode, intent);
            } else {
                Toast.makeText(HuodongWebLinkActivity.this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            //其它请求码时将valueCallback置为null
            uploadMessage = null;
            uploadMessageAboveL = null;
        }
    }

    /**
     * Android 5.0+ 版本处理返回回调
     */
    private void chooseAbove(int resultCode, Intent intent) {
        Log.e("tjTag", "返回调用方法--chooseAbove");
        // On success the media scanner is first asked to index imageUri. With result data, that
        // Uri is returned as a one-element array; with an intent but no data, imageUri is
        // returned, or null if there is none; with no intent, as after a camera capture to
        // EXTRA_OUTPUT, imageUri is returned. A cancel returns null.
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (null != intent) {
                //这里返回的是系统返回的URI

                Uri[] results = null;
                Uri result = intent.getData();
                if (null != result) {
                    results = new Uri[]{result};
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
        // Cleared so that a later result cannot answer a callback that already has its value.
        uploadMessageAboveL = null;
    }


    /**
     * Android 5.0以下版本处理返回回调
     *
     */
    private void chooseBelow(int resultCode, Intent intent) {
        Log.e("tjTag", "返回调用方法--chooseBelow");
        // Same flow for the single-Uri callback, except that an intent without data yields null
        // rather than imageUri.
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (null != intent) {
                //这里返回的是系统返回的URI
                Uri result = intent.getData();
                if (null != result) {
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
     * 更新相册
     */
    private void updatePhotos() {
        //通知媒体库扫描新拍的图片
        Intent intentBC = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // imageUri is whichever Uri chooseImage built last, a FileProvider content Uri or a file
        // Uri depending on the Android version.
        intentBC.setData(imageUri);
        sendBroadcast(intentBC);
    }

    /**
     * Wall-clock time of the latest onResume, passed into the activity report in onStop.
     */
    long inTime = 0;

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, not only when finishing, and reports the page's activity details
        // with inTime and the source. A missing or mistyped field throws a JSONException, which is
        // swallowed, so no report is sent.
        if (activitySource != null && h5ActivityInfo != null) {
            try {
                TJAppProviderImplWrap.getInstance().QianChuanActiveDetailView(h5ActivityInfo.getInt("id"),
                        h5ActivityInfo.getString("startTime"),
                        h5ActivityInfo.getString("endTime"),
                        h5ActivityInfo.getInt("status"), 0,
                        h5ActivityInfo.getBoolean("isSupportApply") ? 1 : 0,
                        inTime,
                        h5ActivityInfo.getInt("applyCount"),
                        h5ActivityInfo.getString("activityName"),
                        activitySource);
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果当前是返回键并且当前的web能够返回操作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key first steps back through the WebView history and finishes only when
            // there is no earlier page; the event is consumed in both cases.
            if (null != web && web.canGoBack()) {
                //执行后退操作
                web.goBack();
            } else {
                finish();// finish出此页面
            }
            return true;//同时此事件已被消费
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

}
