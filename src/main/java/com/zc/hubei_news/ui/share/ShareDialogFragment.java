/*
 * Shows a share sheet for one Shareable item and sends each tapped entry down its own path: QQ
 * through the Tencent SDK, WeChat chat and Moments through WeChatUtil, Weibo through the Umeng
 * ShareAction, and the share card through the share provider. Text-size and copy-link taps are
 * posted as EventBus events. Every share path first records a share count and a score request for
 * the item, then builds its link through handleShareUrl. Image shares load the item's image
 * asynchronously with imageLoader, which comes from ImageLoaderInterface. QQ results come back
 * through BaseUiListener and are shown by myHandler; Weibo results come back through
 * shareUtilCallBack.
 */
package com.zc.hubei_news.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.tj.basesharelibrary.ShareEnum;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.bean.SinaWeiBo;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.news.NewsDetialEvent;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.SinaShareKeeper;
import com.zc.hubei_news.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShareDialogFragment extends Dialog implements View.OnClickListener, ImageLoaderInterface {

    /**
     * Message codes that BaseUiListener sends and myHandler reads.
     */
    private static final int SHARE_RESULT_SUCESS = 1;
    private static final int SHARE_RESULT_FAILED = 2;
    /**
     * This field is static, so each dialog's init overwrites it, and myHandler reads its toast
     * strings from whichever instance set it last.
     */
    private static Resources resource;
    private Context context;
    private LinearLayout share_weixin;
    private LinearLayout share_weixinpy;
    private LinearLayout share_sinaweibo;
    private LinearLayout share_qq;
    private LinearLayout change_text_size;
    private LinearLayout copy_link;
    private LinearLayout share_more;
    private LinearLayout ll_different_share;
    private Button cancel;
    private LinearLayout shareCard;
    private ProgressDialog dialog;
    private Shareable shareable;
    private Activity activity;

    // 新浪分享需要的参数
    private SinaWeiBo sinaW;
    /**
     * Created in init, and every QQ share goes through it with BaseUiListener as the result
     * listener.
     */
    private Tencent mTencent;

    public ShareDialogFragment(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    /**
     * The theme always comes from MyDialogStyle; the shareable constructors call this one with 0
     * before they fill their own fields.
     */
    public ShareDialogFragment(Context context, int style) {
        super(context, R.style.MyDialogStyle);
    }

    /**
     * The context must be an Activity, because it is cast here for the SDK calls. Section
     * visibility is left as fragment_dialog_share defines it.
     */
    public ShareDialogFragment(Context context, Shareable shareable) {
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        this.activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        init(0);
    }

    /**
     * contentType picks the layout and decides which of the share-card entry and the
     * ll_different_share row are visible. 1 shows both, 2 uses fragment_dialog_share2 and hides
     * both, 3 hides only the card, and any other value shows only the card. init must run before
     * this block because it looks these views up.
     */
    public ShareDialogFragment(Context context, Shareable shareable, int contentType) {
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        this.activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        init(contentType);
        if (contentType == 1) {
            shareCard.setVisibility(View.VISIBLE);
            ll_different_share.setVisibility(View.VISIBLE);
        } else if (contentType == 2) {
            shareCard.setVisibility(View.GONE);
            ll_different_share.setVisibility(View.GONE);
        } else if (contentType == 3) {
            shareCard.setVisibility(View.GONE);
            ll_different_share.setVisibility(View.VISIBLE);
        } else {
            shareCard.setVisibility(View.VISIBLE);
            ll_different_share.setVisibility(View.GONE);
        }
    }

    /**
     * requestWindowFeature must come before setContentView, because Android rejects window
     * features once content has been added. Every findViewById below depends on the layout just
     * set. This is also where the saved Weibo settings are read into the shared SinaWeiBo
     * instance, once per dialog.
     */
    private void init(int contentType) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (contentType == 2) {
            setContentView(R.layout.fragment_dialog_share2);
        } else {
            setContentView(R.layout.fragment_dialog_share);
        }
        resource = context.getResources();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        Tencent.setIsPermissionGranted(true);
        this.setCanceledOnTouchOutside(true);
        new SinaShareKeeper(activity).readSina(sinaW);
        shareCard = (LinearLayout) findViewById(R.id.share_card);
        share_weixin = (LinearLayout) findViewById(R.id.share_weixin);
        share_weixinpy = (LinearLayout) findViewById(R.id.share_weixinpy);
        share_sinaweibo = (LinearLayout) findViewById(R.id.share_sinaweibo);
        share_qq = (LinearLayout) findViewById(R.id.share_qq);
        change_text_size = (LinearLayout) findViewById(R.id.change_text_size);
        copy_link = (LinearLayout) findViewById(R.id.copy_link);
        share_more = (LinearLayout) findViewById(R.id.share_more);
        cancel = (Button) findViewById(R.id.close_dialog);
        shareCard.setOnClickListener(this);
        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);
        change_text_size.setOnClickListener(this);
        copy_link.setOnClickListener(this);
        share_more.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ll_different_share = (LinearLayout) findViewById(R.id.ll_different_share);
        ll_different_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every handled entry except Weibo dismisses the dialog right after starting its action;
        // Weibo keeps the dialog open while its image loads. ClickTracker runs after the switch
        // for every click, including ids that have no case.
        switch (v.getId()) {
            case R.id.change_text_size:
                // The listener for this event lives outside this class on the EventBus; the dialog
                // only posts the event and closes.
                NewsDetialEvent event = new NewsDetialEvent(1, "调整字体");
                EventBus.getDefault().post(event);
                dismiss();
                break;
            case R.id.close_dialog:
                dismiss();
                break;
            case R.id.copy_link:
                addShareCount(ShareEnum.COPY_LINK);
                NewsDetialEvent event1 = new NewsDetialEvent(2, "复制链接");
                EventBus.getDefault().post(event1);
                dismiss();
                break;
            case R.id.share_card:
                // Only Content items carry a publish time, so any other Shareable type puts an
                // empty string on the card.
                String publishTime = shareable instanceof Content ? ((Content) shareable).getPublishTime() : "";
                ShareCardBean newsCardBean = new ShareCardBean(shareable.getId(), shareable.getContentType(),
                        shareable.getShareTitle(), shareable.getShareSubTitle(),
                        publishTime, shareable.getShareImg(),
                        handleShareUrl(), shareable.getShareLogo());
                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, newsCardBean);
                dismiss();
                break;
            case R.id.share_qq:
                onShareToQQ();
                dismiss();
                break;
            case R.id.share_sinaweibo:
                onShareToSinaWeibo();
                break;
            case R.id.share_weixin:
                onShareToWeiXin();
                dismiss();
                break;
            case R.id.share_weixinpy:
                onShareToPengyouquan();
                dismiss();
                break;
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * The count and score requests go out before the SDK call, so they are recorded even if the
     * user then cancels inside QQ. The result arrives in BaseUiListener.
     */
    public void onShareToQQ() {
        addShareCount(ShareEnum.QQ);
        loadAddScoreByShareContent();
        final Bundle bundle = getShareBundle();
        mTencent.shareToQQ(activity, bundle, new BaseUiListener());
    }

    /**
     * The summary falls back to the title when the subtitle is null or empty. targetUrl is "" when
     * handleShareUrl finds no URL.
     */
    private Bundle getShareBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareable.getShareTitle());// 标题
        String subTitle = shareable.getShareSubTitle();
        bundle.putString("summary", TextUtils.isEmpty(subTitle) ? shareable.getShareTitle() : subTitle);//摘要
        bundle.putString("imageUrl", shareable.getShareImg());// 图片地址
        bundle.putString("targetUrl", handleShareUrl());// 目标URL
        bundle.putString("appName", context.getString(R.string.app_name));
        return bundle;
    }

    /**
     * Returns before counting when there is no item. With an empty image URL it shares at once
     * with the launcher icon. Otherwise the share happens in the load callback, where a null
     * bitmap or a failed load also falls back to the launcher icon, so a share request is made
     * either way.
     */
    public void onShareToWeiXin() {
        if (shareable == null) {
            return;
        }
        addShareCount(ShareEnum.WECHAT);
        ToastUtils.showToast("加载中...");
        loadAddScoreByShareContent();
        if (TextUtils.isEmpty(shareable.getShareImg())){
            final WeChatUtil weChatUtil = new WeChatUtil(context);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(), handleShareUrl(), bitmap);
        }else {
            // 微信限制 分享图片大小不能超过32K
            imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    final WeChatUtil weChatUtil = new WeChatUtil(context);
                    Bitmap bitmap = loadedImage;
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                        Log.e("TAG", "loadedImage=" + bitmap);
                    }
                    weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(), handleShareUrl(), bitmap);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    final WeChatUtil weChatUtil = new WeChatUtil(context);
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(), handleShareUrl(), bitmap);
                }
            });
        }
    }

    /**
     * Follows the same flow as onShareToWeiXin but targets Moments, and it always goes through
     * imageLoader, even for an empty image URL. Both callbacks fall back to the launcher icon when
     * there is no bitmap.
     */
    public void onShareToPengyouquan() {
        if (shareable == null) {
            return;
        }
        addShareCount(ShareEnum.WECHAT_CIRCLE);
        ToastUtils.showToast("加载中...");
        loadAddScoreByShareContent();
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                String subtitle1 = shareable.getShareSubTitle();
                final WeChatUtil weChatUtil = new WeChatUtil(context);
                if (loadedImage != null) {
                    weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), subtitle1, handleShareUrl(), loadedImage);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), subtitle1, handleShareUrl(), bitmap);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                final WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), shareable.getShareSubTitle(), handleShareUrl(), bitmap);
            }
        });
    }

    /**
     * Passes the item's content type, id and title to ShareHandler for the share-score request;
     * each share path calls it once per tap.
     */
    private void loadAddScoreByShareContent() {
        ShareHandler.loadAddScoreByShareContent(shareable.getContentType(), shareable.getId(), shareable.getShareTitle());
    }

    /**
     * Records one share of this item for the given platform through the share provider. Copy link
     * is counted here too.
     */
    private void addShareCount(ShareEnum platform) {
        TJShareProviderImplWrap.getInstance().addShareCount(platform, this.shareable.getId(), this.shareable.getContentType());
    }

    /**
     * Turns QQ completion and error into messages for myHandler, so the toasts are shown through
     * the handler's Looper. A success ignores what the response contains.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            doComplete((JSONObject)response);
        }

        protected void doComplete(JSONObject values) {
            Message msg = new Message();
            msg.what = SHARE_RESULT_SUCESS;
            myHandler.sendMessage(msg);
        }

        @Override
        public void onError(UiError e) {
            // The SDK's error text is toasted inside a guard, so a failing toast cannot stop the
            // failure message below; the user then sees both toasts.
            try {
                ToastUtils.showToast(e.errorMessage);
            }catch (Exception exception) {
                exception.printStackTrace();
            }
            Message msg = new Message();
            msg.what = SHARE_RESULT_FAILED;
            myHandler.sendMessage(msg);
        }

        /**
         * Cancelling and warnings show nothing.
         */
        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * Built with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that creates the dialog. Its toasts use the static resource field set in init.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE_RESULT_SUCESS:
                    ToastUtils.showToast(resource.getString(R.string.share_ok));
                    break;
                case SHARE_RESULT_FAILED:
                    ToastUtils.showToast(resource.getString(R.string.share_failure));
                    break;
            }
        }
    };

    /**
     * Unlike the WeChat paths, the Weibo post is sent only from onLoadingComplete; when the image
     * load fails, no post is made. The text is title, subtitle and link on three lines. A null
     * title becomes a fixed placeholder and a null subtitle becomes "", so title "A", a null
     * subtitle and an empty URL give "A\n\n". The image is attached only when the bitmap is
     * non-null.
     */
    private void onShareToSinaWeibo() {
        addShareCount(ShareEnum.SINA);
        // The ShareAction is created before the load starts so the load callback can reuse it.
        final ShareAction shaAction = new ShareAction(activity);
        loadAddScoreByShareContent();
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                super.onLoadingComplete(imageUri, view, bitmap);
                String subTitle = shareable.getShareSubTitle();
                if (subTitle == null) {
                    subTitle = "";
                } else {
                    subTitle = shareable.getShareSubTitle();
                }
                String title = shareable.getShareTitle();
                if (title == null) {
                    title = "示例新闻";
                } else {
                    title = shareable.getShareTitle();
                }
                String shareUrl = handleShareUrl();
                if (bitmap != null) {
                    UMImage umImage = new UMImage(activity, bitmap);
                    shaAction.setPlatform(SHARE_MEDIA.SINA).withText(title + "\n" + subTitle + "\n" + shareUrl).withMedia(umImage)
                            .setCallback(shareUtilCallBack).share();
                } else {
                    shaAction.setPlatform(SHARE_MEDIA.SINA).withText(title + "\n" + subTitle + "\n" + shareUrl)
                            .setCallback(shareUtilCallBack).share();
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
            }
        });
    }

    /**
     * Umeng result callback for the Weibo path. Each outcome shows its toast directly instead of
     * going through myHandler.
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

    /**
     * Returns "" rather than null when there is no item or no share URL, and WeChatUtil still
     * builds a web page message around "". Otherwise the provider's handleShareUrl receives the
     * item id, content type and raw URL, and its result is returned.
     */
    private String handleShareUrl() {
        if (this.shareable == null) {
            return "";
        }
        String shareUrl = this.shareable.getShareUrl();
        if (TextUtils.isEmpty(shareUrl)) {
            return "";
        }
        return TJAppProviderImplWrap.getInstance().handleShareUrl(this.shareable.getId(), this.shareable.getContentType(), shareUrl);
    }
}
