/*
 * Shows an external activity web page in a JsBridge WebView and lets that page call back into the
 * app. initEventAndData reads the URL, share title and summary, and tracking ids from the
 * launching Intent, then calls loadData. loadData loads the page and registers the JavaScript
 * handlers the page can call to open a WeChat mini program, fetch user info, start login or phone
 * binding, open a raffle page or show the share dialog. LoginEvents arrive over EventBus and
 * reload the page, and the needBindPhone flag set by openLoginPage decides whether phone binding
 * follows a normal login. Page file inputs are handled by the chrome client, which stores the
 * pending ValueCallback and launches a system chooser; onActivityResult then returns the picked or
 * captured Uri through chooseBelow or chooseAbove.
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
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserInformationBean;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.UrlHandler;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class HuodongThirdPlatformActivity extends JBaseActivity {
    public static final String TAG = "HuodongWebLinkActivity";

    private BridgeWebView web;// 加载页面
    private WebSettings settings;// 设置项
    private View mLoadingLayout;
    private String mExternalLinkURL; // 其他地方传递此参数,是地址
    /**
     * Comes from the "isLinkShare" Intent extra and is 0 when that extra is absent.
     */
    private int isLinkShare = 0;// 是否要 有分享功能 ,也是其他地方传递过来的
    private String mName, mSummary;// 分享页需要显示的 标题和描述
    /**
     * Output Uri for a camera capture, set in chooseImage. It is returned to the page when the
     * result carries no data, and it is the Uri passed to the media scanner in updatePhotos.
     */
    private Uri imageUri;

    /**
     * Created on first use and then reused, so the callbacks given at creation stay in force for
     * every later share.
     */
    private DialogShare dialogShare;
    /**
     * contentId and requestId are tracking parameters from the Intent, reported to
     * BuryingPointHelper once when the screen opens and again on each share.
     */
    private int contentId;
    private String requestId;
    private View line_top;
    private View mStatusBarView;
    private int mStatusBarHeight;
    private View mBtnShare;
    /**
     * Set only by openLoginPage and read when a LOGIN event arrives. It is reset to false each
     * time initEventAndData runs.
     */
    private boolean needBindPhone;

    private SensorManager mSensorManager;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_web_link;
    }

    /**
     * Looks up the platform's status_bar_height dimen by name. When getIdentifier returns 0 (not
     * found), the method returns 0 and the top bar gets no extra top margin.
     */
    private int countStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void initEventAndData() {
        needBindPhone = false;
        // Paired with the unregister in onDestroy. EventBus holds registered subscribers, so
        // without that call the finished activity would keep receiving LoginEvents.
        EventBus.getDefault().register(this);


        line_top = findViewById(R.id.line_top);
        mLoadingLayout = findViewById(R.id.loading_layout);
        mStatusBarView = findViewById(R.id.status_bar_view);
        LinearLayout top = (LinearLayout) findViewById(R.id.top);

        // Values below 50 are treated as dp and converted. For example, 24 becomes dp2px(24),
        // which is 72 px at density 3. A value such as 75 is used directly as 75 px.
        mStatusBarHeight = countStatusBarHeight();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin is always 8 dp, and ALIGN_PARENT_RIGHT keeps the button row at the
        // right edge below the status bar.
        lp.setMargins(0, mStatusBarHeight < 50 ? DisplayUtils.INSTANCE.dp2px(mContext, mStatusBarHeight) : mStatusBarHeight,
                DisplayUtils.INSTANCE.dp2px(mContext, 8), 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        top.setLayoutParams(lp);

        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mStatusBarView).init();

        // flVideo and mLayout refer to the same FrameLayout. The full-screen video code in
        // MyWebChromeClient uses mLayout.
        flVideo = (FrameLayout) findViewById(R.id.fl_video);
        mLayout = flVideo;

        View mBack = findViewById(R.id.btn_back);
        mBack.setOnClickListener(new View.OnClickListener() {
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
                // Asks the page's getShareInfo handler for share data, but the response callback
                // here does nothing. The share dialog is opened only from the setShareInfo handler
                // registered in loadData.
                web.callHandler("getShareInfo", "123", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        // 在这里接收 h5发的静态数据
                    }
                });
                ClickTracker.trackViewOnClick(view);
            }
        });
        // Missing string extras come back as null, and missing int extras fall back to 0.
        mExternalLinkURL = getIntent().getStringExtra("externalLinkURL");
        isLinkShare = getIntent().getIntExtra("isLinkShare", 0);
        mName = getIntent().getStringExtra("name");
        mSummary = getIntent().getStringExtra("summary");
        //埋点参数
        contentId = getIntent().getIntExtra("contentId", 0);
        requestId = getIntent().getStringExtra("requestId");

        web = (BridgeWebView) findViewById(R.id.webview);
        settings = web.getSettings();
        String userAgent = settings.getUserAgentString();
        // The app's user agent is built from the WebView's default one, so the page keeps the
        // normal browser identification and can also see the app's additions.
        settings.setUserAgentString(Config.getUserAgent(this, userAgent));
        settings.setDomStorageEnabled(true);

        // setMixedContentMode exists only from API 21. Compatibility mode lets some http resources
        // load inside an https page.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setBlockNetworkImage(false);// 设置是否从网络加载图片

        MyWebChromeClient chromeClient = new MyWebChromeClient();
        web.setWebChromeClient(chromeClient);
        // MyWebViewClient extends BridgeWebViewClient and calls super in each override, so the
        // bridge's own handling of its message URLs stays active.
        web.setWebViewClient(new MyWebViewClient(web));
        // Receives bridge messages the page sends without naming a registered handler.
        web.setDefaultHandler(new DefaultHandler());

        // The view is recorded before the first load, so it is counted even if the page fails to
        // load.
        BuryingPointHelper.view(contentId, requestId);
        loadData();
    }

    /**
     * Builds a capture target in the public Pictures directory named "IMG_" plus a yyyyMMddhhmmss
     * timestamp and ".jpg". The gallery picker and the camera are offered together in one chooser.
     */
    private void chooseImage() {
        //sd卡图片目录
        String sdDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        //拼凑图片名称
        String filename = "IMG_" + DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        //拍摄图片intent
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", new File(sdDir + filename));
        } else {
            imageUri = Uri.fromFile(new File(sdDir + filename));
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Lets the camera app write the photo to imageUri.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        //相册抓取图片
        Intent chooserIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        chooserIntent = Intent.createChooser(chooserIntent, "图片选择");
        //组装意图
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takePictureIntent});
        //拉起系统选择器
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Offers the video gallery plus a video recorder. Quality 1 selects high quality. No
     * EXTRA_OUTPUT is set, so a recording comes back as the Uri in the result Intent.
     */
    private void chooseVideo() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//视频质量

        Intent chooserIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        chooserIntent = Intent.createChooser(chooserIntent, "视频选择");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takePictureIntent});
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Offers only the audio picker; the initial-intents array is empty, so no capture option is
     * added.
     */
    private void chooseAudio() {
        Intent chooserIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        chooserIntent = Intent.createChooser(chooserIntent, "音频选择");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[0]);
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Opens the share dialog with the page's JSON, which must contain title, info, shareUrl and
     * imageUrl. The share is tracked before parsing, so it is counted even when a JSONException
     * stops the dialog from showing.
     */
    private void onClickShare(String shareJson) {
        if (dialogShare == null) {
            dialogShare = new DialogShare(HuodongThirdPlatformActivity.this, ShareEnum.getSimpleShareList(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // Choosing a custom menu entry in the dialog calls ShareHandler with the page
                    // title taken from the Intent.
                    ShareHandler.loadAddScoreByShareContent(0, 0, mName);
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(getApplicationContext(), "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getApplicationContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getApplicationContext(), "分享取消");
                }
            });
        }
        BuryingPointHelper.share(contentId, requestId);

        try {
            JSONObject jsonObject = new JSONObject(shareJson);
            String title = jsonObject.getString("title");
            String info = jsonObject.getString("info");
            String shareUrl = jsonObject.getString("shareUrl");
            String imageUrl = jsonObject.getString("imageUrl");
            dialogShare.showDialog(title, info, imageUrl, shareUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both login kinds reload the page, which also registers the bridge handlers again. After a
     * plain LOGIN, the bind page opens only when openLoginPage asked for it and the user has no
     * bound phone. needBindPhone is not cleared here.
     */
    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        if (event.state == LoginEvent.THIRD_PLATFORM_LOGIN) {
            loadData();
        } else if (event.state == LoginEvent.LOGIN) {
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
     * Loads the Intent URL after UrlHandler.insertHideHeader rewrites it, then registers every
     * JavaScript handler the page may call.
     */
    private void loadData() {
        web.loadUrl(UrlHandler.insertHideHeader(mExternalLinkURL));

        // Cached user information is parsed only when the stored string is non-empty. An empty or
        // missing entry leaves fromBean with no data.
        String userInformationData = SPUtils.getString(mContext, "user_information_news_integration", "");
        UserInformationBean fromBean = new UserInformationBean();
        if (!StringUtil.isEmpty(userInformationData)) {
            UserInformationBean bean = new Gson().fromJson(userInformationData, UserInformationBean.class);
            fromBean.setData(bean.getData());
        }

        // Reads miniId and miniPath, where a missing key gives an empty string. Any exception is
        // swallowed, so a bad payload simply does nothing.
        web.registerHandler("launchWXMini", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String miniId = jsonObject.optString("miniId");
                    String miniPath = jsonObject.optString("miniPath");
                    TJAppProviderImplWrap.getInstance().goToWXMiniProgram(HuodongThirdPlatformActivity.this, miniId, miniPath);
                } catch (Exception e) {
                }
            }
        });

        //注册js拉取底层方法
        web.registerHandler("getAppUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Answers only when the WebView's current URL passes UrlHandler.isTrustedUrl;
                // otherwise the request is ignored. The reply goes to the page's setAppUserInfo
                // handler, not through the supplied CallBackFunction.
                if (!UrlHandler.isTrustedUrl(web.getUrl())) {
                    return;
                }
                String appUserInfo = TJHuodongProviderImplWrap.getInstance().getAppUserInfo();
                web.callHandler("setAppUserInfo", appUserInfo, null);

            }
        });

        // Always asks for phone binding after a successful login.
        web.registerHandler("appToLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                openLoginPage(true);
            }
        });
        //前往登录
        web.registerHandler("openLoginPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("tjTag", data);
                boolean isLogin = false;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    isLogin = jsonObject.optBoolean("isLogin", false);
                    openLoginPage(isLogin);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        //前往绑定账号手机号
        web.registerHandler("openBindPhonePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                openBindPhonePage();
            }
        });
        //抽奖跳转
        web.registerHandler("toRaffleDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("tjTag", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int contentType = jsonObject.getInt("contentType");
                    int freeFlag = jsonObject.getInt("freeFlag");
                    int drawRaffleId = jsonObject.getInt("drawRaffleId");
                    int type = jsonObject.getInt("type");
                    int raffleType = jsonObject.optInt("raffleType");
                    int raffleContentType = jsonObject.optInt("raffleContentType");
                    int raffleFromContentId = jsonObject.optInt("raffleFromContentId");

                    String url = Config.buildShakeUrl(contentType, drawRaffleId, freeFlag, type, raffleType, raffleFromContentId, raffleContentType);
                    Log.e(TAG, "抽奖分享地址: " + url);
                    // The generated URL opens in WebShakeActivity under the same externalLinkURL
                    // extra this screen reads.
                    startActivity(new Intent(mContext, WebShakeActivity.class).putExtra("externalLinkURL", (url)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //分享
        web.registerHandler("setShareInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("tjTag", data);
                onClickShare(data);
            }
        });
    }

    /**
     * Creates the same dialogShare field as onClickShare, but with an empty customMenu. Whichever
     * method runs first fixes the callbacks used from then on.
     */
    private DialogShare getDialogShare() {
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, ShareEnum.getSimpleShareList(), new ShareUtilCustomMeanCallBack() {

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(HuodongThirdPlatformActivity.this, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(HuodongThirdPlatformActivity.this, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(HuodongThirdPlatformActivity.this, "分享取消");
                }

                @Override
                public void customMenu(ShareEnum shareEnumu) {
                }


            });
        }
        return dialogShare;
    }

    /**
     * 跳转登陆
     */
    private void openLoginPage(boolean isLogin) {
        // Remembers the request so that onEventMainThread can open phone binding after the LOGIN
        // event.
        needBindPhone = isLogin;
        TJAppProviderImplWrap.getInstance().launchUserLogin(HuodongThirdPlatformActivity.this);
    }

    /**
     * 跳转绑定手机号
     */
    private void openBindPhonePage() {
        TJAppProviderImplWrap.getInstance().launchBindPhone(HuodongThirdPlatformActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and closes the screen only when no history
        // is left. Returning true stops the default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (web != null && web.canGoBack()) {
                web.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // CookieManager is process-wide, so removing all cookies also clears them for any other
        // WebView in the app. The clients are detached and JavaScript is disabled before destroy,
        // so no callbacks reach this finishing activity.
        if (web != null) {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

            web.setWebChromeClient(null);
            web.setWebViewClient(new WebViewClient());
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes the result to whichever callback is pending, checking the legacy single-Uri one
        // first. A result with any other request code drops both pending callbacks.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (uploadMessage != null) {
                chooseBelow(resultCode, data);
            } else if (uploadMessageAboveL != null) {
                chooseAbove(resultCode, data);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            uploadMessage = null;
            uploadMessageAboveL = null;
        }
    }

    /**
     * Supplies a local poster image for video elements, handles file inputs, and manages
     * full-screen video.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public Bitmap getDefaultVideoPoster() {
            return BitmapFactory.decodeResource(HuodongThirdPlatformActivity.this.getApplicationContext().getResources(), R.mipmap.tjbase_default_round_bg);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                if (consoleMessage.message().contains("Uncaught SyntaxError")) {

                }
            }
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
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
         * The openFileChooser overloads are not overrides; they match the hidden callbacks older
         * WebViews invoke. They only store the callback and start no chooser.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            uploadMessage = uploadMsg;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            uploadMessage = valueCallback;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.i("test", "openFileChooser 2");
            uploadMessage = valueCallback;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            Log.i("test", "openFileChooser 4:" + valueCallback.toString());
            uploadMessageAboveL = valueCallback;
            String acceptType = fileChooserParams.getAcceptTypes()[0];
            if (acceptType.contains("image")) {
                chooseImage();
            } else if (acceptType.contains("video")) {
                chooseVideo();
            } else {
                chooseAudio();
            }
            return true;
        }

        /*
         * 全屏播放配置
         */
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            // Only one custom view can be shown at a time. A second request is refused at once by
            // reporting it as hidden.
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
            // Portrait is requested both on entering and on leaving full screen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        /*
         * 退出全屏
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Ignores the call when nothing is being shown.
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            // An exception from the callback is caught, so orientation is still reset afterwards.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Shows the loading overlay when a page starts and hides it when the page finishes.
     */
    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mLoadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mLoadingLayout.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }


    /**
     * Handles the single-Uri callback. On success, a result Intent supplies its data Uri (or
     * null). A missing Intent, as after a camera capture to EXTRA_OUTPUT, returns imageUri
     * instead. On cancel it returns null. The callback is always answered and then cleared, so the
     * next file input starts fresh.
     */
    private void chooseBelow(int resultCode, Intent data) {
        Log.e("tjTag", "返回调用方法--chooseBelow");
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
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
     * Handles the Uri-array callback. It differs from chooseBelow in one case: when the Intent
     * exists but has no data Uri, it falls back to imageUri if one is set and otherwise sends
     * null.
     */
    private void chooseAbove(int resultCode, Intent data) {
        Log.e("tjTag", "返回调用方法--chooseAbove");
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();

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
                Uri[] results = new Uri[]{imageUri};
                uploadMessageAboveL.onReceiveValue(results);
            }
        } else {
            uploadMessageAboveL.onReceiveValue(null);
        }
        uploadMessageAboveL = null;
    }

    /**
     * Asks the media scanner to index imageUri, so a newly captured photo appears in the gallery.
     */
    private void updatePhotos() {
        //通知系统刷新媒体文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    /**
     * Returns false. The status-bar space on this screen comes from status_bar_view, which is set
     * up with ImmersionBar in initEventAndData.
     */
    @Override
    protected boolean hasStatusBar() {
        return false;
    }


    /**
     * Request code used by all three choose methods and checked in onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 128;
    /**
     * Pending page callbacks. The legacy one takes a single Uri and the other an array; each is
     * cleared once it has been answered.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private FrameLayout mLayout;
    /**
     * Non-null while a full-screen video view is attached to mLayout. onShowCustomView and
     * onHideCustomView use it to allow only one at a time.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private FrameLayout flVideo;

}
