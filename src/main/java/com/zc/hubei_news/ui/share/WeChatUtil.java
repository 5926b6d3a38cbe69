/*
 * Sends a web page or text message to WeChat chat or Moments through the WeChat open SDK. The two
 * scene methods only pick the scene constant and call shareToWX. shareToWX creates and registers
 * an API object on each call, builds the message with an optional thumbnail, sends it and
 * unregisters. Failures, including WeChat not being installed, are caught and printed, so callers
 * get no signal back.
 */
package com.zc.hubei_news.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;

public class WeChatUtil implements ImageLoaderInterface {

    private String appId;
    private Context context;

    public WeChatUtil(Context context) {
        this(context, "YOUR_WECHAT_APP_ID");
    }

    public WeChatUtil(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void shareToWXSceneSession(final String title, final String subTitle, final String url,Bitmap bitmap) {
        shareToWX(title, subTitle, url, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWXSceneTimeline(final String title, final String subTitle, final String url,Bitmap bitmap) {
        shareToWX(title, subTitle, url, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * A null url sends the title as plain text; any non-null url, including "", makes a web page
     * message. The description falls back to the title when the subtitle is null or empty. A
     * non-null bitmap is cropped to a 100x100 centre thumbnail and passed to
     * Utils.bmpToByteArraySize with a limit of 32 before it becomes thumbData.
     */
    public void shareToWX(final String title, final String subTitle, final String url, Bitmap bitmap, final int scene) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            boolean isWxInstalled = api.isWXAppInstalled();
            // Both checks throw into the catch below, so a missing WeChat app or a failed
            // registration ends the share with only a stack trace.
            if (!isWxInstalled) {
                throw new Exception("微信未安装!");
            }

            boolean isRegister = api.registerApp(appId);
            if (!isRegister) {
                throw new Exception("微信API注册失败!");
            }

            WXMediaMessage wxMediaMessage = new WXMediaMessage();
            // 如果有URL就是网页，否则就是段文字
            if (url != null) {
                wxMediaMessage.mediaObject = new WXWebpageObject(url);
            }else {
                WXTextObject textObject = new WXTextObject();
                textObject.text = title;
                wxMediaMessage.mediaObject = textObject;
            }
            wxMediaMessage.title = title;
            if (!TextUtils.isEmpty(subTitle)) {
                wxMediaMessage.description = subTitle;
            }else {
                wxMediaMessage.description =  title;
            }
            if (bitmap != null) {
                Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(bitmap,100,100);
                byte[] bmpByteArray = Utils.bmpToByteArraySize(thumbBmp,true,32);
                wxMediaMessage.thumbData=bmpByteArray;
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("web");
            req.message = wxMediaMessage;
            req.scene = scene;
            api.sendReq(req);
            // Unregisters straight after sending, because the next share creates a new API object.
            api.unregisterApp();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The transaction id is the type followed by the current time in milliseconds, or just the
     * time when type is null; the only caller here passes "web".
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
