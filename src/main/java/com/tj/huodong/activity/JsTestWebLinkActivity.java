/*
 * Hosts a BridgeWebView that loads a local test page from assets and exchanges data with its
 * JavaScript through the JsBridge library. initEventAndData sets up the WebView and clients, then
 * calls loadData, which registers a handler that returns user data as JSON and wires a button that
 * registers a second handler and calls into the page. File inputs on the page reach
 * MyWebChromeClient, which stores the pending WebView callback in uploadFile or uploadFiles and
 * launches a system picker. onActivityResult then hands the chosen URI back through chooseBelow or
 * chooseAbove, which clear that field. The same chrome client shows full-screen video in flVideo,
 * and onDestroy clears cookies and tears the WebView down.
 */
package com.tj.huodong.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.huodong.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.UserInformationBean;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.WebFileChoseListener;
import com.tj.tjbase.view.CameraAndGalleryDialog;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class JsTestWebLinkActivity extends JBaseActivity {

    public static final String TAG = "WebActivity";

    /**
     * Request codes passed to startActivityForResult by chooseImage, chooseVideo and chooseAudio
     * and matched again in onActivityResult.
     */
    public static final int TAKE_PHOTO_REQUEST = 0x0071;
    public static final int VIDEO_REQUEST = 0x0072;
    public static final int AUDIO_REQUEST = 0x0073;

    private BridgeWebView web;

    private WebSettings settings;

    private FrameLayout mLayout;

    private View mCustomView;

    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    private String mName;

    private String mSummary;

    /**
     * Target URI for a camera photo, set by chooseImage; it is the result sent when the picker
     * returns without data, and the data of the media-scan broadcast in updatePhotos.
     */
    private Uri imageUri;

    /**
     * Pending single-URI callback from an openFileChooser overload; while non-null,
     * onActivityResult answers it before uploadFiles, and chooseBelow sets it back to null once
     * answered.
     */
    private ValueCallback<Uri> uploadFile;

    /**
     * Pending URI-array callback from onShowFileChooser; chooseAbove answers it and then clears
     * it.
     */
    private ValueCallback<Uri[]> uploadFiles;

    private FrameLayout flVideo;

    private Button bt;
    private ValueCallback mValueCallback;
    private int isLinkShare;
    private String mLink;
    /**
     * Status bar height that loadData sends to the page, converted to dp when it is 50 or more.
     */
    private int mStatusBarHeight;
    private DialogShare dialogShare;
    private View mStatusBarView;
    private CameraAndGalleryDialog mCameraAndGalleryDialog;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_test_web_link;
    }

    @Override
    protected void initEventAndData() {
        web =  findViewById(R.id.webview);
        bt =  findViewById(R.id.bt);
        flVideo = findViewById(R.id.fl_video);
        // mLayout and flVideo are the same container, the one onShowCustomView fills with
        // full-screen video.
        mLayout = flVideo;
        // Messages from the page that name no registered handler are given to this DefaultHandler.
        web.setDefaultHandler(new DefaultHandler());
        settings = web.getSettings();
        // DOM storage lets the page use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        MyWebChromeClient mWebChromeClient = new MyWebChromeClient();
        web.setWebChromeClient(mWebChromeClient);
        // MyWebViewClient extends BridgeWebViewClient, which the bridge relies on to move messages
        // between the page and the registered handlers.
        web.setWebViewClient(new MyWebViewClient(web));
        loadData();
    }

    /**
     * 拍照或从相册选择图片
     */
    private void chooseImage() {
        String IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        String IMAGE_FILE_NAME = "IMG_" + DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        Intent fromFile = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= 24) {
            File file = new File(IMAGE_PATH + IMAGE_FILE_NAME);
            imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
        } else {
            imageUri = Uri.fromFile(new File(IMAGE_PATH + IMAGE_FILE_NAME));
        }
        fromFile.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Lets the camera app write the photo into the content URI it was given.
        fromFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);


        Intent iPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // The gallery pick is the chooser's main target and the camera intent is added as an extra
        // entry, so one dialog offers both; either result comes back under TAKE_PHOTO_REQUEST.
        Intent choose = Intent.createChooser(iPhoto, "图片选择");
        choose.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{fromFile});
        startActivityForResult(choose, TAKE_PHOTO_REQUEST);
    }

    /**
     * 录像或从相册选择视频
     */
    private void chooseVideo() {

        Intent fromFile = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // No EXTRA_OUTPUT is set here, so the recorder returns the URI of its own file in the
        // result data.
        fromFile.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        Intent iPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        Intent choose = Intent.createChooser(iPhoto, "视频选择");
        choose.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{fromFile});
        startActivityForResult(choose, VIDEO_REQUEST);
    }

    /**
     * 选择音频
     */
    private void chooseAudio() {
        Intent iPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        Intent choose = Intent.createChooser(iPhoto, "音频选择");
        // An empty initial-intent array leaves the gallery pick as the only choice for audio.
        choose.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{});
        startActivityForResult(choose, AUDIO_REQUEST);
    }


    /**
     * Builds the share dialog once and reuses it; each call shows it with the current mName,
     * mSummary and mLink. The custom-menu callback asks ShareHandler to add score for sharing
     * mName.
     */
    private void onClickShare() {
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, ShareEnum.getSimpleShareList(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    ShareHandler.loadAddScoreByShareContent(0, 0, mName);
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(JsTestWebLinkActivity.this, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(JsTestWebLinkActivity.this, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(JsTestWebLinkActivity.this, "分享取消");
                }
            });
        }
        dialogShare.showDialog(mName, mSummary, "", mLink);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three request codes are handled the same way: the pending callback picks the reply
        // path, uploadFile (one URI) before uploadFiles (URI array), and with neither pending only
        // an error toast is shown.
        if (requestCode == TAKE_PHOTO_REQUEST) {
            if (uploadFile != null) {
                chooseBelow(resultCode, data);
            } else if (uploadFiles != null) {
                chooseAbove(resultCode, data);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == VIDEO_REQUEST) {
            if (uploadFile != null) {
                chooseBelow(resultCode, data);
            } else if (uploadFiles != null) {
                chooseAbove(resultCode, data);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == AUDIO_REQUEST) {
            if (uploadFile != null) {
                chooseBelow(resultCode, data);
            } else if (uploadFiles != null) {
                chooseAbove(resultCode, data);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void loadData() {
        web.loadUrl("file:///android_asset/test.html");//加载assets目录下的h5源码进行测试
        //将需要传递给H5的数据进行封装
        String userData = SPUtils.getString(mContext, "user_information_news_integration", "");
        UserInformationBean userInformationBean = new UserInformationBean();
        if (!StringUtil.isEmpty(userData)) {
            UserInformationBean tempUserInformationBeans = new Gson().fromJson(userData, UserInformationBean.class);
            userInformationBean.setData(tempUserInformationBeans.getData());
        }
        UserInformationBean.DataBean dataBean = userInformationBean.getData();
        if (dataBean == null) {
            dataBean = new UserInformationBean.DataBean();
        }
        // The access token always comes from its own preference key, replacing any token in the
        // stored user JSON, with "" when absent.
        dataBean.setAccessToken(SPUtils.getString(mContext, "user_access_token_news_integration", ""));
        // Values of 50 or more are converted from px with px2dp; smaller values, including 0, are
        // passed on unchanged.
        dataBean.setStatusBarHeight(mStatusBarHeight >= 50 ? DisplayUtils.INSTANCE.px2dp(mContext, mStatusBarHeight) : mStatusBarHeight);
        Gson gson = new Gson();
        // The JSON is built once here, so every later handler reply carries this snapshot even if
        // the preferences change.
        final String userInformation = gson.toJson(dataBean);

        web.registerHandler("getUserInfoApp", new BridgeHandler() {//注册getUserInfoApp方法（约定好的，名字需要对应）
            @Override
            public void handler(String message, CallBackFunction function) {
                Log.i("tjTag", message);

                function.onCallBack(userInformation);//将响应结果以回调的形式通知给H5
            }
        });

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This handler is registered inside the click, so the page can call setShareInfo
                // only after the button has been pressed at least once.
                web.registerHandler("setShareInfo", new BridgeHandler() {//注册供H5调用的setShareInfo方法
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        Toast.makeText(mContext, "js返回:" + data, Toast.LENGTH_LONG).show();
                        function.onCallBack(userInformation);
                    }
                });

                web.callHandler("getShareInfo", "321", new CallBackFunction() {//调用H5的getShareInfo方法
                    @Override
                    public void onCallBack(String responseData) {
                        Toast.makeText(mContext, responseData, Toast.LENGTH_LONG).show();
                    }
                });
                // The click is reported to the analytics tracker after the bridge calls are
                // started.
                ClickTracker.trackViewOnClick(view);
            }
        });
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and closes the activity only when there is none;
        // returning true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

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
        if (web != null) {
            CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
            CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
            cookieManager.removeAllCookie();// Removes all cookies.
            CookieSyncManager.getInstance().sync(); // forces sync manager to sync now

            // Clients are detached and JavaScript turned off before destroy, so no further page
            // callbacks reach this activity's clients.
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);

            web.destroy();
        }

        // super.onDestroy runs last, after the WebView has been torn down.
        super.onDestroy();
    }

    /**
     * 返回上传按钮选择结果
     */
    private void chooseBelow(int resultCode, Intent data) {
        Log.e("tjTag", "返回调用方法--chooseBelow");
        // On success a media scan of imageUri is requested first; then the URI in data is passed,
        // or null when data carries none, and with no data at all the camera target imageUri is
        // passed. Any other result code sends null, which WebView takes as a cancelled choice.
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (null != data) {

                //返回数据
                Uri result = data.getData();

                if (result != null) {
                    Log.e("tjTag", "系统返回URI：" + result.toString());
                    uploadFile.onReceiveValue(result);
                } else {
                    uploadFile.onReceiveValue(null);
                }
            } else {
                Log.e("tjTag", "自定义结果：" + imageUri.toString());
                uploadFile.onReceiveValue(imageUri);
            }
        } else {
            uploadFile.onReceiveValue(null);
        }
        // Cleared so that the next result is routed by onActivityResult to whichever callback is
        // pending then, and this one is not answered twice.
        uploadFile = null;
    }

    /**
     * 返回上传按钮选择结果（多文件回调）
     */
    private void chooseAbove(int resultCode, Intent intent) {
        Log.e("tjTag", "返回调用方法--chooseAbove");
        // Same order as chooseBelow but with arrays: the returned URI in a one-element array, else
        // imageUri in an array when set, else null; with no intent at all imageUri is sent in an
        // array.
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (intent != null) {
                Uri result = intent.getData();
                if (result != null) {
                    Uri[] results = new Uri[]{result};

                    for (int i = 0; i < results.length; i++) {
                        Log.e("tjTag", "系统返回URI：" + results[i].toString());
                    }

                    uploadFiles.onReceiveValue(results);
                } else {
                    uploadFiles.onReceiveValue(imageUri == null ? null : new Uri[]{imageUri});
                }

            } else {
                Log.e("tjTag", "自定义结果：" + imageUri.toString());
                uploadFiles.onReceiveValue(new Uri[]{imageUri});
            }

        } else {
            uploadFiles.onReceiveValue(null);
        }
        // Cleared so the next onShowFileChooser starts without an old callback.
        uploadFiles = null;
    }

    /**
     * 发送广播刷新相册
     */
    private void updatePhotos() {
        // The scan is requested for imageUri whichever source the user picked.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);

    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    /**
     * Adds nothing to BridgeWebViewClient; installing it is what keeps the bridge working.
     */
    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

    }


    /**
     * Routes the page's file inputs to the pickers above and shows full-screen video over the
     * WebView.
     */
    class MyWebChromeClient extends WebChromeClient {
        /**
         * Listener that supplies files to the openFileChooser overloads; while it is null those
         * overloads only record the callback in uploadFile.
         */
        private WebFileChoseListener webFileChoseListener;

        public void setWebFileChoseListener(WebFileChoseListener webFileChoseListener) {
            this.webFileChoseListener = webFileChoseListener;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }


        /**
         * The openFileChooser overloads are not overrides; older WebView versions called them by
         * name for file inputs. Each stores the callback and, when a listener is set, hands it an
         * adapter that passes the first URI, or null for a null or empty array.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            uploadFile = valueCallback;
            if (this.webFileChoseListener != null) {
                this.webFileChoseListener.getFile(uris -> valueCallback.onReceiveValue(uris == null || uris.length == 0 ? null : uris[0]), acceptType);
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.i("test", "openFileChooser 2");
            uploadFile = valueCallback;
            if (this.webFileChoseListener != null) {
                this.webFileChoseListener.getFile(uris -> valueCallback.onReceiveValue(uris == null || uris.length == 0 ? null : uris[0]), "");
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");

            uploadFile = valueCallback;
            if (this.webFileChoseListener != null) {
                this.webFileChoseListener.getFile(uris -> valueCallback.onReceiveValue(uris == null || uris.length == 0 ? null : uris[0]), acceptType);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            uploadFiles = filePathCallback;

            String acceptTypes = fileChooserParams.getAcceptTypes()[0];
            if (acceptTypes.contains("image")) {
                chooseImage();
            } else if (acceptTypes.contains("video")) {
                chooseVideo();
            } else {
                chooseAudio();
            }

            // Returning true tells WebView that this client will deliver the result through
            // filePathCallback, kept in uploadFiles.
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // When a custom view is already showing, the new one is refused at once by calling its
            // own hidden callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            // bringToFront puts the video container above the WebView.
            mLayout.bringToFront();

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null) {
                return;
            }

            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            // Any exception from the callback is swallowed, so the teardown done above still
            // stands.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception ignored) {

            }

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

}
