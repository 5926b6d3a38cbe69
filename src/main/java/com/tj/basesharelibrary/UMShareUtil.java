/*
 * Builds and sends a share through Umeng's ShareAction. The constructor chosen sets the payload:
 * the first two take a large image (a Bitmap wrapped in a UMImage, or a ready UMImage), and the
 * last two take a link with title, description and an optional thumbnail from a drawable id or
 * image URL. shareDialogClick checks that the needed app is installed and then calls startShare,
 * which picks either an image share or a link card for each platform. Results reach
 * ShareUtilCallBack through shareListener. The host activity must pass onActivityResult to
 * initActivityResultSsoHandler.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareUtil {
    private ShareUtilCallBack shareUtilCallBack;
    private Activity mAct;

    private String title = "";
    private String content = "";
    /**
     * Thumbnail for the link card, set only by the two link constructors. Sina also uses it as the
     * attached image when there is no large image.
     */
    private UMImage umImage;
    /**
     * When non-null, QQ, QZONE, WEIXIN and WEIXIN_CIRCLE share this image alone, without title,
     * description or link. Sina sends it together with the text.
     */
    private UMImage umBigImage;
    /**
     * Left null by both image constructors.
     */
    private String contentUrl;
    /**
     * Used only in the constructor to build umImage. It has no other reader.
     */
    private int shareImgUrlId;
    private String shareImgUrl;

    /**
     * 分享类
     *
     * @param shareUtilCallBack
     * @param mAct
     * @param title
     * @param content
     * @param umBigBitmap
     */
    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity mAct, String title, String content,
                       Bitmap umBigBitmap) {
        this.shareUtilCallBack = shareUtilCallBack;
        this.mAct = mAct;

        // Unlike the link constructors, these keep an empty content as is, without falling back to
        // the title.
        this.title = title;
        this.content = content;
        if (umBigBitmap != null) {
            umBigImage = new UMImage(mAct, umBigBitmap);
        }
    }

    /**
     * 分享类
     *
     * @param shareUtilCallBack
     * @param mAct
     * @param title
     * @param content
     * @param umBigImage
     */
    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity mAct, String title, String content,
                       UMImage umBigImage) {
        this.shareUtilCallBack = shareUtilCallBack;
        this.mAct = mAct;

        this.title = title;
        this.content = content;
        if (umBigImage != null) {
            // A null image leaves umBigImage null, so startShare takes the link-card path even
            // though no contentUrl was given.
            this.umBigImage = umBigImage;
        }
    }

    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity mAct, String contentUrl, String title,
                       String content, int shareImgUrlId) {
        this.shareUtilCallBack = shareUtilCallBack;
        this.mAct = mAct;

        this.contentUrl = contentUrl;
        this.title = title;
        // An empty description falls back to the title. For example, title "Hi" with content ""
        // gives the description "Hi".
        if (TextUtils.isEmpty(content)) {
            this.content = title;
        } else {
            this.content = content;
        }
        this.shareImgUrlId = shareImgUrlId;
        // Only a positive resource id builds a thumbnail. An id of 0 or less leaves umImage null,
        // so the card has no thumbnail.
        if (shareImgUrlId > 0) {
            umImage = new UMImage(mAct, shareImgUrlId);
        }
    }

    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity mAct, String contentUrl, String title,
                       String content, String shareImgUrl) {
        this.shareUtilCallBack = shareUtilCallBack;
        this.mAct = mAct;

        this.contentUrl = contentUrl;
        this.title = title;
        if (TextUtils.isEmpty(content)) {
            this.content = title;
        } else {
            this.content = content;
        }
        this.shareImgUrl = shareImgUrl;
        // A null or empty URL means no thumbnail.
        if (!TextUtils.isEmpty(shareImgUrl)) {
            umImage = new UMImage(mAct, shareImgUrl);
        }
    }

    /**
     * 分享点击回调
     */
    public void shareDialogClick(SHARE_MEDIA share_media) {
        // WEIXIN_CIRCLE shares through the WeChat app, so it is checked against WEIXIN, just as
        // QZONE is checked against QQ below.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // 判断手机是否安装微信
            if (!UMShareAPI.get(mAct).isInstall(mAct, SHARE_MEDIA.WEIXIN)) {
                ToastTools.showToast(mAct, "未安装微信应用，无法使用该功能");
                return;
            }
        }
        if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
            // 判断手机是否安装QQ
            if (!UMShareAPI.get(mAct).isInstall(mAct, SHARE_MEDIA.QQ)) {
                ToastTools.showToast(mAct, "未安装QQ应用，无法使用该功能");
                return;
            }
        }

        if (share_media == SHARE_MEDIA.SINA) {
            // 判断手机是否安装新浪
            if (!UMShareAPI.get(mAct).isInstall(mAct, SHARE_MEDIA.SINA)) {
                ToastTools.showToast(mAct, "未安装新浪微博,无法使用该功能");
                return;
            }
        }

        // Platforms outside these three groups skip the install check.
        startShare(share_media);
    }

    /**
     * 开始分享
     *
     * @param shareMedia
     */
    public void startShare(SHARE_MEDIA shareMedia) {
        // Only QQ, QZONE, WEIXIN, WEIXIN_CIRCLE and SINA are handled. For any other platform
        // nothing is sent and shareListener is never called.
        ShareAction shareAction = new ShareAction(mAct);

            if (shareMedia == SHARE_MEDIA.QQ) {
                if (umBigImage != null) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ).withMedia(umBigImage).setCallback(shareListener)
                            .share();
                } else {
                    // The link card is rebuilt on each call from the current fields. The thumbnail
                    // is attached only if one was set up.
                    UMWeb web = new UMWeb(contentUrl);
                    web.setTitle(title);
                    web.setDescription(content);
                    if (umImage != null) {
                        web.setThumb(umImage);
                    }
                    shareAction.setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
                }
            } else if (shareMedia == SHARE_MEDIA.QZONE) {
                if (umBigImage != null) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE).withMedia(umBigImage).setCallback(shareListener)
                            .share();
                } else {
                    UMWeb web = new UMWeb(contentUrl);
                    web.setTitle(title);
                    web.setDescription(content);
                    if (umImage != null) {
                        web.setThumb(umImage);
                    }
                    shareAction.setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(shareListener).share();
                }
            } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                if (umBigImage != null) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umBigImage).setCallback(shareListener)
                            .share();
                } else {
                    UMWeb web = new UMWeb(contentUrl);
                    web.setTitle(title);
                    web.setDescription(content);
                    if (umImage != null) {
                        web.setThumb(umImage);
                    }
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
                }
            } else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                if (umBigImage != null) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umBigImage)
                            .setCallback(shareListener).share();
                } else {
                    UMWeb web = new UMWeb(contentUrl);
                    web.setTitle(title);
                    web.setDescription(content);
                    if (umImage != null) {
                        web.setThumb(umImage);
                    }
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                            .setCallback(shareListener).share();
                }
            } else if (shareMedia == SHARE_MEDIA.SINA) {
                // Sina always sends text made of title, content and link, one per line, with a
                // null content or link written as an empty line. For example, title "T", content
                // null and link "u" give "T\n\nu". The image attached is the large image, else the
                // thumbnail, else none.
                if (umBigImage != null) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA)
                            .withText(title + "\n" + (content == null ? "" : content) + "\n" +
                                    (contentUrl == null ? "" : contentUrl))
                            .withMedia(umBigImage)
                            .setCallback(shareListener)
                            .share();
                } else if (umImage != null) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA)
                            .withText(title + "\n" + (content == null ? "" : content) + "\n" +
                                    (contentUrl == null ? "" : contentUrl))
                            .withMedia(umImage)
                            .setCallback(shareListener)
                            .share();
                } else {
                    shareAction.setPlatform(SHARE_MEDIA.SINA)
                            .withText(title + "\n" + (content == null ? "" : content) + "\n" +
                                    (contentUrl == null ? "" : contentUrl))
                            .setCallback(shareListener)
                            .share();
                }
            }
    }

    /**
     * Reads shareUtilCallBack when each event arrives. If it is null, the result is dropped, and
     * onStart does nothing.
     */
    UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (shareUtilCallBack != null)
                shareUtilCallBack.shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            if (shareUtilCallBack != null)
                shareUtilCallBack.shareFailed();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareUtilCallBack != null)
                shareUtilCallBack.shareCancel();
        }
    };

    public void onPause() {
    }

    /**
     * 分享回调接收
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        // Passes the result to the SDK instance for mAct. Without this call, shareListener may not
        // receive the outcome of shares that return through an activity result.
        UMShareAPI.get(mAct).onActivityResult(requestCode, resultCode, data);
    }
}
