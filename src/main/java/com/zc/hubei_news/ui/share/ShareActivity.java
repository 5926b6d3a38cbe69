/*
 * Shows a bottom-sliding share panel for a Shareable read from the launching intent and sends it
 * to WeChat chat or timeline, QQ, Sina Weibo, or posts font-size and copy-link events over
 * EventBus. The WeChat and Weibo paths first load the share image through imageLoader and hand the
 * resulting bitmap to the SDK from the load callback. The QQ path passes the image URL directly
 * and reports success through BaseUiListener. For a logged-in user, that success posts a message
 * to myHandler, which calls loadAddScoreByshareContent to request points from the server.
 * onActivityResult forwards SDK results to both Tencent and UMShareAPI, so targets that keep the
 * panel open get their callbacks here.
 */
package com.zc.hubei_news.ui.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.bean.SinaWeiBo;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.news.NewsDetialEvent;
import com.zc.hubei_news.utils.ActivityOrientationCompat;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends Activity implements View.OnClickListener, ImageLoaderInterface {
    private LinearLayout share_weixin;
    private LinearLayout share_weixinpy;
    private LinearLayout share_sinaweibo;
    private LinearLayout share_qq;
    private LinearLayout share_more;
    /**
     * The item being shared; init fills it from the "shareable" intent extra, so it is null when
     * that extra is absent.
     */
    private Shareable shareable;
    private Button cancel;
    private Context context;
    private Tencent mTencent;
    private BaseUiListener baseUiListener;
    private MyReciever myReciver;
    private SinaWeiBo sinaW;
    private Activity activity;
    private LinearLayout change_text_size;
    private LinearLayout copy_link;
    private LinearLayout ll_different_share;

    private void setShareable(Shareable shareable) {
        this.shareable = shareable;
    }

    /**
     * Casts the context to Activity, so a non-Activity context throws ClassCastException here; it
     * also fetches the SinaWeiBo singleton and creates the Tencent client.
     */
    private void setContext(Context context) {
        this.context = context;
        activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
    }

    /**
     * requestWindowFeature has to run before setContentView, because Android rejects window
     * features once content is set; the slide-in transition is applied after layout so the panel
     * animates in from the bottom.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityOrientationCompat.requestPortraitUnlessAndroidO(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_dialog_share);
        init();
        overridePendingTransition(R.anim.base_slide_bottom_in, 0);
    }

    /**
     * Sets fields directly on a constructed instance; if onCreate later runs, init overwrites
     * context, activity, shareable and mTencent from the intent.
     */
    public static ShareActivity newInstance(Context context,
                                            Shareable shareable) {
        ShareActivity fragment = new ShareActivity();
        fragment.setShareable(shareable);
        fragment.setContext(context);
        return fragment;
    }

    /**
     * Rebinds context and activity to this activity, so the share helpers and callbacks below use
     * the panel itself as their context.
     */
    private void init() {
        context = this;
        activity = (Activity) this;
        shareable = (Shareable) getIntent().getSerializableExtra("shareable");
        // Defaults to 0 when the extra is missing; only the value 1 makes the ll_different_share
        // row visible, and any other value hides it.
        int isMore = getIntent().getIntExtra("type", 0);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        share_weixin = (LinearLayout) findViewById(R.id.share_weixin);
        share_weixinpy = (LinearLayout) findViewById(R.id.share_weixinpy);
        share_sinaweibo = (LinearLayout) findViewById(R.id.share_sinaweibo);
        share_qq = (LinearLayout) findViewById(R.id.share_qq);
        share_more = (LinearLayout) findViewById(R.id.share_more);
        cancel = (Button) findViewById(R.id.close_dialog);
        change_text_size = (LinearLayout) findViewById(R.id.change_text_size);
        copy_link = (LinearLayout) findViewById(R.id.copy_link);
        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);
        share_more.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        cancel.setOnClickListener(this);
        change_text_size.setOnClickListener(this);
        copy_link.setOnClickListener(this);
        ll_different_share = (LinearLayout) findViewById(R.id.ll_different_share);
        ll_different_share.setOnClickListener(this);
        if (isMore == 1) {
            ll_different_share.setVisibility(View.VISIBLE);
        } else {
            ll_different_share.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 方法说明：注册分享成功广播接收器
     */
    private void initReciver() {
        IntentFilter intentFilter = new IntentFilter();
        // 接收分享成功的广播
        intentFilter.addAction(Constant.ACTION_SHARA_SUCCESS);
        // Registers whatever receiver instance myReciver holds for ACTION_SHARA_SUCCESS, which is
        // the action sendSuccess broadcasts.
        ShareActivity.this.registerReceiver(myReciver, intentFilter);
    }

    /**
     * 功能描述：已登录时发送分享成功广播
     */
    private void sendSuccess() {
        // The broadcast goes out only for a logged-in user, so logged-out shares never reach
        // MyReciever or the points request.
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent();
            intent.setAction(Constant.ACTION_SHARA_SUCCESS);
            sendBroadcast(intent);
        }
    }

    /**
     * 接收分享成功的广播
     */
    private class MyReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Constant.ACTION_SHARA_SUCCESS.equals(action)) {
                // Content type 0 earns no points; loadAddScoreByshareContent repeats this check
                // together with a login check.
                if (shareable.getContentType() != 0) {
                    loadAddScoreByshareContent();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_weixin:
                onShareToWeiXin();
                // finish runs right after the asynchronous image load starts, so the actual WeChat
                // share happens later from the load callback while the panel is already closing.
                finish();
                break;
            case R.id.share_weixinpy:
                onShareToPengyouquan();
                finish();
                break;
            case R.id.share_qq:
                // The panel stays open so that onActivityResult can route the QQ result to
                // BaseUiListener.
                onShareToQQ();
                break;
            case R.id.share_sinaweibo:
                // Like QQ and unlike the other targets, this one leaves the activity open. The Weibo
                // callback toasts and the UMShareAPI result forwarding in onActivityResult run in
                // this activity.
                onShareToSinaWeibo();
                break;
            case R.id.close_dialog:
                finish();
                break;
            case R.id.change_text_size:
                NewsDetialEvent newsDetialEvent = new NewsDetialEvent(1, "调整字体");
                //发送消息
                EventBus.getDefault().post(newsDetialEvent);
                finish();
                break;
            case R.id.copy_link:
                NewsDetialEvent newsDetialEvent2 = new NewsDetialEvent(2, "复制链接");
                //发送消息
                EventBus.getDefault().post(newsDetialEvent2);
                finish();
                break;
        }
        // Runs after the switch, so every click, including those that call finish, is reported to
        // the tracker.
        ClickTracker.trackViewOnClick(v);
    }

    public void onShareToCard() {
        if (shareable == null) {

            return;
        }
        // Only a Content carries a publish time; any other Shareable goes to the card with an
        // empty string.
        String publishTime = "";
        if (shareable instanceof Content) {
            publishTime = ((Content) shareable).getPublishTime();
        }
        ShareCardBean shareCardBean = new ShareCardBean(shareable.getShareTitle(), shareable.getShareSubTitle()
                , publishTime, shareable.getShareImg(), shareable.getShareUrl());
        TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, shareCardBean);
    }

    /**
     * Returns without a toast when shareable is null; only completion and failure of the image
     * load are handled, and both end in a share.
     */
    public void onShareToWeiXin() {
        if (shareable == null) {

            return;
        }
        ToastUtils.showToast("加载中...");
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                super.onLoadingComplete(imageUri, view, bitmap);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), bitmap);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                // On a failed image load the launcher icon is used as the thumbnail, so the share
                // still goes out.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), bitmap);
            }
        });
    }


    /**
     * Same flow as onShareToWeiXin, including the launcher-icon fallback, but it targets the
     * timeline scene instead of a chat session.
     */
    public void onShareToPengyouquan() {
        if (shareable == null) {

            return;
        }
        ToastUtils.showToast("加载中...");
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                super.onLoadingComplete(imageUri, view, bitmap);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), bitmap);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), bitmap);
            }
        });
    }

    /**
     * QQ gets the image as a URL in the bundle rather than as a loaded bitmap; a fresh
     * BaseUiListener is created on each call and kept in a field.
     */
    public void onShareToQQ() {
        ToastUtils.showToast("加载中...");
        baseUiListener = new BaseUiListener();
        final Bundle params = new Bundle();
        params.putString("targetUrl", shareable.getShareUrl());
        params.putString("title", shareable.getShareTitle());
        params.putString("imageUrl", shareable.getShareImg());
        params.putString("appName", activity.getString(R.string.app_name));
        mTencent.shareToQQ(activity, params, baseUiListener);
    }

    /**
     * The ShareAction is built before the load and used inside the callback, so the share starts
     * only after the image load finishes.
     */
    public void onShareToSinaWeibo() {
        ShareAction shaAction = new ShareAction(activity);

        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                super.onLoadingComplete(imageUri, view, bitmap);
                String sharSubTitle = (shareable.getShareSubTitle() == null ? "" : shareable.getShareSubTitle());
                // A null subtitle becomes empty and a null title gets a fixed fallback title, so
                // the text below never contains the word null.
                String shareTitle = (shareable.getShareTitle() == null ? "示例新闻" : shareable.getShareTitle());
                String shareURL = shareable.getShareUrl();
                if (bitmap != null) {
                    UMImage image = new UMImage(activity, bitmap);
                    // The subtitle is joined to the URL with no separator; for title T, subtitle S
                    // and URL U the text is "T\nSU".
                    shaAction.setPlatform(SHARE_MEDIA.SINA).withText(shareTitle + "\n" + sharSubTitle + shareURL).withMedia(image).setCallback(shareUtilCallBack).share();
                } else {
                    // A completed load with a null bitmap still shares the text, just without an
                    // image.
                    shaAction.setPlatform(SHARE_MEDIA.SINA).withText(shareTitle + "\n" + sharSubTitle + shareURL).setCallback(shareUtilCallBack).share();
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed image load ends the Weibo path here, and nothing is shared.
                super.onLoadingFailed(imageUri, view, failReason);
            }
        });
    }

    /**
     * 功能描述：微博分享回调函数
     */
    UMShareListener shareUtilCallBack = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTencent != null) {
            // A new BaseUiListener is passed each time, so a QQ result delivered here still
            // reaches onComplete; UMShareAPI then gets the same result for the Weibo share.
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Only onComplete acts; errors, cancels and warnings from QQ are silently ignored.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            ToastUtils.showToast("分享成功");
            if (User.isAlreadyLogined()) {
                // 增加积分
                Message msg = new Message();
                // The empty message exists only to wake myHandler, which calls
                // loadAddScoreByshareContent on the thread that created the handler.
                myHandler.sendMessage(msg);
            }

        }

        @Override
        public void onError(UiError error) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int warningCode) {

        }
    }

    /**
     * Created as a field with the no-argument Handler constructor, so it binds to the looper of
     * the thread constructing the activity; every message, whatever its content, triggers the
     * points request.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadAddScoreByshareContent();
        }
    };

    /**
     * 功能描述：分享成功，增加积分
     */
    public void loadAddScoreByshareContent() {
        // Both conditions are required: a logged-in user and content type other than 0; otherwise
        // no request is made.
        if (User.getInstance().isLogined() && shareable.getContentType() != 0) {
            BaseApi.addUnifiedScore("fxcg",0,0, "", "分享内容", new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        // The awarded points are parsed from the response; a parsing or formatting
                        // failure is printed and no toast is shown.
                        ToastUtils.showToastCustom(context.getString(R.string.share_content), JsonParser.getPoints(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Every close, including those from onClick, plays the slide-out animation, which mirrors the
     * slide-in set in onCreate.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.base_slide_bottom_out);
    }


}
